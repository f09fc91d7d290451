/*
 * Pairs a voice command scheme with its optional slots.
 */
package app.voice.interact.intent

import com.ss.android.ugc.aweme.voice.interact.model.Slot

data class VoiceIntent(
    var scheme: String,
    var slots: List<Slot>?
)
