// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a view with a value and an action that
// a nib connects to a target.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

public class NSControl extends NSView {
    Object target;
    NSSelector action;
    private String value = "";

    public NSControl(NSRect frame) {
        super(frame);
    }

    void sendAction() {
        if (action != null) action.invoke(target, this);
    }

    public String stringValue() {
        return value;
    }

    public void setStringValue(String value) {
        this.value = value;
    }

    /** 0 for text that is no number. */
    public int intValue() {
        try {
            return Integer.parseInt(stringValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setIntValue(int value) {
        setStringValue(Integer.toString(value));
    }
}
