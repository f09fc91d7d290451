/*
 * Data class pairing an integer state with an emoji; interceptStopSound defaults to false.
 */
package fennevan.emoji.state

import app.live.emoji.model.TalkEmoji

data class FenneVanEmojiEvent(
    val state: Int,
    val emoji: TalkEmoji,
    val interceptStopSound: Boolean = false,
)
