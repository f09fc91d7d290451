/*
 * Turns a loaded bitmap into a nine-patch background for a comment bubble's container and then
 * reloads the barrage.
 */
package app.danmaku.ui.item

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import app.common.image.ImageLoader
import app.common.util.ResUtil
import barrage.render.ViewBarrage

class NinePatchLoadCallback(
  private val views: CommentBarrageViews,
  private val centered: Boolean,
  private val scale: Float,
  private val callback: ViewBarrage,
) : ImageLoader.BitmapCallback {
    override fun onSuccess(bitmap: Bitmap) {
        // scale relative to a screen density of 3
        val chatScale = if (ResUtil.getResources2() != null) ResUtil.getResources2()!!.displayMetrics.density / 3f else 1f
        // At density 3, chatScale is 1, so with centered true and a scale of 0.8 the result is
        // 0.8; when centered is false, the scale property is ignored.
        val scale = if (centered) {
            chatScale * scale
        } else {
            chatScale
        }
        val drawable: NinePatchDrawable = ImageLoader.createNinePatch(bitmap, scale)
        ResUtil.setBackground(views.container, drawable)
        callback.reload()
    }

    override fun onFailure(e: Exception?) {
    }

}
