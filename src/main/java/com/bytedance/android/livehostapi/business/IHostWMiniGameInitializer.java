package com.bytedance.android.livehostapi.business;

import app.live.Marker;

/** The host's mini-game runtime, set up once when the live SDK starts. */
public interface IHostWMiniGameInitializer extends Marker {
    void init();
}
