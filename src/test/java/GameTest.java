/*
 * Plays the game end to end through its windows. Each test points user.home at a new temporary
 * directory. launch() then loads the MainMenu nib on the event thread, finds the window titled
 * Circles and takes the LeblonController from the first circle view in it. Tests press buttons,
 * menu items and circle views through Ui and read the controller's fields. They call launch()
 * again where stored values must outlive a restart, and endGame stops a running game after each
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.awt.Window;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The jobs, played through the MainMenu nib as the program loads it, each on fresh user defaults. */
public class GameTest {
    /**
     * The controller behind the main window; launch() replaces it, so a test holding an old
     * reference after a relaunch reads the previous game.
     */
    LeblonController controller;
    /**
     * The showing window titled Circles from the latest launch.
     */
    Window main;

    @Before
    public void freshDefaults() throws Exception {
        // Must come before launch(), since the launch reads and stores user defaults while
        // loading.
        System.setProperty("user.home", Files.createTempDirectory("circles").toString());
        launch();
    }

    /** Starts the program anew: a new run of the trial, the nib loaded on the event thread. */
    void launch() throws Exception {
        // Stops the previous controller's game before its windows go; on the first launch the
        // controller is still null and nothing happens.
        endGame();
        Ui.run(() -> {
            // Disposes every window left from an earlier launch, sheets and alerts too, so that
            // Ui.window by title can only find the new ones.
            for (Window window : Window.getWindows()) window.dispose();
        });
        // Dropping the singleton makes the next sharedInstance() a new one, as at a real program
        // start.
        Registration.sharedInstance = null;
        // invokeAndWait returns only after the nib is read, awakeFromNib has run and the shown
        // windows are up.
        Ui.run(() -> NSApplication.loadNibNamed("MainMenu", NSApplication.sharedApplication()));
        // Ui.window waits up to five seconds and gives null if no such window shows.
        main = Ui.window("Circles");
        // get(0) throws IndexOutOfBoundsException if the main window holds no circle view.
        controller = Ui.all(main, CircleElement.class).get(0).controller;
    }

    @After
    public void endGame() {
        // controller is null when the first launch() calls this from freshDefaults.
        if (controller != null) controller.running = false; // a game left running must not end in a later test
    }

    /**
     * Counts the occupied slots of a circle; 0 for an empty one.
     */
    int positionsFilled(CircleElement circle) {
        int filled = 0;
        for (boolean position : circle.positions) if (position) filled++;
        return filled;
    }

    void newGame() throws Exception {
        // Ui.click also searches menu popups, so a menu item titled New Game is found as well as a
        // button.
        Ui.click(main, "New Game");
    }

    void loseTheGame() throws Exception {
        newGame();
        // A new game has three lives and each Suicide takes one, so the third press ends the game.
        for (int i = 0; i < 3; i++) Ui.click(main, "Suicide");
    }

    @Test
    public void launchShowsTheGameAndSpendsATrialRun() throws Exception {
        // Six circle views in the main window, each carrying the controller outlet.
        assertEquals(6, Ui.all(main, CircleElement.class).size());
        assertNotNull(controller.circle5);
        assertNotNull(controller.livesField2);
        // The first combo box is the look switcher; its index 1 is the word look and index 4 the
        // look for registered copies.
        assertEquals(5, (int) Ui.get(() -> Ui.all(main, JComboBox.class).get(0).getItemCount()));
        Ui.click(main, "Register...");
        assertNotNull(Ui.window("Register"));
        // The 15-run trial counts down once per launch, so the first launch stores 14.
        assertEquals(14, NSUserDefaults.standardUserDefaults().integerForKey("CirclesRun"));
    }

    @Test
    public void newGameStartsWithThreeLivesAndACountdown() throws Exception {
        newGame();
        // One bullet per life; other tests count lives by the length of this string.
        assertEquals("\u2022\u2022\u2022", controller.livesField2.stringValue());
        assertEquals(0, controller.pointsField.intValue());
        assertEquals(1, controller.levelField.intValue());
        // Level 1 starts an eight-second countdown.
        assertEquals(8, controller.timeField.intValue());
        // The source circle shows the one segment waiting to be placed; the playing circles start
        // empty.
        assertEquals(1, positionsFilled(controller.sourceCircle));
        assertEquals(0, positionsFilled(controller.circle1));
        assertTrue(controller.running);

        loseTheGame(); // New Game again during the game: no timer of the first one goes on
        int shown = controller.timeField.intValue();
        // The second game is already lost, so the shown time must stay the same for two seconds; a
        // tick could only come from a timer still running.
        assertFalse(Ui.await(() -> controller.timeField.intValue() != shown, 2));
    }

    @Test
    public void aClickPlacesTheSegmentAndATakenSlotPlacesNothing() throws Exception {
        newGame();
        // Kept so the next assertions can find the slot this segment should take.
        Segment placed = controller.actualSegment;
        // Sends a press and a release at (50, 50) inside circle1.
        Ui.press(controller.circle1);
        assertTrue(controller.circle1.positions[placed.position.getPosition()]);
        // Each placed segment scores one point.
        assertEquals(1, controller.pointsField.intValue());

        // Offering the same segment again aims it at the slot it now holds. The refusal must leave
        // the points at 1 and must not replace actualSegment.
        controller.actualSegment = placed;
        Ui.press(controller.circle1);
        assertEquals(1, controller.pointsField.intValue());
        assertEquals(placed, controller.actualSegment);
    }

