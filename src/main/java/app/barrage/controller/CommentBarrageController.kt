package app.barrage.controller

import android.graphics.Path
import android.view.View
import app.common.util.ScreenUtils2
import barrage.render.BarrageItem
import kotlin.math.max

/**
 * The scrolling engine of the carnival comment barrage (CommentBarrageWidget, BarrageLayoutUpdater, BarrageStateListener).
 * It runs on BarrageController2's lines and is configured by a [BarrageMessage]. The anchor's contour paths become
 * BarrageController2's eraser paths, so barrages are not drawn over the anchor.
 */
class CommentBarrageController(barrageLayout: View, config: BarrageMessage) :
    BarrageController2(barrageLayout, config.lineConfig(barrageLayout), false, ITEM_SCALE_SPEED) {

    /**
     * Line height, line spacing and area height in px, the scrolling speed in px per second (the widget passes the
     * style's move_speed in dp), and the style's orientations (RectMapper turns them into the area's scale).
     */
    data class BarrageMessage(
        val lineHeight: Int,
        val lineSpacing: Int,
        val displayHeight: Int,
        val speed: Int,
        val orientations: Long
    ) {
        /**
         * BarrageController2's lines take the time to cross the area instead of a speed: the area's width (the
         * screen's while it is not laid out) over the speed.
         */
        fun lineConfig(layout: View): DanmakuConfig {
            val width = if (layout.width > 0) layout.width else ScreenUtils2.getSystemScreenWidth()
            return DanmakuConfig(lineHeight, lineSpacing, displayHeight, (width * 1000L / max(speed, 1)).toInt())
        }
    }

    /** The orientations of the config in force. */
    var orientations: Long = config.orientations
        private set

    fun setConfig(message: BarrageMessage) {
        orientations = message.orientations
        updateConfig(message.lineConfig(barrageView))
    }

    /** Drops the queued barrages; the ones on screen stay until activeBarrages is cleared. */
    fun clearBarrages() = clearAll()

    /** The contour paths are erased from the drawn barrages, which needs the hardware layer. */
    fun updateContourPaths(paths: List<Path>) {
        setHardwareLayerEnabled(true)
        setPathList(paths, true)
    }

    companion object {
        /** Each item moves at its own scale, as in the landscape and portrait barrage widgets. */
        private val ITEM_SCALE_SPEED = object : SpeedStrategy {
            override fun getSpeed(barrage: BarrageItem): Float = barrage.scale
        }
    }
}
