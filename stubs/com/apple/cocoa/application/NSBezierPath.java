// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a path, drawn with Java 2D in the
// current graphics context.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

import java.awt.BasicStroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

public class NSBezierPath {
    private final Path2D.Float path = new Path2D.Float();
    private float lineWidth = 1;

    public static NSBezierPath bezierPath() {
        return new NSBezierPath();
    }

    public static NSBezierPath bezierPathWithOvalInRect(NSRect rect) {
        NSBezierPath oval = new NSBezierPath();
        oval.path.append(new Ellipse2D.Float(rect.x(), rect.y(), rect.width(), rect.height()), false);
        return oval;
    }

    /** Angles in degrees; the arc runs counter-clockwise from start to end unless clockwise. */
    public void appendBezierPathWithArcWithCenter(NSPoint center, float radius, float startAngle, float endAngle,
                                                  boolean clockwise) {
        float extent = endAngle - startAngle;
        if (clockwise && extent > 0) extent -= 360;
        if (!clockwise && extent < 0) extent += 360;
        path.append(new Arc2D.Float(center.x() - radius, center.y() - radius, 2 * radius, 2 * radius,
                                    startAngle, extent, Arc2D.OPEN), true);
    }

    public void lineToPoint(NSPoint point) {
        path.lineTo(point.x(), point.y());
    }

    public void closePath() {
        path.closePath();
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void fill() {
        if (NSGraphics.current != null) NSGraphics.current.fill(path);
    }

    public void stroke() {
        if (NSGraphics.current == null) return;
        // BasicStroke with only a width uses square line caps, so open arcs extend by half the
        // width at each end; Cocoa's default cap is butt.
        NSGraphics.current.setStroke(new BasicStroke(lineWidth));
        NSGraphics.current.draw(path);
    }
}
