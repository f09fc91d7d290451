package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 推流参数类
 */
@Keep
data class PushParams(
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("defaultBitrate")
    var defaultBitrate: Int = 0,
    @SerializedName("minBitrate")
    var minBitrate: Int = 0,
    @SerializedName("maxBitrate")
    var maxBitrate: Int = 0,
    @SerializedName("fps")
    var fps: Int = 0,
    @SerializedName("gopSec")
    var gopSec: Float = 0f
) : Serializable
