package com.bytedance.android.livehostapi.platform.flavor.dyiot

import app.live.Marker

/**
 * What the live SDK may ask of this host flavour: making sure the SDK's start-up tasks have run
 * before a live page is used.
 */
interface IHostAbilityForDyiot : Marker {
    fun ensureSDKInited()
}
