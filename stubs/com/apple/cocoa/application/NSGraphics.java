// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): the current graphics context, set
// while a view draws; outside drawRect there is none and drawing does nothing.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSPoint;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class NSGraphics {
    static Graphics2D current;

    /** Draws the text with its first line's top at the point; each "\n" starts a new line. */
    public static void drawAttributedString(NSAttributedString string, NSPoint point) {
        if (current == null) return;
        FontMetrics metrics = current.getFontMetrics();
        String[] lines = string.string().split("\n");
        for (int i = 0; i < lines.length; i++) {
            current.drawString(lines[i], point.x(), point.y() + metrics.getAscent() + i * metrics.getHeight());
        }
    }
}
