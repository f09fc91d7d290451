/*
 * Shows a loaded egg image in the egg barrage's icon and reloads the barrage.
 */
package app.danmaku.ui.item

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.live.image.ImageLoader.LoadResult
import app.live.image.ImageLoader.LoadCallback
import barrage.render.ViewBarrage

class BitmapDrawableCallback(
  private val eggViews: EggBarrageViews,
  private val barrageItem: ViewBarrage,
) : LoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        // A mutable ARGB_8888 copy is used because copy can return null or fail, which the next
        // check covers, and then it is wrapped in a drawable.
        val bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (bitmap == null || bitmap.isRecycled) return
        eggViews.eggIcon.setImageDrawable(BitmapDrawable(bitmap))
        barrageItem.reload()
    }

    override fun onFailure(result: LoadResult?) {
    }

}
