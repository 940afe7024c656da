// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a point.
package com.apple.cocoa.foundation;

public class NSPoint {
    private final float x, y;

    public NSPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x() { return x; }
    public float y() { return y; }
}
