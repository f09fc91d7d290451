/*
 * A scrolling barrage item whose lanes always come from the avatar style's positions, whatever the
 * width. It counts as held while the offset accumulated through scrollBy stays below
 * travelDistance. isOutOfBounds is true only while held and when the bounds' center, minus twice
 * the horizontal padding, lies within 6 px of half the given width.
 */
package app.danmaku.ui.item

import android.view.View
import app.barrage.controller.BarrageController2.Holdable
import app.barrage.controller.BarrageController2.LineProvider
import app.barrage.controller.BarrageController2.Scrollable
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import barrage.render.ViewBarrage
import barrage.render.BarrageItem.Config
import kotlin.math.abs

internal class ScrollDanmakuItem(
    view: View,
    config: Config,
    private val travelDistance: Float,
    private val danmakuSettingConfig: BarrageAvatarStyle
) : ViewBarrage(view, config), Scrollable, Holdable, LineProvider {
    private val hitTolerance = 6f

    /**
     * With travelDistance 5000, scrolling by 10 per call keeps the item held for 500 calls.
     */
    override val isHeld get() = offset < travelDistance

    override fun getLineIndexes(width: Int): IntArray {
        return danmakuSettingConfig.positions
    }

    override fun isOutOfBounds(width: Int): Boolean {
        return isHeld && abs(bounds.centerX() - config.paddingHorizontal * 2 - width / 2) < hitTolerance
    }

    var offset = 0f

    override fun scrollBy(distance: Float) {
        offset += distance
    }

}