    @Test
    public void aCircleFullInOneColourEmptiesScoresAndGivesALife() throws Exception {
        newGame();
        for (int position = 0; position < 5; position++) {
            // Five segments of the same colour, one for each slot from 0 to 4, fill circle2
            // completely.
            controller.actualSegment = new Segment(new Position(position), controller.availColors[2]);
            Ui.press(controller.circle2);
        }
        assertEquals(0, positionsFilled(controller.circle2));
        // Five placements at one point each give 5, so the full one-colour circle adds the other
        // 10.
        assertEquals(15, controller.pointsField.intValue());
        // Three lives plus the one gained.
        assertEquals(4, controller.livesField2.stringValue().length());
    }

    @Test
    public void theCountdownTakesALifeWhenItRunsOut() throws Exception {
        newGame();
        // Waits past the eight-second countdown for lives to go from three to two.
        assertTrue(Ui.await(() -> controller.livesField2.stringValue().length() == 2, 15));
        // The countdown has restarted and the game goes on.
        assertTrue(controller.timeField.intValue() > 0);
        assertTrue(controller.running);
    }

    @Test
    public void suicideTakesALifeForTwoPoints() throws Exception {
        newGame();
        Ui.click(main, "Suicide");
        assertEquals(2, controller.livesField2.stringValue().length());
        // The test's name gives the points as a reward for the lost life.
        assertEquals(2, controller.pointsField.intValue());
    }

    @Test
    public void gameOverAsksForANameAndStoresTheTable() throws Exception {
        loseTheGame();
        assertEquals("Game over", controller.messageField.stringValue());
        // Three suicides leave 6 points, enough for the table, so the name sheet appears.
        Window sheet = Ui.window("New High Score");
        assertNotNull(sheet);
        // Index 1 is the sheet's second text field, the one that takes the name.
        Ui.run(() -> Ui.all(sheet, JTextField.class).get(1).setText("Ann"));
        Ui.click(sheet, "OK");
        assertFalse(sheet.isShowing());
        // The table is written to user defaults under the key HighScore.
        assertNotNull(NSUserDefaults.standardUserDefaults().stringForKey("HighScore"));

        loseTheGame();
        Ui.click(Ui.window("New High Score"), "Cancel");
        assertFalse(sheet.isShowing());
    }

    @Test
    public void highScoresListBestFirstAndSurviveARestart() throws Exception {
        // Puts 5 points for Bob into the stored table before any game.
        HighScoreController.addHighScore(5, "Bob");
        loseTheGame();
        // Three suicides at two points each make Ann's 6.
        Ui.run(() -> controller.enterHighscoreNameField.setStringValue("Ann"));
        Ui.click(Ui.window("New High Score"), "OK");

        // A relaunch must read the table back from the defaults written before.
        launch();
        Ui.click(main, "High Scores");
        JTextArea list = Ui.all(Ui.window("High Scores"), JTextArea.class).get(0);
        // Each line is the points, a tab, three spaces and the name, best first.
        assertEquals("6\t   Ann\n5\t   Bob\n", Ui.get(list::getText));
        // Adding while the High Scores window is open must rewrite its text at once.
        Ui.run(() -> HighScoreController.addHighScore(9, "Cy"));
        assertEquals("9\t   Cy\n6\t   Ann\n5\t   Bob\n", Ui.get(list::getText));
    }

    @Test
    public void aLookIsStoredAndRestoredAtTheNextLaunch() throws Exception {
        // Selecting through the Swing combo box fires the look switcher's action, as a user's
        // choice would.
        Ui.run(() -> Ui.all(main, JComboBox.class).get(0).setSelectedIndex(1));
        assertEquals("Try to collect the words in the same language", controller.hintField.stringValue());
        for (CircleElement circle : Ui.all(main, CircleElement.class)) {
            assertTrue(circle.painter instanceof WordContainerPainter);
        }

        // The chosen look index is stored and applied again while the nib loads.
        launch();
        assertEquals(1, controller.lookSwitcher.indexOfSelectedItem());
        assertTrue(controller.circle3.painter instanceof WordContainerPainter);
        assertEquals("Try to collect the words in the same language", controller.hintField.stringValue());
    }

    @Test
    public void theFemaleLookIsForRegisteredCopiesOnly() throws Exception {
        JComboBox<?> looks = Ui.all(main, JComboBox.class).get(0);
        // invokeLater rather than Ui.run: the selection opens a modal alert that blocks the event
        // call until it is closed, so invokeAndWait would not return.
        javax.swing.SwingUtilities.invokeLater(() -> looks.setSelectedIndex(4));
        Window alert = Ui.window("Registration only");
        assertNotNull(alert);
        // Closing the alert lets the selection handler finish.
        Ui.run(alert::dispose);
        // An unregistered copy keeps the default circle painter in every view.
        assertTrue(controller.circle1.painter instanceof CirclesContainerPainter);
        assertTrue(controller.sourceCircle.painter instanceof CirclesContainerPainter);
    }
}
