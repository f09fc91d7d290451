/*
 * Load callback for the gift icon that scales the loaded bitmap, or a default gift drawable, into
 * a square sized by the view's mode. It then hands the result to the icon mask view.
 */
package app.gift.danmaku.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader
import app.ui.util.DisplayUtils
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView

internal class GiftIconBitmapCallback(private val danmakuView: GiftDanmakuItemView) : ImageLoader.LoadCallback {

    override fun onSuccess(bmp: Bitmap?) {
        // Compact wins over medium, so the side is 28dp, then 32dp, and otherwise 40dp, converted
        // to pixels.
        val height = if (danmakuView.isCompact)
            DisplayUtils.dpToPx(danmakuView.context, 28f)
        else if (danmakuView.isMedium)
            DisplayUtils.dpToPx(danmakuView.context, 32f)
        else
            DisplayUtils.dpToPx(danmakuView.context, 40f)

        // A null or recycled bitmap falls back to the default gift resource, so an icon is still
        // shown.
        val b: Bitmap? = if (bmp == null || bmp.isRecycled) {
            danmakuView.scaleBitmap(
                BitmapFactory.decodeResource(danmakuView.resources, R.drawable.garvinia_ic_default_gift),
                height.toInt(),
                height.toInt()
            )
        } else {
            danmakuView.scaleBitmap(BitmapProcessor.process(bmp), height.toInt(), height.toInt())
        }
        // The result is set only if the mask view is found in the view cache.
        if (b != null && !b.isRecycled) {
            (danmakuView.findCachedViewById(R.id.gift_icon_animation_view) as GiftIconMaskView?)?.setBitmap(b)
        }
    }

    /**
     * Failures do nothing, and the mask keeps its previous bitmap.
     */
    override fun onFailure(t: ImageLoader.LoadResult?) {
    }

}
