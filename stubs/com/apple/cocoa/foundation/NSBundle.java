// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): the project has no strings table, so
// the key comes back.
package com.apple.cocoa.foundation;

public class NSBundle {
    public static String localizedString(String key, String comment) {
        return key;
    }
}
