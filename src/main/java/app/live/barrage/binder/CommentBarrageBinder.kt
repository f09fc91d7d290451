/*
 * Builds comment-bubble barrage items for MessageInfo. The two public entry points read the chat
 * styles, small-size flag and PK scale rate from the shared BarrageDataContext and differ only in
 * isSelf. buildComment picks one bubble style, inflates the comment layout and binds text and
 * images onto a ViewBarrage that wraps the view. A null result means no usable style was
 * available.
 */
package app.live.barrage.binder

import android.content.Context
import android.view.LayoutInflater
import app.danmaku.data.BarrageDataContext
import app.danmaku.ui.item.CommentBarrageViews
import app.live.chatroom.proto.MessageInfo
import app.live.message.FlexBubbleStyle
import barrage.render.BarrageItem
import barrage.render.ViewBarrage
import com.bytedance.android.live.interactivity.R

internal class CommentBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<MessageInfo>() {

    fun buildSelfComment(message: MessageInfo): BarrageItem? {
        // isInSmallSize must hold a value, because the !! throws otherwise. scaleRateInPk.value is
        // converted to Float before it is passed on.
        return buildComment(
            message,
            isSelf = true,
            chatStyle = widgetContext.getStyleInfo().value?.chatStyle,
            inSmallSize = widgetContext.isInSmallSize.value!!,
            scaleRateInPk = widgetContext.scaleRateInPk.value.toFloat()
        )
    }

    fun buildOtherComment(message: MessageInfo): BarrageItem? {
        return buildComment(
            message,
            isSelf = false,
            chatStyle = widgetContext.getStyleInfo().value?.chatStyle,
            inSmallSize = widgetContext.isInSmallSize.value!!,
            scaleRateInPk = widgetContext.scaleRateInPk.value.toFloat()
        )
    }

    fun buildComment(
        message: MessageInfo,
        isSelf: Boolean,
        chatStyle: List<FlexBubbleStyle>?,
        inSmallSize: Boolean,
        scaleRateInPk: Float,
    ): BarrageItem? {
        // A null or empty style list yields no item, so nothing is inflated.
        if (chatStyle.isNullOrEmpty())
            return null
        // Weighted random choice of the bubble style; falls back to the first one.
        val index = widgetContext.commentBarrageUtils.value
            ?.getRandomIndex() ?: 0
        // Guards against an index past the end of this list. For example, index 3 with 3 styles
        // returns null instead of throwing.
        if (index >= chatStyle.size)
            return null
        val style = chatStyle[index]
        return LayoutInflater.from(context).inflate(
            R.layout.garvinia_layout_barrage_comment, null
        ).let {
            CommentBarrageViews(it, style).run {
                // Text is bound before the ViewBarrage is created. Images are bound afterwards
                // with that barrage passed in.
                bind(message, isSelf, inSmallSize, scaleRateInPk)
                val barrage = ViewBarrage(it)
                bindImages(message, isSelf, barrage, inSmallSize, scaleRateInPk)
                barrage
            }
        }
    }
}
