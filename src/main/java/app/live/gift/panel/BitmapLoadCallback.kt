package app.live.gift.panel

import android.graphics.Bitmap
import android.view.View
import app.live.image.ImageLoader

class BitmapLoadCallback(private val holder: GiftSweepViewHolder) : ImageLoader.LoadCallback {

    /**
     * The bitmap is set before start so the sweep runs over the loaded image.
     */
    override fun onSuccess(bitmap: Bitmap) {
        holder.sweepController.setBitmap(bitmap)
        holder.sweepController.start()
    }

    override fun onError(loadResult: ImageLoader.LoadResult?) {
        // On failure the mask is hidden instead.
        holder.iconMask?.visibility = View.GONE
    }
}
