/*
 * Test helpers that act on Swing's event thread. run and get execute work there and wait for it to
 * finish; await polls a condition through get. window uses await to find a showing frame or dialog
 * by title. click and press act on components, with click finding buttons through the recursive
 * all.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Drives the windows on Swing's event thread, as a user would. */
final class Ui {
    static void run(Runnable action) throws Exception {
        // invokeAndWait throws an Error if called on the event thread itself, so tests call these
        // helpers from their own thread.
        SwingUtilities.invokeAndWait(action);
    }

    static <T> T get(Supplier<T> value) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        // The AtomicReference carries the value computed on the event thread back to the caller.
        SwingUtilities.invokeAndWait(() -> result.set(value.get()));
        return result.get();
    }

    /** Waits up to the given seconds for the condition, checked on the event thread. */
    static boolean await(Supplier<Boolean> condition, int seconds) throws Exception {
        // Checks every 50 ms until the deadline; with zero seconds the condition is never checked
        // and the result is false.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (get(condition)) return true;
        }
        return false;
    }

    /** The showing window of that title, waited for; null where none comes. */
    static Window window(String title) throws Exception {
        AtomicReference<Window> found = new AtomicReference<>();
        await(() -> {
            for (Window window : Window.getWindows()) {
                // Only frames and dialogs have a title here; any other window gives null and never
                // matches.
                String name = window instanceof Frame ? ((Frame) window).getTitle()
                            : window instanceof Dialog ? ((Dialog) window).getTitle() : null;
                // If several showing windows share the title, the last one in getWindows wins.
                if (window.isShowing() && title.equals(name)) found.set(window);
            }
            return found.get() != null;
        }, 5);
        return found.get();
    }

    static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
            // A menu's items live in its popup menu, so the search goes there to reach menu items.
            if (child instanceof JMenu) found.addAll(all(((JMenu) child).getPopupMenu(), type));
        }
        return found;
    }

    static void click(Container root, String text) throws Exception {
        // The first button or menu item with that exact text, in depth-first order, gets the
        // click.
        for (AbstractButton button : all(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                run(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static void press(Component view) throws Exception {
        run(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                // Pressed and released at (50, 50) with the left button, modifiers 0 and click
                // count 1; no MOUSE_CLICKED follows, so only press and release listeners react.
                view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), 0, 50, 50, 1, false, MouseEvent.BUTTON1));
            }
        });
    }
}
