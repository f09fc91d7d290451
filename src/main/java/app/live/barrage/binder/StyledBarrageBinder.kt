package app.live.barrage.binder

import android.content.Context
import android.graphics.Typeface
import app.danmaku.data.BarrageDataContext
import app.live.chatroom.proto.MessageInfo
import barrage.render.BarrageItem
import barrage.render.StrokedTextBarrage
import live.barrage.getTalentTextContent
import live.barrage.toColorInt

/**
 * Builds the barrage of official messages and of messages whose landscape area shows the sender:
 * the text comes with the sender's (shortened) nickname in front (getTalentTextContent), in the
 * normal barrage style. The dispatcher's styleBinder.
 */
internal class StyledBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<MessageInfo>() {

    /** The current user's own message: the same item in bold. */
    fun buildSelfItem(input: MessageInfo): BarrageItem? = buildStyledItem(input, true)

    fun buildItem(input: MessageInfo): BarrageItem? = buildStyledItem(input, false)

    /** Returns null until the normal style config holds a value. */
    private fun buildStyledItem(input: MessageInfo, isSelf: Boolean): BarrageItem? {
        val style = widgetContext.normalDanmakuSettingConfig.value ?: return null
        val colors = style.colors
        val textSize = colors.fontSize.toFloat()
        return StrokedTextBarrage(
            input.getTalentTextContent(textSize).toString(),
            textSize,
            colors.textColorArr[0].removePrefix("#").toColorInt(),
            if (isSelf) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
            0f,
            createStyle(style.alpha),
            2f,
            colors.textStrokeColorArr[0].removePrefix("#").toColorInt(),
            colors.textStrokeColorArr[0].removePrefix("#").toColorInt()
        )
    }
}
