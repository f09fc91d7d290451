/*
 * Builds a closed Path for a rectangle whose four corners can each be rounded with a quadratic
 * curve or left square. It starts on the right edge just below the top-right corner and runs up,
 * left along the top, down the left side and right along the bottom, using relative moves so each
 * segment starts where the last one ended.
 */
package pk.melvono.recommend

import android.graphics.Path
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundRectPathBuilder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = RoundRectPathBuilder()
    }

    fun createRoundRectPath(left: Float, top: Float, right: Float, bottom: Float,
                            rx: Float, ry: Float, roundTopLeft: Boolean, roundTopRight: Boolean,
                            roundBottomRight: Boolean, roundBottomLeft: Boolean): Path {
        val proxy = PatchProxy.proxy(arrayOf(
                left, top, right, bottom, rx, ry, roundTopLeft, roundTopRight, roundBottomRight,
                roundBottomLeft), this, changeQuickRedirect, false, 19559)
        if (proxy.isSupported) return proxy.result as Path
        val path = Path()
        var radiusX = rx
        var radiusY = ry
        if (radiusX < 0) radiusX = 0f
        if (radiusY < 0) radiusY = 0f
        val width = right - left
        val height = bottom - top
        // Radii are clamped to 0 and to half the width or height so opposite corners never
        // overlap; e.g. width 100 with rx 80 gives radiusX 50 and a straight top segment of 0.
        if (radiusX > width / 2) radiusX = width / 2
        if (radiusY > height / 2) radiusY = height / 2
        val widthMinusCorners = width - 2 * radiusX
        val heightMinusCorners = height - 2 * radiusY

        path.moveTo(right, top + radiusY)
        if (roundTopRight) {
            // A square corner goes along both sides of the corner box instead of the curve, so
            // both branches end at the same point.
            path.rQuadTo(0f, -radiusY, -radiusX, -radiusY)
        } else {
            path.rLineTo(0f, -radiusY)
            path.rLineTo(-radiusX, 0f)
        }
        path.rLineTo(-widthMinusCorners, 0f)
        if (roundTopLeft) {
            path.rQuadTo(-radiusX, 0f, -radiusX, radiusY)
        } else {
            path.rLineTo(-radiusX, 0f)
            path.rLineTo(0f, radiusY)
        }
        path.rLineTo(0f, heightMinusCorners)

        if (roundBottomLeft) {
            path.rQuadTo(0f, radiusY, radiusX, radiusY)
        } else {
            path.rLineTo(0f, radiusY)
            path.rLineTo(radiusX, 0f)
        }

        path.rLineTo(widthMinusCorners, 0f)
        if (roundBottomRight) {
            path.rQuadTo(radiusX, 0f, radiusX, -radiusY)
        } else {
            path.rLineTo(radiusX, 0f)
            path.rLineTo(0f, -radiusY)
        }
        path.rLineTo(0f, -heightMinusCorners)
        path.close()
        return path
    }
}
