/*
 * Immutable settings with two Boolean switches on by default and two integer durations defaulting
 * to 15 and 5.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep

@Keep
data class LiveAnchorResolution(
    val live_anchor_clarity_open: Boolean = true,
    val live_anchor_guide_clarity_open: Boolean = true,
    val live_anchor_clarity_frozen_duration: Int = 15,
    val live_anchor_clarity_alert_duration: Int = 5
) {
}
