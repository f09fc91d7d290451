/*
 * Counts the distance scrolled through scrollBy and reports the item as held until that count
 * reaches distanceLimit. While held, it also reports out of bounds once its shifted center is
 * within tolerance of the screen center.
 */
package app.vs.gift.danmaku.view

import android.view.View
import app.barrage.controller.BarrageController2.Holdable
import app.barrage.controller.BarrageController2.LineProvider
import app.barrage.controller.BarrageController2.Scrollable
import barrage.render.BarrageItem.Config
import barrage.render.ViewBarrage
import live.vsdanmaku.style.BarrageSettings
import kotlin.math.abs

class ScrollingDanmakuItem(
    view: View,
    config: Config,
    val distanceLimit: Float,
    val settings: BarrageSettings
) : ViewBarrage(view, config), Scrollable, Holdable, LineProvider {

    // 已滚动的累计距离
    var progress: Float = 0f

    // 判定弹幕居中时允许的误差（px）
    val tolerance = 6f

    override val isHeld: Boolean
        get() = progress < distanceLimit

    override fun isOutOfBounds(screenWidth: Int): Boolean {
        val rightEdge = bounds.centerX() - config.paddingHorizontal * 2
        // Example: screenWidth 1080 gives 540. A centerX of 560 with paddingHorizontal 8 gives
        // 544, which is 4 from center, so this returns true while progress is below the limit.
        return progress < distanceLimit && abs(rightEdge - screenWidth / 2) < tolerance
    }

    override fun getLineIndexes(screenWidth: Int): IntArray {
        return settings.lineIndexes
    }

    override fun scrollBy(distance: Float) {
        progress += distance
    }
}
