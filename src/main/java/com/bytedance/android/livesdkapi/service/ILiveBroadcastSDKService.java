package com.bytedance.android.livesdkapi.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.live.Marker;

import app.live.broadcast.api.BgBroadcastFragment;
import app.live.broadcast.api.LiveBroadcastCallback;

/**
 * The broadcast (start-live) side of the SDK as the live service reaches it through the service
 * locator: the fragments of the broadcast page and of background broadcasting.
 */
public interface ILiveBroadcastSDKService extends Marker {
    BgBroadcastFragment createBgBroadcastFragment(Bundle bundle);

    Fragment createLiveBroadcastFragment(LiveBroadcastCallback callback, Bundle pageData);
}
