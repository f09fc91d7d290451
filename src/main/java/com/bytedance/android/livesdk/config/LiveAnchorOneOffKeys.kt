/*
 * Three read-only Boolean flags for dots and a popup, each false by default.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep

@Keep
data class LiveAnchorOneOffKeys(
    val dot_preview_used: Boolean = false,
    val dot_in_room_used: Boolean = false,
    val popup_in_room_used: Boolean = false
) {
}
