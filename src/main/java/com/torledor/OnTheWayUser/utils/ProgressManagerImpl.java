/*
 * Keeps playback positions per URL in a static LRU cache shared by all instances. It stores only
 * positive positions, removes the entry on zero or less, and reads a missing entry as 0.
 */
package com.torledor.OnTheWayUser.utils;

import android.text.TextUtils;
import android.util.LruCache;

import com.dueeeke.videoplayer.player.ProgressManager;

/**
 * 视频播放进度记录：按视频地址存在内存中（最近100个），再次播放同一视频时从上次的位置继续。
 * 播放完（进度0）时删除记录。
 */
public class ProgressManagerImpl extends ProgressManager {

    /**
     * Capacity counts entries because sizeOf is not overridden, so the 101st distinct URL evicts
     * the least recently used one. The cache is static, so it outlives player instances but not
     * the process.
     */
    private static final LruCache<String, Long> progressCache = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (progress > 0) {
            progressCache.put(url, progress);
        } else {
            progressCache.remove(url);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        Long progress = TextUtils.isEmpty(url) ? null : progressCache.get(url);
        return progress == null ? 0 : progress;
    }
}
