// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a modal message.
package com.apple.cocoa.application;

import javax.swing.JOptionPane;

public class NSAlertPanel {
    public static int runInformationalAlert(String title, String message, String defaultButton,
                                            String alternateButton, String otherButton) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
        return 1;
    }
}
