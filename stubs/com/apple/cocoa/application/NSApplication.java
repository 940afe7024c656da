// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): the application, its modal loop and
// sheets on Swing, and the loading of the plain-text nibs in the resources.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class NSApplication {
    private static final NSApplication sharedApplication = new NSApplication();
    private SecondaryLoop modalLoop;

    public static NSApplication sharedApplication() {
        return sharedApplication;
    }

    /** Loads MainMenu with the shared application as owner, as NSApplicationMain did, and runs. */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> loadNibNamed("MainMenu", sharedApplication));
    }

    /** Shows the window and blocks, handling events, until stopModal. */
    public void runModalForWindow(NSWindow window) {
        window.makeKeyAndOrderFront(this);
        modalLoop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        modalLoop.enter();
    }

    public void stopModal() {
        if (modalLoop != null) modalLoop.exit();
        modalLoop = null;
    }

    public void terminate(Object sender) {
        System.exit(0);
    }

    /** Shows the sheet over its window and returns at once. */
    public void beginSheet(NSWindow sheet, NSWindow docWindow, Object modalDelegate, NSSelector didEndSelector,
                           Object contextInfo) {
        sheet.frame.pack();
        sheet.frame.setLocationRelativeTo(docWindow.frame);
        sheet.makeKeyAndOrderFront(this);
    }

    public void endSheet(NSWindow sheet) {
        sheet.close();
    }

    /**
     * Reads name.nib from the classpath, one object or connection a line ('#' starts a comment;
     * frames are x y width height in Swing's top-left coordinates; a title runs to the line's end):
     * <pre>
     * object Class name                                   created by its no-argument constructor
     * window Class name x y width height main|shown|hidden title
     * view   Class name window x y width height [title]  a view in its window
     * label  Class name window x y width height [text]   a text field that is not editable
     * item   popUpButton title                            an item of a pop-up button
     * menu   Class name window menuTitle title            a menu item on the window's menu bar
     * outlet object field value                           sets the field; "owner" is the owner
     * action control method[:] target                     ':' when the method takes the sender
     * </pre>
     * Then calls awakeFromNib on each created object that has one and shows the windows that are
     * shown at launch; closing the main window ends the program. False where there is no such nib.
     */
    public static boolean loadNibNamed(String name, Object owner) {
        InputStream in = NSApplication.class.getResourceAsStream("/" + name + ".nib");
        if (in == null) return false;
        Map<String, Object> objects = new HashMap<>();
        List<Object> created = new ArrayList<>();
        List<NSWindow> shown = new ArrayList<>();
        objects.put("owner", owner);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                switch (words[0]) {
                    case "object":
                        created.add(create(words[1], objects, words[2]));
                        break;
                    case "window": {
                        NSWindow window = (NSWindow) create(words[1], objects, words[2], frame(words, 3));
                        window.frame.setTitle(rest(words, 8));
                        if (!words[7].equals("hidden")) shown.add(window);
                        if (words[7].equals("main")) window.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                        created.add(window);
                        break;
                    }
                    case "view":
                    case "label": {
                        NSView view = (NSView) create(words[1], objects, words[2], frame(words, 4));
                        ((NSWindow) objects.get(words[3])).add(view);
                        if (view instanceof NSButton) ((NSButton) view).setTitle(rest(words, 8));
                        else if (view instanceof NSControl) ((NSControl) view).setStringValue(rest(words, 8));
                        if (words[0].equals("label")) {
                            ((NSTextField) view).setEditable(false);
                            ((NSTextField) view).setBezeled(false);
                            ((NSTextField) view).setDrawsBackground(false);
                        }
                        created.add(view);
                        break;
                    }
                    case "item":
                        ((NSPopUpButton) objects.get(words[1])).addItem(rest(words, 2));
                        break;
                    case "menu": {
                        NSMenuItem item = (NSMenuItem) create(words[1], objects, words[2]);
                        item.setTitle(rest(words, 5));
                        ((NSWindow) objects.get(words[3])).addMenuItem(words[4], item);
                        created.add(item);
                        break;
                    }
                    case "outlet":
                        setOutlet(objects.get(words[1]), words[2], objects.get(words[3]));
                        break;
                    case "action": {
                        String method = words[2].replace(":", "");
                        setOutlet(objects.get(words[1]), "target", objects.get(words[3]));
                        setOutlet(objects.get(words[1]), "action",
                                  new NSSelector(method, new Class[words[2].length() - method.length()]));
                        break;
                    }
                    default:
                        if (!words[0].isEmpty() && !words[0].startsWith("#"))
                            throw new IllegalArgumentException(name + ".nib: " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object object : created) {
            try {
                object.getClass().getMethod("awakeFromNib").invoke(object);
            } catch (NoSuchMethodException e) {
                // nothing to awake
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(object.getClass().getName() + ".awakeFromNib", e);
            }
        }
        for (NSWindow window : shown) window.makeKeyAndOrderFront(null);
        return true;
    }

    private static NSRect frame(String[] words, int from) {
        return new NSRect(Float.parseFloat(words[from]), Float.parseFloat(words[from + 1]),
                          Float.parseFloat(words[from + 2]), Float.parseFloat(words[from + 3]));
    }

    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, Math.min(from, words.length), words.length));
    }

    /** Creates the object by its constructor, a protected one too, and names it. */
    private static Object create(String className, Map<String, Object> objects, String name, Object... arguments) {
        try {
            Class<?> type;
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                type = Class.forName("com.apple.cocoa.application." + className);
            }
            Constructor<?> constructor = arguments.length == 0 ? type.getDeclaredConstructor()
                                                               : type.getDeclaredConstructor(NSRect.class);
            constructor.setAccessible(true);
            Object object = constructor.newInstance(arguments);
            objects.put(name, object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    /** Sets the field of that name, whatever its access, in the object's class or a superclass. */
    private static void setOutlet(Object object, String fieldName, Object value) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(fieldName, e);
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no outlet " + fieldName);
    }
}
