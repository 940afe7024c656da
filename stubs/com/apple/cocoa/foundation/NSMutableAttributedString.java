// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): only imported by the project.
package com.apple.cocoa.foundation;

public class NSMutableAttributedString {
}
