/*
 * Builds a two-line string from five word slots and draws it in the current graphics context. init
 * must run first: it stores the frame, a centered square and the color and position arrays.
 * paintMe then takes each slot's word from the row given by that slot's color value, or a blank
 * when the slot's position is false.
 */
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

public class WordGroupContainerPainter implements ContainerPainter_int {

	public int  numberOfSegments = 5;
	
	protected LeblonColor[] colors;
	protected boolean[] positions;
	/**
	 * Rows are picked by a color value, columns by slot index.
	 */
	protected String[][] words = {
			{"Snow","Winter", "Ice", "Cold", "frozen"},
			{"Hot","Summer", "Sun", "sweat", "dry"},
			{"red", "blue", "yellow", "green", "white"},
			{"seven", "two", "one", "nine", "four"},
			{"beer", "coke", "water", "juice", "milk"},
	};
	
	protected NSRect frame;
	NSRect rect;
	int flavor;
	
	
	
	public WordGroupContainerPainter() {
		
	}

	public void init(NSRect _frame, LeblonColor[] _colors, boolean[] _positions, int _flavor) {
		flavor = _flavor;
		frame = _frame;
		float shortest = frame.width() >= frame.height() ? frame.height() : frame.width();
		shortest -= 2; 
		// A 100 by 60 frame gives a 58-point square at (21, 1).
		rect = new NSRect((frame.width()-shortest)/2, (frame.height()-shortest)/2, shortest, shortest);

		colors = _colors;
		positions = _positions;
	}
	
	public void paintMe() {
		String toPaint = "";
		for(int i=0;i<numberOfSegments;i++) {
			if (positions[i] == true)
				toPaint += words[colors[i].color][i] + " "; 
			else 
				toPaint += " __ ";
			
			// With five slots this is 2, so the break comes after the third word.
			if (i==(numberOfSegments/2))
				toPaint += "\n";
		}
		NSAttributedString myAtrText = new NSAttributedString(toPaint);

		// Only the square's vertical middle is used, while x stays at zero.
		NSGraphics.drawAttributedString(myAtrText, new NSPoint(0,rect.midY()));
		
	}
	
}
