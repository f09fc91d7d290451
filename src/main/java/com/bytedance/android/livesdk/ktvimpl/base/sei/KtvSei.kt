/*
 * Gson model of a KTV SEI payload: status, type, playback progress, lyrics and user id.
 */
package com.bytedance.android.livesdk.ktvimpl.base.sei

import app.ktv.sei.SeiLyricsInfo
import app.ktv.sei.SeiModel
import com.google.gson.annotations.SerializedName

class KtvSei(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("progress")
    val progress: Double = 0.0,
    @SerializedName("lyrics")
    val lyrics: List<SeiLyricsInfo>? = null,
    @SerializedName("user_id")
    val userId: Long = 0L
) : SeiModel {

    /**
     * Needs a nonzero user id and a progress not below zero, so the defaults fail.
     */
    fun isValid(): Boolean = userId != 0L && progress >= 0.0
}
