/*
 * Mutable drawing state kept between draws: colors start as opaque black, alpha as 255 and
 * baseline as "alphabetic", and it holds paths and a bitmap cache keyed by string.
 */
package g.a.a.o.canvas

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class DrawState {

    var paths = mutableListOf<Path>()

    var bitmapCache = HashMap<String, Bitmap>()

    var view: View? = null

    var shadowEnabled = false

    var strokeColor = 0xff_000000.toInt()
    var fillColor = 0xff_000000.toInt()
    var alpha = 255

    var textBaseline = "alphabetic"
    var textAlign = 0

    var strokeWidth = 0f
    var letterSpacing = 0f

    var fontSize = 0f

    var bounds = RectF()

    /**
     * 清空当前path
     */
    fun clearPaths() {
        paths.clear()
    }


    /**
     * Returns a new Path without adding it to paths.
     */
    fun createPath() = Path()
}
