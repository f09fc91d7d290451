/*
 * Receives the TalkEmoji chosen in the panel; EmojiPanelAdapter holds one as itemListener.
 */
package app.renberex.evronex.panel

import app.live.emoji.model.TalkEmoji

interface EmojiSelectListener {
    fun onEmojiSelected(emojiModel: TalkEmoji)
}
