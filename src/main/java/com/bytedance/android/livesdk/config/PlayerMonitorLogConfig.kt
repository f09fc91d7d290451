package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The player monitor log setting: whether the player client's monitor logger sends its vqos
 * reports and whether it makes the custom reporter. Both off unless the settings turn them on.
 */
@Keep
data class PlayerMonitorLogConfig(
    @SerializedName("enable_report_vqos")
    val enableReportVqos: Boolean = false,
    @SerializedName("enable_custom_report")
    val enableCustomReport: Boolean = false,
)
