package app.gift.render

import android.graphics.Bitmap
import android.view.PixelCopy

class PixelCopyCallback(val callback: (Bitmap?) -> Unit, val bitmap: Bitmap?): PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Forwards the bitmap on success, or null when the copy failed.
        callback.invoke(if (copyResult == PixelCopy.SUCCESS) bitmap else null)
    }
}
