package app.live.barrage.binder

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import app.barrage.gift.SendNormalBarrageEvent
import app.common.util.ScreenUtils2
import app.danmaku.data.BarrageDataContext
import barrage.render.BarrageItem
import barrage.render.StrokedTextBarrage
import barrage.render.ViewBarrage
import live.barrage.toColorInt

/**
 * Builds the barrage of a posted SendNormalBarrageEvent (IBarrageService.addBarrageToScreen, the
 * official comments of BarrageWidget): the event's text in its first text size, else in the
 * normal barrage style's size. A style with a background (WidgetStyle.backgroundRes) becomes a
 * text bubble on that background, its text painted with the style's gradient; any other style an
 * outlined text in its first text colour. The dispatcher's followBinder.
 */
internal class NormalBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<SendNormalBarrageEvent>() {

    fun buildItem(input: SendNormalBarrageEvent): BarrageItem? {
        val data = input.data
        val colors = widgetContext.normalDanmakuSettingConfig.value?.colors
        val textSize = data.textSizes.firstOrNull() ?: colors?.fontSize?.toFloat() ?: return null
        val textColor = data.textColors.firstOrNull()?.removePrefix("#")?.toColorInt() ?: Color.WHITE
        if (data.backgroundRes != 0) {
            val textView = TextView(context).apply {
                text = data.text
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                setTextColor(textColor)
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(data.backgroundRes)
                setPadding(BUBBLE_PADDING, 0, BUBBLE_PADDING, 0)
            }
            data.gradientColors?.takeIf { it.size > 1 }?.let { gradient ->
                textView.paint.shader = LinearGradient(
                    0f, 0f, textView.paint.measureText(data.text.toString()), 0f,
                    gradient.map { it.removePrefix("#").toColorInt() }.toIntArray(),
                    data.gradientPositions, Shader.TileMode.CLAMP
                )
            }
            return ViewBarrage(textView, getDefaultStyle2())
        }
        val strokeColor = colors?.textStrokeColorArr?.get(0)?.removePrefix("#")?.toColorInt() ?: Color.TRANSPARENT
        return StrokedTextBarrage(
            data.text.toString(),
            textSize,
            textColor,
            Typeface.DEFAULT,
            0f,
            getDefaultStyle2(),
            2f,
            strokeColor,
            strokeColor
        )
    }

    companion object {
        private val BUBBLE_PADDING = ScreenUtils2.dpToPxInt(10f)
    }
}
