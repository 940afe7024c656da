// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a push button that sends its action.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JButton;

public class NSButton extends NSControl {
    private final JButton button = new JButton();

    public NSButton(NSRect frame) {
        super(frame);
        button.addActionListener(event -> sendAction());
        fill(button);
    }

    void setTitle(String title) {
        button.setText(title);
    }
}
