package com.bytedance.android.live.livepullstream.api;

import app.live.Marker;

/**
 * The live SDK's pull-stream (playback) service; GarviNiaSDKContext registers its implementation
 * class (com.bytedance.android.live.livepullstream.PullStreamService) with ReflectionFactory under
 * this type.
 */
public interface IPullStreamService extends Marker {

    /**
     * The player optimizer of the live room; callers cast it to live.player.PlayerDispatcher.
     */
    Object getLivePlayerOptimizer();
}
