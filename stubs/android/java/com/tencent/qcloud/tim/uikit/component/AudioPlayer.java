package com.tencent.qcloud.tim.uikit.component;

/**
 * Stand-in for Tencent TUIKit's AudioPlayer. The stand-in chat has text messages only, so no voice
 * message is ever playing and stopping has nothing to do.
 */
public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void stopPlay() {
    }
}
