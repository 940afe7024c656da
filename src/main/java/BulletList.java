/*
 * Non-editable, borderless text field with no background that shows a row of bullet characters,
 * one for each unit of the count passed to setNumberOfBullets.
 */
import com.apple.cocoa.application.NSControl;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSRect;

public class BulletList extends NSTextField {

    protected int numberOfBullets;
    
    public BulletList(NSRect frame) {
		super(frame);
		setEditable(false);
		setBezeled(false);
		numberOfBullets = 0;
		setDrawsBackground(false);
	}
    
    public boolean acceptsFirstResponder() {
        return true;
    }

	public void setNumberOfBullets(int number) {
		numberOfBullets = number;
		String textFieldContent="";
		// Builds one bullet per unit of the count, so 3 gives three bullets and a count of zero or
		// less gives an empty field.
		for (int i = 0; i < numberOfBullets; i++) {
		    textFieldContent = textFieldContent + "\u2022";
		}
		setStringValue(textFieldContent);
		setNeedsDisplay(true);
	}

}
