/*
 * Declares a single callback through which an EmojiMessage action is delivered.
 */
package app.live.interaction

import fennevan.emoji.state.EmojiMessage

interface ActionListener2 {
    fun onAction(emojiMessage: EmojiMessage)
}
