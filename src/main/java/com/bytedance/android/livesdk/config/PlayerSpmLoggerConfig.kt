/*
 * Three Gson-mapped player logging switches: logging and event logging default on, and simple log
 * defaults off.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlayerSpmLoggerConfig(
    @SerializedName("enable")
    val enable: Boolean = true,
    @SerializedName("simple_log")
    val simpleLog: Boolean = false,
    @SerializedName("enable_event_log")
    val enableEventLog: Boolean = true,
)
