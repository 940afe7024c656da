/*
 * Contract for container painters: init binds the frame and the shared segment arrays, and paintMe
 * then draws from them.
 */
import com.apple.cocoa.foundation.NSRect;

public interface ContainerPainter_int {

    public abstract void init(NSRect frame, LeblonColor[] _colors, boolean[] _positions,
                              int _flavor);

    public abstract void paintMe();

}
