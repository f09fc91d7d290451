/*
 * Declares a service that may turn a JSONObject into a PlayerKeyFactory, or return null.
 */
package com.bytedance.android.live.livepullstream.api

import androidx.annotation.Keep

import app.live.Marker
import app.player.api.PlayerKeyFactory

import org.json.JSONObject

@Keep
interface ICastScreenStreamService : Marker {
    fun getLiveStreamWrapper(jsonObject: JSONObject): PlayerKeyFactory?
}
