/*
 * An NSView that draws a container as a circle cut into pie wedges, filling each occupied wedge
 * with a color taken from a fixed table by the segment's color index. The constructor builds the
 * wedge paths and per-segment arrays for numberOfSegments wedges; fillSegment and clearSegments
 * change those arrays and ask for a redraw, and drawRect paints from them. Mouse clicks are passed
 * to the controller's circlePressed.
 */
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

/**
 * the element that represents the container that painted by the 'simple' painter...
 */
public class SimpleElement extends NSView implements ContainerView{

    protected NSBezierPath circleFrame;
    protected LeblonController controller;

    //is set by controller class at the very beginning
    public int numberOfSegments = 5;
    protected NSBezierPath[] segments;
    protected NSColor[] colors;
    protected boolean[] positions;
    /**
     * Five entries, so a segment's color index must lie in 0..4; fillSegment indexes this table
     * without a check.
     */
    protected static final NSColor colorLookup[]={
	NSColor.colorWithDeviceRGB(0.48235294f, 0.67843137f, 0.93725490f, 1.0f),
	NSColor.colorWithDeviceRGB(0.12941177f, 0.35294118f, 0.67843137f, 1.0f),
	NSColor.colorWithDeviceRGB(0.24131519f, 1.00000000f, 0.94833827f, 1.0f),
	NSColor.colorWithDeviceRGB(0.61176471f, 0.61176471f, 0.61176471f, 1.0f),
	NSColor.colorWithDeviceRGB(0.32156864f, 0.48235294f, 0.74117647f, 1.0f)
    };
    
    public SimpleElement(NSRect frame) {
	super(frame);
	
	/* setup the circle and the segments */
	float shortest = frame.width() >= frame.height() ? frame.height() : frame.width();
	shortest=shortest-2;
	NSRect rect=new NSRect((frame.width()-shortest)/2, (frame.height()-shortest)/2, shortest, shortest);
	circleFrame = NSBezierPath.bezierPathWithOvalInRect(rect);
	// The arrays are sized at construction; a later setNumberOfSegments changes loop bounds only,
	// so it must not exceed this size.
	colors = new NSColor[numberOfSegments];
	positions = new boolean[numberOfSegments];
	segments = new NSBezierPath[numberOfSegments];
	NSPoint middle=new NSPoint(rect.midX(), rect.midY());
	for(int i = 0; i < numberOfSegments; i++) {
	    segments[i] = NSBezierPath.bezierPath();
	    // Integer division gives 72° per wedge for 5 segments; wedge 2 spans 144° to 216°.
	    segments[i].appendBezierPathWithArcWithCenter(middle, rect.width()/2, i * (360/numberOfSegments), ((i + 1) * (360/numberOfSegments)), false);
	    // Drawing back to the center and closing turns the arc into a filled pie wedge.
	    segments[i].lineToPoint(middle);
	    segments[i].closePath();
	    colors[i] = NSColor.whiteColor();
	    positions[i] = false;
	}
    }
    
    /* paint the filled segments */
    public void drawRect(NSRect frame) {
	for(int i = 0; i < numberOfSegments; i++) {
	    if(positions[i]){
		colors[i].set();
		segments[i].fill();
	    }
	}
    }
    
    /* how much Segments each container has */
    /* is initially set by controller class at the very beginning */
    public void setNumberOfSegments(int _numberOfSegements) {
	numberOfSegments = _numberOfSegements;
    }
    
    public void fillSegment(Segment seg) {
	int posi = seg.position.getPosition();
	// Only the upper bound is checked, and an out-of-range position is reported and ignored.
	if(posi > numberOfSegments-1) {
	    System.err.println("ups, zu viele Segmente!");
	    return;
	}
	positions[posi] = true;
	colors[posi] = colorLookup[seg.color.color];
		
	setNeedsDisplay(true);
    }
    
    public void clearSegments(){
	for(int i = 0; i < numberOfSegments; i++) {
	    positions[i] = false;
	    colors[i] = NSColor.clearColor();
	}
		
	setNeedsDisplay(true);
    }
        
    public void mouseDown(NSEvent e){
    	// Forwards the view itself so circlePressed can tell which container was clicked;
    	// controller must be set before the first click.
    	controller.circlePressed(this);
    }
    
    public boolean acceptsFirstResponder(){
    	return true;
    }
    
    public void setPainter(ContainerPainter_int _painter, int _flavor){
	/* unused */
    }
}
