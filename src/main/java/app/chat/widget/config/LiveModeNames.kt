/*
 * Names a LiveMode by its ordinal, with 1 to 3 named specially and every other ordinal giving
 * video_live. Reordering the enum therefore changes the results.
 */
package app.chat.widget.config

import app.live.model3.LiveMode

object LiveModeNames {
    fun nameOf(mode: LiveMode): String {
        return when (mode.ordinal) {
            1 -> "voice_live"
            2 -> "third_party"
            3 -> "game_live"
            else -> "video_live"
        }
    }
}
