package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Audio-room black-frame option: while enabled, an audio room that shows no video turns the
 * player's video rendering off.
 */
@Keep
class AudioBlackFrameOptConfig {
    @SerializedName("enabled")
    @JvmField
    var enabled: Boolean = false
}
