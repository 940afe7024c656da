/*
 * Draws a container as a circle split into equal pie wedges, filling each occupied wedge with the
 * color indexed by its LeblonColor. init must run before paintMe. It builds the wedge paths and
 * keeps references to the caller's colors and positions arrays, which paintMe reads on every
 * paint. drawPressed is set from outside before painting and adds a thicker outline.
 */
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

public class CirclesContainerPainter  implements ContainerPainter_int {

    protected NSBezierPath circleFrame;

	protected NSBezierPath pressedCircleFrame;
	public int numberOfSegments = 5;
    protected NSBezierPath[] segments;
    protected LeblonColor[] colors;
	protected boolean[] positions;
	protected boolean drawPressed = false;

    /** holds NSColors indexed by LeblonColor.color */
    protected final static NSColor[] colorLookup = {
        NSColor.colorWithDeviceRGB(0.48235294F, 0.6784314F, 0.9372549F, 1.0F),
        NSColor.colorWithDeviceRGB(0.12941177F, 0.3529412F, 0.6784314F, 1.0F),
        NSColor.colorWithDeviceRGB(0.24131519F, 1.0F, 0.94833827F, 1.0F),
        NSColor.colorWithDeviceRGB(0.6117647F, 0.6117647F, 0.6117647F, 1.0F),
        NSColor.colorWithDeviceRGB(0.32156864F, 0.48235294F, 0.7411765F, 1.0F),
    };

    public void init(NSRect frame, LeblonColor[] _colors, boolean[] _positions, int _flavor)  {

	    // The circle fits the shorter side less 2 and is centred. For example, a 100 by 80 frame
	    // gives shortest 78 and the square (11, 1, 78, 78).
	    float shortest = frame.width() >= frame.height() ? frame.height() : frame.width();
	    shortest = shortest - 2;
	    NSRect rect = new NSRect( ((frame.width() - shortest) / 2), (frame.height() - shortest) / 2,
				  shortest, shortest);
	    circleFrame = NSBezierPath.bezierPathWithOvalInRect(rect);
	    colors = _colors;
		positions = _positions;

		// create <numberOfSegments> BezierPaths 
		segments = new NSBezierPath[numberOfSegments];
		NSPoint middle = new NSPoint(rect.midX(), rect.midY());
		for (int i = 0; i < numberOfSegments; i++) {
			segments[i] = NSBezierPath.bezierPath();
			// Each wedge spans 360/numberOfSegments degrees counterclockwise from its index. With
			// 5 segments, wedge 0 covers 0 to 72 and wedge 4 covers 288 to 360. The line back to
			// the centre and closePath turn the arc into a filled slice.
			segments[i].appendBezierPathWithArcWithCenter(middle, rect.width()/2,
								      i * (360/numberOfSegments), (i+1)*(360/numberOfSegments), 
								      false);
			segments[i].lineToPoint(middle);
			segments[i].closePath();
		}
		
        pressedCircleFrame = NSBezierPath.bezierPathWithOvalInRect(rect);
        pressedCircleFrame.setLineWidth(3.0F);
    }

	public void paintMe() {
	    // The outline is stroked first and the filled wedges are drawn over it.
	    circleFrame.stroke();
	    for (int i = 0; i < numberOfSegments; i++) {
	        if (positions[i]) {
	            // colors[i].color must be an index from 0 to 4 into colorLookup.
	            colorLookup[colors[i].color].set();
	            segments[i].fill(); 
			}
		}
        if(drawPressed){
            // The pressed outline reuses the same oval with a 3-point line, drawn last so it sits
            // on top of the wedges.
            pressedCircleFrame.stroke();
        }
	}
}
