/*
 * Loads an ImageModel into an ImageView through the ImageLoader service and applies the bitmap
 * only if the caller's check still returns true when the load succeeds. The top-level redirect
 * here is also the one consulted by GiftMessageHolder's avatar load.
 */
package app.gift.chat.view

import android.graphics.Bitmap
import android.widget.ImageView
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun ImageView.loadImage(imageModel: ImageModel, check: () -> Boolean) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(this, imageModel, check),
            null,
            changeQuickRedirect,
            true,
            69235
        ).isSupported
    ) return
    ServiceLocator.getService(
        ImageLoader::class.java
    )?.loadLegacyImage(imageModel, object : ImageLoader.LoadCallback {
        // A failed load leaves the view showing whatever it had before.
        override fun onFailure(result: ImageLoader.LoadResult) {}
        override fun onSuccess(bitmap: Bitmap?) {
            if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 69232).isSupported) return
            if (!check()) return
            if (bitmap == null) return
            // Null or recycled output from BitmapProcessor is skipped rather than set.
            val bitmap1: Bitmap? = BitmapProcessor.process(bitmap)
            if (bitmap1 == null || bitmap1.isRecycled) return
            setImageBitmap(bitmap1)
        }
    })
}
