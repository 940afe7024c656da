// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a range of characters.
package com.apple.cocoa.foundation;

public class NSRange {
    private final int location, length;

    public NSRange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int location() { return location; }
    public int length() { return length; }
}
