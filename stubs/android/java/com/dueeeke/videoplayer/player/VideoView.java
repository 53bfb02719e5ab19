// Stand-in for DKVideoPlayer's com.dueeeke.videoplayer.player.VideoView: the same player is served
// under the package xyz.doikki (dkplayer 3.3.7), so this class only hands the old name on to it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
