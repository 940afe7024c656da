// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a sound read from a classpath resource,
// played through javax.sound where the machine has an output line.
package com.apple.cocoa.application;

import java.io.IOException;
import java.net.URL;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class NSSound {
    private final URL url;

    private NSSound(URL url) {
        this.url = url;
    }

    /** The resource of that name, or null where there is none. */
    public static NSSound soundNamed(String name) {
        URL url = NSSound.class.getResource("/" + name);
        return url == null ? null : new NSSound(url);
    }

    public boolean play() {
        try {
            Clip clip = AudioSystem.getClip();
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) clip.close();
            });
            clip.open(AudioSystem.getAudioInputStream(url));
            clip.start();
            return true;
        } catch (LineUnavailableException | IllegalArgumentException e) {
            return false; // no output line on this machine
        } catch (IOException | UnsupportedAudioFileException e) {
            throw new IllegalStateException(url.toString(), e);
        }
    }
}
