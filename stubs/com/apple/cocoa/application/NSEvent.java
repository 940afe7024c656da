// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a mouse event; the project reads nothing from it.
package com.apple.cocoa.application;

public class NSEvent {
}
