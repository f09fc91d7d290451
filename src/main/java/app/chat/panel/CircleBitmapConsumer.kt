/*
 * Rx consumer that, when its predicate allows, runs a loaded bitmap through
 * BitmapProcessor.process and shows the result in its ImageView.
 */
package app.chat.panel

import android.graphics.Bitmap
import android.widget.ImageView
import app.gift.base.bitmap.BitmapProcessor
import io.reactivex.functions.Consumer

class CircleBitmapConsumer<T>(
    private val imageView: ImageView,
    private val shouldShow: () -> Boolean
) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        if (!shouldShow.invoke()) return
        val circleBitmap = BitmapProcessor.process(bitmap)
        // A null or recycled result leaves the current image as it is.
        if (circleBitmap != null && !circleBitmap.isRecycled) {
            imageView.setImageBitmap(circleBitmap)
        }
    }
}
