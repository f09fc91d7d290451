package app.live.barrage.binder

import android.content.Context
import android.graphics.Typeface
import app.danmaku.data.BarrageDataContext
import app.live.chatroom.proto.MessageInfo
import barrage.render.BarrageItem
import barrage.render.StrokedTextBarrage
import live.barrage.getTextContent
import live.barrage.toColorInt

/**
 * Builds the plain comment barrage: the message text, outlined, in the normal barrage style
 * (BarrageDataContext.normalDanmakuSettingConfig). The dispatcher's normalBinder.
 */
internal open class TextBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<MessageInfo>() {

    /** The current user's own comment: the same item in bold. */
    fun buildSelfItem(input: MessageInfo): BarrageItem? = buildTextItem(input, true)

    fun buildOtherItem(input: MessageInfo): BarrageItem? = buildTextItem(input, false)

    /** The item's text: the message text. */
    protected open fun text(input: MessageInfo, textSize: Float): CharSequence = input.getTextContent(textSize)

    /** Returns null until the normal style config holds a value. */
    private fun buildTextItem(input: MessageInfo, isSelf: Boolean): BarrageItem? {
        val style = widgetContext.normalDanmakuSettingConfig.value ?: return null
        val colors = style.colors
        val textSize = colors.fontSize.toFloat()
        return StrokedTextBarrage(
            text(input, textSize).toString(),
            textSize,
            colors.textColorArr[0].removePrefix("#").toColorInt(),
            if (isSelf) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
            0f,
            createStyle(style.alpha),
            STROKE_WIDTH,
            colors.textStrokeColorArr[0].removePrefix("#").toColorInt(),
            colors.textStrokeColorArr[0].removePrefix("#").toColorInt()
        )
    }

    companion object {
        private const val STROKE_WIDTH = 2f
    }
}
