/*
 * Tests the trial count that Registration keeps in user defaults under CirclesFirst and
 * CirclesRun. Each test points user.home at a new temporary directory and drops the Registration
 * singleton, so it starts with no stored count. The spent-trial test runs the program in a second
 * JVM, because the code under test is expected to end the process. The parent only reads that
 * JVM's printed output and checks whether it exits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

/** The 15-run trial, on fresh user defaults. */
public class TrialTest {
    @Before
    public void freshDefaults() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("circles").toString());
        // The next sharedInstance() builds a new Registration, as at a program start.
        Registration.sharedInstance = null;
    }

    @Test
    public void eachLaunchSpendsOneRunAndTheCountIsStored() {
        // With no stored count the trial starts at 15; this start spends one, leaving 14.
        Registration.sharedInstance().programStarted();
        assertEquals(14, NSUserDefaults.standardUserDefaults().integerForKey("CirclesRun"));
        // A new singleton reads the stored 14 back, and its start leaves 13.
        Registration.sharedInstance = null;
        Registration.sharedInstance().programStarted();
        assertEquals(13, Registration.sharedInstance().getRemaingRuns());
        assertFalse(Registration.sharedInstance().isSharewareOver());
        assertFalse(Registration.sharedInstance().isAlreadyRegistred());
    }

    @Test
    public void theTrialIsOverWhenNoRunIsLeft() {
        // Stored as strings, as if the program had run before with one run left.
        NSUserDefaults.standardUserDefaults().setObjectForKey("YES", "CirclesFirst");
        NSUserDefaults.standardUserDefaults().setObjectForKey("1", "CirclesRun");
        Registration.sharedInstance().programStarted();
        // Spending the last run ends the trial.
        assertTrue(Registration.sharedInstance().isSharewareOver());
        Registration.sharedInstance().programStarted();
        // A further start leaves the count at 0 rather than going below it.
        assertEquals(0, NSUserDefaults.standardUserDefaults().integerForKey("CirclesRun"));
    }

    /** A spent trial blocks the launch with the register panel; a wrong code ends the program. */
    @Test
    public void aSpentTrialAsksForACodeAndAWrongOneEndsTheProgram() throws Exception {
        NSUserDefaults.standardUserDefaults().setObjectForKey("YES", "CirclesFirst");
        NSUserDefaults.standardUserDefaults().setObjectForKey("1", "CirclesRun");
        File output = File.createTempFile("launch", ".txt");
        // Same java, classpath and user.home as this test, so the child starts under the home the
        // two keys above were set in.
        Process launch = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Duser.home=" + System.getProperty("user.home"),
                SpentLaunch.class.getName()).redirectErrorStream(true).redirectOutput(output).start();
        // waitFor returns false if the child is still alive after 60 seconds.
        assertTrue("the program did not end", launch.waitFor(60, TimeUnit.SECONDS));
        String printed = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
        // The marker line must show that the main window was not up while the register panel was.
        assertTrue(printed, printed.contains("register panel shown, main window shown: false"));
        // This text appears only if the wrong code left the child running for five seconds.
        assertFalse(printed, printed.contains("still running"));
    }

    public static class SpentLaunch {
        public static void main(String[] args) throws Exception {
            // Queues the MainMenu load on the event thread and returns at once.
            NSApplication.main(args);
            // Waits up to five seconds for the register panel that the spent trial should show.
            Window register = Ui.window("Register");
            System.out.println("register panel shown, main window shown: " + (Ui.window("Circles") != null));
            // Enters a wrong code in the panel's second text field.
            Ui.run(() -> Ui.all(register, JTextField.class).get(1).setText("7"));
            Ui.click(register, "OK");
            // The wrong code should end the process within this pause; otherwise the child reports
            // it and exits on its own.
            Thread.sleep(5000);
            System.out.println("still running");
            System.exit(0);
        }
    }
}
