import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSTextStorage;
import com.apple.cocoa.application.NSTextView;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class HighScoreController {

    HighScore highscore;

    /**
     * singleton instance of this class.
     */
    static HighScoreController sharedInstance = null;

    NSWindow highScoreWindow; /*! NSApplication.loadNibNamed() sets this nib outlet. */
    NSTextView highscoreField; /*! NSApplication.loadNibNamed() sets this nib outlet. */


    /**
     * Loads the stored high scores from the user defaults, or starts with an empty list.
     */
    protected HighScoreController() {
        // Also makes an instance created outside sharedInstance() the shared one.
        sharedInstance = this;


        NSUserDefaults defaults = NSUserDefaults.standardUserDefaults();
        // Scores are kept as a string of serialized HighScore bytes, one ISO-8859-1 character a
        // byte as LeblonController.nameInserted writes them; any read failure starts an empty list.
        String highScoreObjectAsString = defaults.stringForKey("HighScore");
        if (highScoreObjectAsString == null || highScoreObjectAsString.equals("")) {
            highscore = new HighScore();
        } else {
            try {
                ByteArrayInputStream in = new ByteArrayInputStream(highScoreObjectAsString.getBytes("ISO-8859-1"));
                ObjectInputStream is = new ObjectInputStream(in);

                highscore = (HighScore)(is.readObject());

                is.close();
            } catch (Exception e) {
                System.err.println("can not read from prefs!"+e);
                highscore = new HighScore();
            }
        }

    }

    public HighScore getHighScoreModel() {
        return highscore;
    }

    public static HighScoreController sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new HighScoreController();
        return sharedInstance;
    }

    /**
     * Action method that shows the high score window, loading its nib on first use.
     * @param sender	the sender of this message (unused)
     */
    public void showHighScores(Object sender) {
        // The nib sets highScoreWindow, so it is loaded only on first use.
        if (highScoreWindow == null)
            NSApplication.loadNibNamed("HighScore", this);

        highScoreWindow.makeKeyAndOrderFront(this);

	setHighScoreField();
    }


    /**
     * Updates the model and, if the window is loaded, its text.
     */
    public static void addHighScore(int number, String playerName) {
        sharedInstance().getHighScoreModel().addHighscore(number, playerName);
        sharedInstance().setHighScoreField();
    }

    private void setHighScoreField() {
        if ( sharedInstance().highScoreWindow != null ) {
            // insertText honours the editable flag, so editing is enabled only while the text is
            // replaced.
            sharedInstance().highscoreField.setEditable(true);

	    NSTextStorage ts = sharedInstance().highscoreField.textStorage();
	    int len = ts.length();
	    NSRange range = new NSRange(0, len);
	    // Removes the whole old text before inserting the fresh list.
	    ts.deleteCharactersInRange(range);

	    sharedInstance().highscoreField.insertText(sharedInstance().getHighScoreModel().getAllHighScoresAsString());
            sharedInstance().highscoreField.setEditable(false);
        }

    }

}
