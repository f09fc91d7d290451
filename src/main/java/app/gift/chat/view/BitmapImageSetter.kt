/*
 * Receives image-load results and, when the caller's condition still holds, puts a processed
 * bitmap on the given ImageView. Failed loads change nothing.
 */
package app.gift.chat.view

import android.graphics.Bitmap
import android.widget.ImageView
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 图片加载完成后，把处理过的 bitmap 设置到 ImageView 上
 */
class BitmapImageSetter(
    private val imageView: ImageView,
    private val condition: () -> Boolean
) :
    ImageLoader.LoadCallback {

    override fun onSuccess(bitmap: Bitmap?) {
        // When a Robust patch handles this call, the patched code replaces the whole method body.
        if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 69233).isSupported) {
            return
        }
        // The condition is checked before the null check, so a stale load is dropped even when its
        // bitmap is present.
        if (!condition()) return
        if (bitmap == null) return
        val safeBitmap = BitmapProcessor.process(bitmap)
        // BitmapProcessor's result is used only when it is non-null and not yet recycled.
        if (safeBitmap != null && !safeBitmap.isRecycled) {
            imageView.setImageBitmap(safeBitmap)
        }
    }

    override fun onFailure(result: ImageLoader.LoadResult) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
