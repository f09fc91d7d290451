/*
 * Without @SerializedName, JSON keys must match these snake_case property names exactly.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep

@Keep
data class LivePlayerStackPrint(
    val enable_player_print_stack: Boolean = false,
    val player_stack_depth: Int = 10
)
