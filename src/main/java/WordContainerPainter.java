/*
 * Draws a container as a line of words. Each filled segment adds words[color][position], each
 * empty one a blank placeholder, and a line break follows the middle position. init must run
 * before paintMe, because it stores the caller's colors and positions arrays by reference and
 * computes the centered square whose vertical middle places the text.
 */
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

/**Paints the container as a text of words in different languages...
*/
public class WordContainerPainter implements ContainerPainter_int{
    //is set by controller class at the very beginning
    public int numberOfSegments=5;
    protected LeblonColor[] colors;
    protected boolean[] positions;
    /**
     * Each row holds one language and each column one noun, so a container filled only with color
     * 2 reads as a whole French row; row choice comes from colors[i].color, which must be 0..4.
     */
    protected String[][] words={
            {"tree", "car", "house", "town", "child"},
            {"Baum", "Auto", "Haus", "Stadt", "Kind"},
            {"Arbre", "voiture", "maison", "ville", "enfant"},
            {"árbol", "coche", "casa(esp)", "ciudad", "niño"},
            {"arbol(it)", "automòbile", "casa", "città", "bambino"}
        };
    protected NSRect frame;
    NSRect rect;
    int flavor;
    
    public void init(NSRect _frame, LeblonColor[] _colors, boolean[] _positions, int _flavor){
        flavor=_flavor;
        frame=_frame;
        // A 60×90 frame gives shortest 58 and a square at (1, 16).
        float shortest=frame.width()>=frame.height()?frame.height():frame.width();
        shortest=shortest-2;
        rect=new NSRect((frame.width()-shortest)/2, (frame.height()-shortest)/2, shortest, shortest);
        
        colors=_colors;
        positions=_positions;
    }
    
    public void paintMe(){
        String toPaint="";
        for(int i=0; i<numberOfSegments; i++){
            // Only positions marked true read colors[i].
            if(positions[i]) toPaint+=words[colors[i].color][i]+" ";
            else toPaint+=" __ ";
            // With 5 segments the break comes after index 2, giving lines of three and two slots.
            if(i==numberOfSegments/2) toPaint+="\n";
        }
        
        NSAttributedString myAtrText = new NSAttributedString(toPaint);
        // Starts at x 0, the view's left edge, at the square's vertical middle.
        NSGraphics.drawAttributedString(myAtrText, new NSPoint(0, rect.midY()));
    }

}
