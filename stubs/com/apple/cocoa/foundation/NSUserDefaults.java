// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): the user defaults, kept as a properties
// file in the user's home and saved at every change, so they survive a restart.
package com.apple.cocoa.foundation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class NSUserDefaults {
    private final File file = new File(System.getProperty("user.home"), ".Circles.properties");

    /**
     * A fresh instance each call, unlike Cocoa's shared one.
     */
    public static NSUserDefaults standardUserDefaults() {
        return new NSUserDefaults();
    }

    private Properties load() {
        Properties properties = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }

    public String stringForKey(String key) {
        return load().getProperty(key);
    }

    public int integerForKey(String key) {
        try {
            return Integer.parseInt(stringForKey(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean booleanForKey(String key) {
        // Only YES counts as true here; Cocoa also accepts non-zero numbers and true.
        return "YES".equals(stringForKey(key));
    }

    public void setObjectForKey(Object value, String key) {
        Properties properties = load();
        properties.setProperty(key, value.toString());
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
