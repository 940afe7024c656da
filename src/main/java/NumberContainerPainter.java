/*
 * Draws a container as a line of arithmetic text instead of shapes. Each filled segment adds the
 * term from words[color][position], each empty one adds a blank placeholder, and a line break
 * follows the middle position. init must run before paintMe: it stores the caller's colors and
 * positions arrays by reference, so later changes show at the next paint, and it computes the
 * centered square whose middle sets the text's height.
 */
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

/**Paints the container as a text of number terms that form a formula...
*/
public class NumberContainerPainter implements ContainerPainter_int{
    //is set by controller class at the very beginning
    public int numberOfSegments=5;
    protected LeblonColor[] colors;
    protected boolean[] positions;
    /**
     * Rows are chosen by color value and columns by position, so colors[i].color must lie in 0..4;
     * a row filled in position order reads as an expression with its result.
     */
    protected String[][] words={
            {"4+", "2-", "1-", "5", "=0"},
            {"20+", "14+", "10+", "66", "=110"},
            {"0,3-", "0,5+", "0,6+", "0,1", "=0,5"},
            {"10.0/", "2.0*", "4.0/", "4.0", "=5.0"},
            {"1000+", "2000+", "500-", "1500", "=2000"}
        };
    protected NSRect frame;
    NSRect rect;
    int flavor;
    
    public void init(NSRect _frame, LeblonColor[] _colors, boolean[] _positions, int _flavor){
        flavor=_flavor;
        frame=_frame;
        // Fits a square 2 points smaller than the shorter side, centered: a 100×80 frame gives
        // shortest 78 and a square at (11, 1).
        float shortest=frame.width()>=frame.height()?frame.height():frame.width();
        shortest=shortest-2;
        rect=new NSRect((frame.width()-shortest)/2, (frame.height()-shortest)/2, shortest, shortest);
        
        colors=_colors;
        positions=_positions;
    }
    
    public void paintMe(){
        String toPaint="";
        for(int i=0; i<numberOfSegments; i++){
            // Only positions marked true read colors[i], so empty slots need no color entry.
            if(positions[i]) toPaint+=words[colors[i].color][i]+" ";
            else toPaint+=" __ ";
            // With 5 segments numberOfSegments/2 is 2, so the break comes after the third entry
            // and splits the text into 3 and 2 slots.
            if(i==numberOfSegments/2) toPaint+="\n";
        }
        
        NSAttributedString myAtrText = new NSAttributedString(toPaint);
        // x is 0, so the text starts at the view's left edge rather than the square's, and only
        // the square's middle height is used.
        NSGraphics.drawAttributedString(myAtrText, new NSPoint(0, rect.midY()));
    }

}
