/*
 * Holds optional paths that, when enabled, are cut out of what the canvas already holds and are
 * tested against touch-down points. drawPaths uses the DST_OUT transfer mode, so each painted path
 * clears the pixels beneath it rather than adding color. Null entries are skipped both when
 * drawing and when testing.
 */
package barrage.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent

class PathEraser {
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        xfermode = this@PathEraser.xfermode
    }
    var enabled = false
    val paths = mutableListOf<Path?>()

    fun drawPaths(canvas: Canvas) {
        if (enabled && paths.isNotEmpty()) {
            paths.forEach { path ->
                if (path != null) {
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    /**
     * Returns true only for an ACTION_DOWN inside some path. Each path becomes a Region clipped to
     * its bounds, truncated to whole pixels, and the touch point is truncated before the contains
     * check. A disabled or empty eraser returns false.
     */
    fun hitTest(event: MotionEvent): Boolean {
        if (paths.isNotEmpty() && enabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                paths.forEach { path ->
                    if (path != null) {
                        val dotX = event.x
                        val dotY = event.y
                        val rectF = RectF()
                        path.computeBounds(rectF, true)
                        val region = Region()
                        val clip = Region(
                            Rect(
                                rectF.left.toInt(),
                                rectF.top.toInt(),
                                rectF.right.toInt(),
                                rectF.bottom.toInt()
                            )
                        )
                        region.setPath(path, clip)
                        if (region.contains(dotX.toInt(), dotY.toInt())) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

}
