// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): Swing's event thread is the one run loop.
package com.apple.cocoa.foundation;

public class NSRunLoop {
    private static final NSRunLoop current = new NSRunLoop();

    public static NSRunLoop currentRunLoop() {
        return current;
    }

    public void addTimerForMode(NSTimer timer, String mode) {
        timer.timer.start();
    }
}
