package com.bytedance.android.live.network.impl.gson;

import com.google.gson.Gson;

/** The Gson that the live network layer converts response objects with. */
public final class NetworkGson {
    public static final Gson instance = new Gson();

    private NetworkGson() {
    }
}
