// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a pop-up list that sends its action when
// the user picks an item.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.awt.event.ActionListener;
import javax.swing.JComboBox;

public class NSPopUpButton extends NSControl {
    private final JComboBox<String> popUp = new JComboBox<>();
    private final ActionListener picked = event -> sendAction();

    public NSPopUpButton(NSRect frame) {
        super(frame);
        popUp.addActionListener(picked);
        fill(popUp);
    }

    void addItem(String title) {
        popUp.addItem(title);
    }

    public int indexOfSelectedItem() {
        return popUp.getSelectedIndex();
    }

    /** Selects without sending the action. */
    public void selectItemAtIndex(int index) {
        popUp.removeActionListener(picked);
        popUp.setSelectedIndex(index);
        popUp.addActionListener(picked);
    }
}
