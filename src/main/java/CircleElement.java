/*
 * Shows one container as a circle of segments and passes clicks on to the controller. The colors
 * and positions arrays are created here and handed by reference to the painter. That way
 * fillSegment and clearSegments change what the painter reads, and setNeedsDisplay makes the next
 * drawRect repaint through it. mouseDown draws the view as pressed until the following mouseUp.
 */
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSRect;

public class CircleElement extends NSView implements ContainerView{

    protected LeblonController controller;
    protected ContainerPainter_int painter = new CirclesContainerPainter();
    public int numberOfSegments = 5;
    protected LeblonColor[] colors;
	protected boolean[] positions;
	protected boolean drawPressed = false;
	/**
	 * Kept so that setPainter can initialise a new painter with the same bounds; the parameter of
	 * drawRect hides it.
	 */
	private NSRect frame;
	
	public CircleElement(NSRect _frame) {
		super( _frame );
		frame = _frame;
		colors = new LeblonColor[numberOfSegments];
		positions = new boolean[numberOfSegments];
		// The painter keeps these array references, so the arrays it reads are the ones filled
		// below, even though the filling happens after init.
		painter.init(frame, colors, positions, 0);
		for (int i = 0; i < numberOfSegments; i++) {
			colors[i] = new LeblonColor(0);
			positions[i] = false;
		}
	
	}

	public void drawRect(NSRect frame) {
	    // Only the circles painter draws a pressed outline, so the flag is copied to that type
	    // alone, just before each paint.
	    if(painter instanceof CirclesContainerPainter) ((CirclesContainerPainter)painter).drawPressed=drawPressed;
	    painter.paintMe();
	}
	
	/**
	 * Only stores the new count; the colors and positions arrays are not resized.
	 */
	public void setNumberOfSegments(int _numberOfSegements) {
	    numberOfSegments = _numberOfSegements;
	}
	
	public void fillSegment(Segment seg) { 
		int posi = seg.position.getPosition();
		// A position at or above numberOfSegments is reported and ignored, and the arrays stay
		// unchanged.
		if (posi > numberOfSegments-1) {
			System.err.println("ups, zu viele Segmente!");
			return;
		}
		positions[posi] = true;
		colors[posi] = seg.color;
		setNeedsDisplay(true);
	}

	public void clearSegments() {
		for (int i = 0; i < numberOfSegments; i++) {
			positions[i] = false;
			colors[i] = new LeblonColor(0);
		}
		setNeedsDisplay(true);
	}

    public void mouseDown(NSEvent e){
        // The controller is told about the click before the pressed state is set and redrawn.
        controller.circlePressed(this);
        drawPressed=true;
        setNeedsDisplay(true);
    }

    public void mouseUp(NSEvent e){
        if(drawPressed){
            drawPressed=false;
            setNeedsDisplay(true);
        }
    }
    
    public boolean acceptsFirstResponder() {
        return true;
    }
    
    public void setPainter(ContainerPainter_int _painter, int _flavor) {
        painter =  _painter;
        
        // The new painter gets the same frame and shared arrays, so segments already filled show
        // up with it at once.
        painter.init(frame, colors, positions, _flavor);
        painter.paintMe();
        setNeedsDisplay(true);
    }
}
