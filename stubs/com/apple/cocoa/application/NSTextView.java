// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a scrolling text area.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NSTextView extends NSView {
    private final JTextArea text = new JTextArea();

    public NSTextView(NSRect frame) {
        super(frame);
        fill(new JScrollPane(text));
    }

    public void setEditable(boolean flag) {
        text.setEditable(flag);
    }

    public NSTextStorage textStorage() {
        return new NSTextStorage(text.getDocument());
    }

    /** Replaces the selection with the text, only while the view is editable. */
    public void insertText(Object string) {
        if (text.isEditable()) text.replaceSelection(string.toString());
    }
}
