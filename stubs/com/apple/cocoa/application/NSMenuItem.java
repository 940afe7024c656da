// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a menu item that sends its action.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSSelector;

import javax.swing.JMenuItem;

public class NSMenuItem {
    final JMenuItem item = new JMenuItem();
    Object target;
    NSSelector action;

    public NSMenuItem() {
        item.addActionListener(event -> {
            if (action != null) action.invoke(target, this);
        });
    }

    public void setTitle(String title) {
        item.setText(title);
    }
}
