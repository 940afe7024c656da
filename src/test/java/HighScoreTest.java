/*
 * Checks HighScore on its own, with no windows or defaults: a full table keeps the ten best
 * scores, highest first, and a score equal to the lowest one in it still qualifies.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the high score table. */
public class HighScoreTest {
    @Test
    public void theTableKeepsTheTenBestFirst() {
        HighScore table = new HighScore();
        for (int points = 1; points <= 11; points++) table.addHighscore(points, "p" + points);
        String[] lines = table.getAllHighScoresAsString().split("\n");
        assertEquals(10, lines.length);
        assertEquals("11\t   p11", lines[0]);
        // Eleven entries go in, so p1, the lowest, drops out and p2 ends the list.
        assertEquals("2\t   p2", lines[9]);
    }

    @Test
    public void aTieWithTheLowestEntryQualifies() {
        HighScore table = new HighScore();
        for (int i = 0; i < 10; i++) table.addHighscore(20 + i, "p" + i);
        assertTrue(table.arePointsInHighscore(20));
        assertFalse(table.arePointsInHighscore(19));
    }
}
