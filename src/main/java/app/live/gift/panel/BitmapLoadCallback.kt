/*
 * Handles the result of loading a gift sweep mask: success sets the bitmap as the sweep mask and
 * starts the scale-up animation, failure hides the mask icon.
 */
package app.live.gift.panel

import android.graphics.Bitmap
import android.view.View
import app.live.image.ImageLoader

class BitmapLoadCallback(private val holder: GiftSweepViewHolder) : ImageLoader.LoadCallback {

    override fun onSuccess(bitmap: Bitmap) {
        holder.getSweepController().setMaskBitmap(bitmap)
        holder.getSweepController().playScaleUpAnimation()
    }

    override fun onFailure(loadResult: ImageLoader.LoadResult?) {
        holder.getIconMask().visibility = View.GONE
    }
}
