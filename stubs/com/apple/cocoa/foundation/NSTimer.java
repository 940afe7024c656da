// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a Swing timer that calls the target's
// method with the timer, on the UI thread, once added to a run loop.
package com.apple.cocoa.foundation;

import javax.swing.Timer;

public class NSTimer {
    final Timer timer;

    public NSTimer(double seconds, Object target, NSSelector selector, Object userInfo, boolean repeats) {
        timer = new Timer((int) Math.round(seconds * 1000), event -> selector.invoke(target, this));
        timer.setRepeats(repeats);
    }

    public void invalidate() {
        timer.stop();
    }
}
