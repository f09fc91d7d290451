/*
 * Receives the result of a banner image load. On success it processes the bitmap, sizes the image
 * view to the widget's fixed height while keeping the aspect ratio, shows the image and makes the
 * widget visible. On failure it only logs.
 */
package app.live.discovery.banner

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader
import com.bytedance.android.live.room.discovery.TopLeftActivityBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 图片下载结束回调
 */
class BannerImageCallback(
    private val imageView: ImageView,
    private val widget: TopLeftActivityBannerWidget
) : ImageLoader.LoadCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess(bitmap: Bitmap?) {
        PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 31586).apply {
            if (isSupported) return
        }
        if (bitmap == null) return
        val processBitmap = BitmapProcessor.process(bitmap) ?: return
        // Zero sizes are rejected here, so the width division below never divides by zero.
        if (processBitmap.isRecycled || processBitmap.width == 0 || processBitmap.height == 0) return
        val height = TopLeftActivityBannerWidget.imageHeight
        // 按图片宽高比计算显示宽度
        val width = processBitmap.width * height / processBitmap.height
        // The math is integer-only: at a height of 60, a 300x100 bitmap gives 300 * 60 / 100 =
        // 180. Multiplying before dividing keeps the fraction from being dropped early.
        imageView.layoutParams.width = width
        imageView.layoutParams.height = height
        Log.d("jdoe", width.toString())
        imageView.setImageBitmap(processBitmap)
        // The widget becomes visible only after a usable bitmap is set; any earlier return leaves
        // its visibility unchanged.
        widget.setVisible(true)
    }

    override fun onFailure(result: ImageLoader.LoadResult?) {
        PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 31585).apply {
            if (isSupported) return
        }
        Log.d("jdoe", "fail")
    }
}
