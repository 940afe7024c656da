// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a panel is a window here.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSPanel extends NSWindow {
    public NSPanel(NSRect contentRect) {
        super(contentRect);
    }
}
