// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a window as a Swing frame whose views
// are placed by their frames.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.awt.Dimension;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class NSWindow {
    final JFrame frame = new JFrame();

    public NSWindow(NSRect contentRect) {
        frame.setLocation((int) contentRect.x(), (int) contentRect.y());
        frame.getContentPane().setLayout(null);
        frame.getContentPane().setPreferredSize(new Dimension((int) contentRect.width(), (int) contentRect.height()));
    }

    void add(NSView view) {
        frame.getContentPane().add(view);
        view.window = this;
    }

    /** Adds the item to the menu of that title on this window's menu bar. */
    void addMenuItem(String menuTitle, NSMenuItem item) {
        if (frame.getJMenuBar() == null) frame.setJMenuBar(new JMenuBar());
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (bar.getMenu(i).getText().equals(menuTitle)) {
                bar.getMenu(i).add(item.item);
                return;
            }
        }
        bar.add(new JMenu(menuTitle)).add(item.item);
    }

    public void makeKeyAndOrderFront(Object sender) {
        frame.pack();
        frame.setVisible(true);
        frame.toFront();
    }

    public void close() {
        frame.setVisible(false);
    }
}
