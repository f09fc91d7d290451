/*
 * Mutable record of a validity string, click flag, last show time and show count, all empty, false
 * or zero by default.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep

@Keep
data class FenraZoItemIntensifyConfig constructor(
    var validTime: String = "",
    var isClicked: Boolean = false,
    var lastShowTime: Long = 0L,
    var alreadyShowCount: Int = 0
) {
}
