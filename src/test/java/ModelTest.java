/*
 * Tests ContainerModel and LeblonModel directly, without windows or a running timer. A container
 * refuses a taken slot, and a full container reports whether its segments share one colour and
 * then empties. The game model is checked for levels, countdown length, lives lost to time and
 * suicide, and the lower bound on lives.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the containers and of the game model. */
public class ModelTest {
    /**
     * Builds a segment whose slot and colour are given as plain numbers.
     */
    static Segment segment(int position, int color) {
        return new Segment(new Position(position), new LeblonColor(color));
    }

    static LeblonModel newGame() {
        LeblonModel model = new LeblonModel(5, 5);
        model.newGame();
        return model;
    }

    @Test
    public void aTakenSlotIsRefused() {
        ContainerModel container = new ContainerModel(5);
        assertTrue(container.tryToSetSegment(segment(2, 0)).wasPlaced);
        ContainerMessage again = container.tryToSetSegment(segment(2, 1));
        assertTrue(again.canNotBePlaced);
        assertFalse(again.wasPlaced);
    }

    @Test
    public void aFullContainerReportsItsColoursAndEmpties() {
        ContainerModel mixed = new ContainerModel(5);
        ContainerMessage last = null;
        // Each segment takes its position as its colour, so the five colours all differ.
        for (int position = 0; position < 5; position++) last = mixed.tryToSetSegment(segment(position, position));
        assertTrue(last.isFull);
        assertFalse(last.isFullAndSameColor);
        // A full container has emptied itself, so slot 0 takes a segment again.
        assertTrue(mixed.tryToSetSegment(segment(0, 0)).wasPlaced);

        ContainerModel oneColour = new ContainerModel(5);
        for (int position = 0; position < 5; position++) last = oneColour.tryToSetSegment(segment(position, 3));
        assertTrue(last.isFull);
        assertTrue(last.isFullAndSameColor);
    }

    @Test
    public void passingOneHundredPointsALevelRaisesTheLevelWithALife() {
        LeblonModel model = newGame();
        // The first placement makes exactly 100 points, still level 1. The second makes 101, which
        // passes the threshold: level 2, one more life, and a countdown one second shorter.
        model.points = 99;
        model.tryToSetSegment(segment(0, 0), 0);
        assertEquals(1, model.getLevel());
        model.tryToSetSegment(segment(1, 0), 0);
        assertEquals(2, model.getLevel());
        assertEquals(4, model.getLives());
        assertEquals(7, model.getRemainingSeconds());
    }

    @Test
    public void theCountdownShortensByLevelDownToTwoSeconds() {
        LeblonModel model = newGame();
        // The countdown restarts on each placement at 9 minus the level: 8 at level 1, 7 at 2, 4
        // at 5. At level 9 that would be 0, but it stays at 2.
        model.level = 5;
        model.tryToSetSegment(segment(0, 0), 0);
        assertEquals(4, model.getRemainingSeconds());
        model.level = 9;
        model.tryToSetSegment(segment(1, 0), 0);
        assertEquals(2, model.getRemainingSeconds());
    }

    @Test
    public void aLifeIsLostWhenTheTimeRunsOut() throws Exception {
        LeblonModel model = newGame();
        // With no time left, updateTime is polled every 20 ms until it reports true. By then one
        // of the three lives is gone and the countdown is back at eight seconds.
        model.remainingTime = 0;
        while (!model.updateTime()) Thread.sleep(20);
        assertEquals(2, model.getLives());
        assertEquals(8, model.getRemainingSeconds());
    }

    @Test
    public void livesNeverDropBelowZero() {
        LeblonModel model = newGame();
        // Four suicides from three lives: lives stop at 0, while points reach 8 = 4 × 2, so the
        // fourth still scores.
        for (int i = 0; i < 4; i++) model.suicide();
        assertEquals(0, model.getLives());
        assertEquals(8, model.getPoints());
    }
}
