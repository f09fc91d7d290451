/*
 * Builds emoji-chat barrage items. The two public builders differ only in the isSelf flag. The
 * shared builder inflates the landscape emoji layout, reads the text danmaku setting and the
 * scroller line height, binds the message and wraps the view in a ViewBarrage.
 */
package app.live.barrage.binder

import android.content.Context
import android.view.LayoutInflater
import app.danmaku.data.BarrageDataContext
import app.danmaku.ui.item.EmojiChatViews
import app.live.chatroom.proto.EmojiMessageItem
import barrage.render.BarrageItem
import barrage.render.ViewBarrage
import com.bytedance.android.live.interactivity.R

internal class EmojiChatBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<EmojiMessageItem>() {

    fun buildSelfEmojiChat(input: EmojiMessageItem): BarrageItem? =
        buildEmojiChat(input, true)

    fun buildOtherEmojiChat(input: EmojiMessageItem): BarrageItem? =
        buildEmojiChat(input, false)

    private fun buildEmojiChat(message: EmojiMessageItem, isSelf: Boolean): BarrageItem? {
        val views =
            LayoutInflater.from(context)
                .inflate(R.layout.garvinia_layout_landscape_barrage_emoji_chat, null)
        // This check runs after inflation, so an unset setting still inflates a view and then
        // returns null.
        val style = widgetContext.textDanmakuSettingConfig.value
            ?: return null
        // The line height becomes 0 when there is no scroller controller or no danmaku config.
        val lineHeight = widgetContext.scrollerBarrageController.value?.danmakuConfig?.lineHeight
            ?: 0
        return EmojiChatViews(views, style, lineHeight).run {
            bindMessage(message, isSelf)
            ViewBarrage(views)
        }
    }
}
