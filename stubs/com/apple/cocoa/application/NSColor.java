// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a colour for the current graphics context.
package com.apple.cocoa.application;

import java.awt.Color;

public class NSColor {
    private final Color color;

    private NSColor(Color color) {
        this.color = color;
    }

    public static NSColor colorWithDeviceRGB(float red, float green, float blue, float alpha) {
        // Makes an sRGB colour, where Cocoa uses device RGB.
        return new NSColor(new Color(red, green, blue, alpha));
    }

    public static NSColor whiteColor() {
        return new NSColor(Color.WHITE);
    }

    public static NSColor clearColor() {
        return new NSColor(new Color(0, 0, 0, 0));
    }

    public void set() {
        if (NSGraphics.current != null) NSGraphics.current.setColor(color);
    }
}
