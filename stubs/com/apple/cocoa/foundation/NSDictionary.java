// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a map of keys to objects.
package com.apple.cocoa.foundation;

import java.util.HashMap;
import java.util.Map;

public class NSDictionary {
    protected final Map<Object, Object> map = new HashMap<>();

    protected NSDictionary() {
    }

    public NSDictionary(NSDictionary dictionary) {
        map.putAll(dictionary.map);
    }
}
