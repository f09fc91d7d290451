/*
 * Image-load callback for a barrage item. On success, it runs the bitmap through BitmapProcessor.
 * If a usable, unrecycled result comes back, it shows that result in the holder's icon view and
 * then calls reload and lockBitmap on the barrage view. A failed load does nothing, so the icon
 * keeps whatever it showed before.
 */
package app.barrage.view

import android.graphics.Bitmap
import barrage.render.ViewBarrage
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BarrageIconLoader(val itemHolder: BarrageItemHolder, val barrageView: ViewBarrage) : ImageLoader.LoadCallback {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess(bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 67769).isSupported) {
            return
        }
        if (bitmap != null && !bitmap.isRecycled) {
            val processedBitmap = BitmapProcessor.process(bitmap)
            if (processedBitmap == null || processedBitmap!!.isRecycled) {
                return
            }
            itemHolder.barrageIcon.setImageBitmap(processedBitmap)
            barrageView.reload()
            barrageView.lockBitmap()
        }
    }

    override fun onFailure(result: ImageLoader.LoadResult?) {
    }
}
