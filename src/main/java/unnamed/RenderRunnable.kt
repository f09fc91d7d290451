package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import app.bitmap.pool.BitmapPool

/**
 * Draws a view into a bitmap from the pool on the thread it runs on, then hands the bitmap and
 * the view's measured size to the listener on the main thread. A view that measures to nothing
 * gives no call.
 */
class RenderRunnable(
    private val view: View,
    private val bitmapProvider: BitmapPool,
    private val listener: (bitmap: Bitmap, width: Int, height: Int) -> Unit,
) : Runnable {

    override fun run() {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width <= 0 || height <= 0) {
            return
        }
        view.layout(0, 0, width, height)
        val bitmap = bitmapProvider.obtain(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        view.draw(Canvas(bitmap))
        Handler(Looper.getMainLooper()).post { listener(bitmap, width, height) }
    }
}
