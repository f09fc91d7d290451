/*
 * Handles an image load for a ToolbarBubble by turning the loaded bitmap into a scaled nine-patch
 * and passing it to onSuccess, or calling onFailure when no nine-patch results; a load error
 * dismisses the bubble.
 */
package app.live.broadcast.toolbar

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import app.common.image.ImageLoader
import app.common.util.ResUtil

internal class BitmapLoadCallback(private val dialog: ToolbarBubble,
                                  private val onSuccess: (NinePatchDrawable) -> Unit,
                                  private val onFailure: () -> Unit) : ImageLoader.BitmapCallback {
    override fun onFailure(e: Exception?) {
        dialog.dismiss()
    }

    override fun onSuccess(bitmap: Bitmap) {
        val displayMetrics = ResUtil.getResources2()?.displayMetrics
        // Scale is density / 3: density 3.0 gives 1.0 and 2.0 gives about 0.67; without display
        // metrics it stays 1.
        val scale = if (displayMetrics != null) {
            displayMetrics.density / 3
        } else {
            1f
        }
        val ninePatch = ImageLoader.createNinePatch(bitmap, scale)
        if (ninePatch != null) {
            onSuccess(ninePatch)
        } else {
            onFailure()
        }
    }
}
