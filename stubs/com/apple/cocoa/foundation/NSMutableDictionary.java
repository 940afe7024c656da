// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a map of keys to objects that can change.
package com.apple.cocoa.foundation;

public class NSMutableDictionary extends NSDictionary {
    public NSMutableDictionary() {
    }

    public void setObjectForKey(Object object, Object key) {
        map.put(key, object);
    }
}
