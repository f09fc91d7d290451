/*
 * When onAction gets an emoji whose dynamicEmoji is marked random, builds a message from it and
 * forwards it to the list view's listener. A null dynamicEmoji skips that step. The emoji mask
 * layer is hidden in every case.
 */
package app.renberex.shortvideo.linker

import app.common.util.setVisibilityGone
import app.live.datacenter.util.MessageConstructHelper
import app.live.interaction.ActionListener2
import com.bytedance.android.live.renberex.voicechat.shortvideo.ShortVideoLinkerListView
import fennevan.emoji.state.EmojiMessage

class ShortVideoEmojiListener(private val listView: ShortVideoLinkerListView) : ActionListener2 {
    override fun onAction(emoji: EmojiMessage) {
        if (emoji != null && emoji.dynamicEmoji?.random == true) {
            val message = MessageConstructHelper.buildEmojiMessage(emoji)
            listView.listener?.onEmojiSent(message)
        }
        listView.emojiMaskLayer.setVisibilityGone()
    }
}
