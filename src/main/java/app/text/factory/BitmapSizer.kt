/*
 * Caps a bitmap's height at the image renderer's default size and scales its width by the same
 * ratio, keeping the aspect ratio.
 */
package app.text.factory

import android.graphics.Bitmap
import app.render.piece.ImagePieceRenderer

object BitmapSizer {
    fun scaledWidth(bitmap: Bitmap): Int {
        if (bitmap.height > ImagePieceRenderer.DEFAULT_SIZE) {
            // Multiplying before dividing means integer division truncates only once.
            return bitmap.width * ImagePieceRenderer.DEFAULT_SIZE / bitmap.height
        }
        return bitmap.width
    }

    fun clampedHeight(bitmap: Bitmap): Int {
        if (bitmap.height > ImagePieceRenderer.DEFAULT_SIZE) {
            return ImagePieceRenderer.DEFAULT_SIZE
        }
        return bitmap.height
    }
}
