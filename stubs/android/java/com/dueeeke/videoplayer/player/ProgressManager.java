// Stand-in for DKVideoPlayer's com.dueeeke.videoplayer.player.ProgressManager: the served
// xyz.doikki class declares saveProgress(String,long) and getSavedProgress(String); subclasses of
// this name can be passed straight to VideoView.setProgressManager.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager extends xyz.doikki.videoplayer.player.ProgressManager {
}
