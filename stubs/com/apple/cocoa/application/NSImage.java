// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): an image read from a classpath resource.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class NSImage {
    public static final int CompositeSourceOver = 2;

    private final BufferedImage image;

    private NSImage(BufferedImage image) {
        this.image = image;
    }

    /** The resource of that name, or null where there is none. */
    public static NSImage imageNamed(String name) {
        URL url = NSImage.class.getResource("/" + name);
        if (url == null) return null;
        try {
            return new NSImage(ImageIO.read(url));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Draws the part of the image in the rect at the point; Java 2D draws it over what is there. */
    public void compositeToPointFromRect(NSPoint point, NSRect rect, int operation) {
        if (NSGraphics.current == null) return;
        int x = (int) point.x(), y = (int) point.y();
        int fromX = (int) rect.x(), fromY = (int) rect.y();
        NSGraphics.current.drawImage(image, x, y, x + (int) rect.width(), y + (int) rect.height(),
                                     fromX, fromY, fromX + (int) rect.width(), fromY + (int) rect.height(), null);
    }
}
