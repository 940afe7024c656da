// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a view as a Swing component, placed by
// its frame in Swing's top-left coordinates; drawRect runs when Swing paints it.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

public class NSView extends JComponent {
    NSWindow window;

    public NSView(NSRect frame) {
        setBounds((int) frame.x(), (int) frame.y(), (int) frame.width(), (int) frame.height());
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                mouseDown(new NSEvent());
            }

            public void mouseReleased(MouseEvent e) {
                mouseUp(new NSEvent());
            }
        });
    }

    /** Puts a Swing component over the whole view. */
    void fill(JComponent component) {
        component.setBounds(0, 0, getWidth(), getHeight());
        add(component);
    }

    protected void paintComponent(Graphics graphics) {
        Graphics2D context = (Graphics2D) graphics.create();
        context.setColor(Color.BLACK);
        context.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        NSGraphics.current = context;
        try {
            // Gets the whole bounds each time, where Cocoa passes just the rect needing redraw.
            drawRect(new NSRect(0, 0, getWidth(), getHeight()));
        } finally {
            NSGraphics.current = null;
            context.dispose();
        }
    }

    public void drawRect(NSRect rect) {
    }

    public void mouseDown(NSEvent event) {
    }

    public void mouseUp(NSEvent event) {
    }

    public void setNeedsDisplay(boolean flag) {
        // False does nothing here; in Cocoa it clears a pending redraw.
        if (flag) repaint();
    }

    public NSWindow window() {
        return window;
    }
}
