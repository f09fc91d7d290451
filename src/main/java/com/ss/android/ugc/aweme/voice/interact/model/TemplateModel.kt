/*
 * Links a start vertex to an end vertex through an edge Slot.
 */
package com.ss.android.ugc.aweme.voice.interact.model

import androidx.annotation.Keep

@Keep
data class TemplateModel(
    val vertexStart: VertexModel,
    val edge: Slot,
    val vertexEnd: VertexModel
)
