/*
 * Reacts only to emoji end events whose message carries a dynamic emoji flagged random. It builds
 * a comment message from that emoji and puts it into the anchor view's data center under the
 * show-in-comment command key.
 */
package app.voicechat.layout

import app.live.datacenter.util.MessageConstructHelper
import app.live.interaction.ActionListener
import app.live.interaction.EmojiEvent
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView

/** 动态表情事件处理器 */
class DynamicEmojiEventHandler(
    private val anchorView: VoiceChatRoomAnchorView,
) : ActionListener {
    override fun onResult(event: EmojiEvent) {
        if (event is EmojiEvent.EmojiEndEvent) {
            val emojiMessage = event.coreInfo
            if (emojiMessage != null) {
                val dynamicEmoji = emojiMessage.dynamicEmoji
                // A missing dynamic emoji, or one that is not random, is ignored.
                if (dynamicEmoji != null && dynamicEmoji.random) {
                    anchorView.dataCenter?.put(
                        "cmd_show_dynamic_emoji_in_comment",
                        MessageConstructHelper.buildEmojiMessage(emojiMessage)
                    )
                }
            }
        }
    }
}
