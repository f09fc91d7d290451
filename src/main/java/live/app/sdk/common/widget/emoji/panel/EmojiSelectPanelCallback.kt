package live.app.sdk.common.widget.emoji.panel

import live.emoji.EmojiItem

/**
 * Events of the comment input's emoji picker panel (IEmojiService.createNewEmojiSelectPanel).
 */
interface EmojiSelectPanelCallback {
    fun reset()

    fun sendMessage(emoji: EmojiItem?, text: String?)

    fun hideSearch()
}
