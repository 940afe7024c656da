/*
 * Paints a container by layering images instead of drawing shapes. init works out a centred square
 * and loads one base image plus one overlay image for each of the five positions. paintMe draws
 * the base image and then the overlay of every occupied position, reading the positions array that
 * the owning view shares and updates. Painting is skipped entirely until
 * LeblonController.CirclesStarted is true.
 */
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

public class FemaleContainerPainter implements ContainerPainter_int {

	public int numberOfSegments = 5;
    protected LeblonColor[] colors;
	protected boolean[] positions;
    protected NSRect frame;

    int flavor;

    NSRect rect;

    NSImage imag;

    NSImage stra;

    NSImage stru;

    NSImage bra;

    NSImage ob;

    NSImage un;

    public void init(NSRect _frame, LeblonColor[] _colors, boolean[] _positions,
				     int _flavor)  {
        flavor= _flavor;
        frame = _frame;

	    // Same centred square as the circles painter: the shorter side less 2. It is used here as
	    // the part of each image to draw.
	    float shortest = frame.width() >= frame.height() ? frame.height() : frame.width();
	    shortest = shortest - 2;

	    rect = new NSRect( ((frame.width() - shortest) / 2), (frame.height() - shortest) / 2,
				  shortest, shortest);      

        // These are references to the view's arrays, not copies, so later fillSegment calls show
        // up on the next paint.
        colors = _colors;
		positions = _positions;

		// Images are looked up by name, so each one must be available to the application under
		// exactly these names.
		imag=NSImage.imageNamed("g-1.gif");
        stra=NSImage.imageNamed("stra-1.gif");
        stru=NSImage.imageNamed("stru-1.gif");
        bra=NSImage.imageNamed("bra-1.gif");
        ob=NSImage.imageNamed("ob-1.gif");
        un=NSImage.imageNamed("un-1.gif");
		
        System.err.println("umm3");
    }
                                                                                
    protected String[][] words =
                                        {
                                            {
                                                "Snow","Winter","Ice","Cold","frozen"
                                            }
                                            , {
                                                    "Hot","Summer","Sun", "sweat","dry"
                                                }
                                            , {
                                                    "red","blue","yellow","green","white"
                                                }
                                            , {
                                                    "seven","two","one","nine","four"
                                                }
                                            , {
                                                    "beer","coke","water","juice","milk"
                                                }
                                        };


    public void paintMe() {
        // Until the controller sets this flag, nothing is painted, not even the base image.
        if(LeblonController.CirclesStarted==false){
            return;
        }
       
            // Draws the part of the image inside rect at the view origin, compositing it over
            // whatever is already there.
            imag.compositeToPointFromRect(new NSPoint(0, 0),rect,NSImage.CompositeSourceOver);
	 	
 	                                        // The loop assumes positions has at least
 	                                        // numberOfSegments entries. Overlays are stacked in
 	                                        // index order over the base image: 0 bra, 1 ob, 2
 	                                        // stra, 3 stru, 4 un. A later index therefore covers
 	                                        // an earlier one where they overlap.
 	                                        for (int i = 0; i < numberOfSegments; i++) {
	                                                   if (positions[i] && (i==2)) {
                                                         stra.compositeToPointFromRect(new NSPoint(0, 0),rect,NSImage.CompositeSourceOver);
                                                   }
                                                   if (positions[i] && (i==3)) {
                                                         stru.compositeToPointFromRect(new NSPoint(0, 0),rect,NSImage.CompositeSourceOver);
                                                   }

                                                   if (positions[i] && (i==0)) {
                                                         bra.compositeToPointFromRect(new NSPoint(0, 0),rect,NSImage.CompositeSourceOver);
                                                   }

                                                   if (positions[i] && (i==1)) {
                                                         ob.compositeToPointFromRect(new NSPoint(0, 0),rect,NSImage.CompositeSourceOver);
                                                   }

                                                   if (positions[i] && (i==4)) {
                                                         un.compositeToPointFromRect(new NSPoint(0, 0),rect,NSImage.CompositeSourceOver);
                                                   }

	                                        }
        
 		          
	}
}
