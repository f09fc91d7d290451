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

    /**
     * Installs the pull-stream plugin when it is delivered apart from the app; the room asks for it
     * when its page starts. The player code is part of this app, so there is nothing to install.
     */
    default void tryInstallPullStreamPlugin() {
    }
}
