/*
 * Pairs an integer type with an action and an optional message.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep

@Keep
data class SeiMessage(
    val type: Int,
    val action: String,
    val msg: String?
)
