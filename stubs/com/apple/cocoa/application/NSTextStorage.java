// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): the text of a text view.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRange;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Out-of-bounds ranges throw IllegalArgumentException here; Cocoa raises NSRangeException.
 */
public class NSTextStorage {
    private final Document document;

    NSTextStorage(Document document) {
        this.document = document;
    }

    public int length() {
        return document.getLength();
    }

    public void deleteCharactersInRange(NSRange range) {
        try {
            document.remove(range.location(), range.length());
        } catch (BadLocationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
