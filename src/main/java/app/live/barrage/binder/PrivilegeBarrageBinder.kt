package app.live.barrage.binder

import android.content.Context
import android.view.LayoutInflater
import app.danmaku.data.BarrageDataContext
import app.danmaku.ui.item.AdvancedBarrageViews
import app.live.message.BarrageMessageSource
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import barrage.render.BarrageItem
import barrage.render.ViewBarrage
import com.bytedance.android.live.interactivity.R

/**
 * Builds the privilege (advanced) barrage of a BarrageMessageSource: its content in the bubble
 * style's text colour (BarrageDataContext.privilegeDanmakuSettingConfig). Returns null until that
 * style holds a value. The dispatcher's enterBinder.
 */
internal class PrivilegeBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<BarrageMessageSource>() {

    fun buildItem(input: BarrageMessageSource): BarrageItem? {
        val style = widgetContext.privilegeDanmakuSettingConfig.value ?: return null
        val itemView = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_barrage_advanced, null)
        val views = AdvancedBarrageViews(itemView, itemView, style)
        views.advancedBarrageText.text = input.content
        views.advancedBarrageText.setTextColor(BarrageBubbleStyle.DEFAULT_TEXT_COLOR)
        return ViewBarrage(itemView, createStyle(style.alpha))
    }
}
