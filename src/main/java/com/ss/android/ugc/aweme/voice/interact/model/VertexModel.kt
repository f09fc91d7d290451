/*
 * Vertex holding a scheme plus optional slots, where only scheme is required and every other field
 * has a default.
 */
package com.ss.android.ugc.aweme.voice.interact.model

import androidx.annotation.Keep

@Keep
data class VertexModel(
    val scheme: String,
    val slots: List<Slot>? = null,
    val needWait: Boolean = false,
    val ttsContent: String? = null,
    val canSelfResponse: Boolean = true
)
