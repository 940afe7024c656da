// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a text field, editable, bezeled and
// drawing its background until told otherwise.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JTextField;
import javax.swing.UIManager;

public class NSTextField extends NSControl {
    private final JTextField field = new JTextField();

    public NSTextField(NSRect frame) {
        super(frame);
        fill(field);
    }

    public void setEditable(boolean flag) {
        field.setEditable(flag);
    }

    public void setBezeled(boolean flag) {
        field.setBorder(flag ? UIManager.getBorder("TextField.border") : null);
    }

    public void setDrawsBackground(boolean flag) {
        field.setOpaque(flag);
    }

    public String stringValue() {
        return field.getText();
    }

    public void setStringValue(String value) {
        field.setText(value);
    }
}
