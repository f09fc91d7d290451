/*
 * Receives the result of loading the gift icon mask image. On success, the bitmap goes to the
 * panel's mask handler and the scale-up animation is played. On failure, the icon mask view is
 * hidden.
 */
package app.live.gift.panel

import android.graphics.Bitmap
import android.view.View
import app.live.image.ImageLoader
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MaskBitmapCallback(
    val detailPanel: GiftSendViewHolder
) : ImageLoader.LoadCallback {

     companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onSuccess(bitmap: Bitmap) {
        if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 62590).isSupported) return

        // If `giftMaskHandler` is null, both calls are skipped and nothing is shown.
        detailPanel.giftMaskHandler?.setMaskBitmap(bitmap)
        detailPanel.giftMaskHandler?.playScaleUpAnimation()
    }

    override fun onFailure(loadResult: ImageLoader.LoadResult?) {
        if (PatchProxy.proxy(arrayOf(loadResult), this, changeQuickRedirect, false, 62589).isSupported) return

        val result = PatchProxy.proxy(arrayOf(detailPanel), null, GiftSendViewHolder.changeQuickRedirect, true, 62602)
        // A supported static patch supplies the view; otherwise the panel's `iconMaskView` is read
        // directly. A null view is ignored.
        val maskView: View? = if (result.isSupported) {
            result.result as GiftIconMaskView?
        } else {
            detailPanel.iconMaskView
        }
        maskView?.visibility = View.GONE
    }
}
