/*
 * Holds a duration, a click-latest flag and a timestamp as one immutable value.
 */
package com.bytedance.android.livesdk.model

import androidx.annotation.Keep

@Keep
data class FirstShowLocalProgress(
    val duration: Long,
    val clickLatest: Boolean,
    val ts: Long
)
