package com.bytedance.android.livesdk.castscreen.castscreenapi.listener

import androidx.annotation.Keep
import app.cast.player.CastDevice

/**
 * Kept through shrinking, since implementations are looked up and called by name across the cast
 * module boundary.
 */
@Keep
interface IDeviceListener {

    /**
     * Called when the list of found devices changes.
     */
    fun onDeviceChange(devices: List<CastDevice>)
}
