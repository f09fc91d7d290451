/*
 * Contract for setting up gift resources from a Context and for syncing the gift list.
 */
package com.bytedance.android.livesdkapi.depend.live;

import android.content.Context;

import androidx.annotation.Keep;

import app.live.Marker;

@Keep
public interface ILiveGiftService extends Marker {
    void initGiftResourceManager(Context context);
    void syncGiftList();
}
