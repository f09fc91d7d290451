/*
 * Gson-mapped settings for the gift consumption reminder. By default it is off, uses a delay of 5
 * and points at a fixed popup schema.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and missing JSON keys keep
 * these defaults.
 */
@Keep
data class LiveGiftConsumerRemindConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("delay_time")
    val delay: Int = 5,
    @SerializedName("lynx_schema")
    val lynxSchema: String = "sslocal://webcast_lynxview?url=https%3A%2F%2Fstatic.example%2Fgecko%2Fresource%2Fconsume_calm%2Fpages%2Fcalm_setting%2Ftemplate.js&gravity=bottom&type=popup&rate_height=457"
)
