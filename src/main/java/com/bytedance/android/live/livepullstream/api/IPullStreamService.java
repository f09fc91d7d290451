package com.bytedance.android.live.livepullstream.api;

import app.live.Marker;

/**
 * The live SDK's pull-stream (playback) service; GarviNiaSDKContext registers its implementation
 * class (com.bytedance.android.live.livepullstream.PullStreamService) with ReflectionFactory under
 * this type. No caller calls a member of it yet.
 */
public interface IPullStreamService extends Marker {
}
