// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a string to draw, without attributes.
package com.apple.cocoa.foundation;

public class NSAttributedString {
    private final String string;

    public NSAttributedString(String string) {
        this.string = string;
    }

    public String string() { return string; }
}
