package app.danmaku.ui.item

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.image.ImageLoader
import app.live.message.EggItem
import barrage.render.ViewBarrage
import com.bytedance.android.live.interactivity.R

/**
 * eggIcon is resolved from the itemView given at construction; replacing itemView later does not
 * update it.
 */
class EggBarrageViews(
  itemView: View,
  var eggItem: EggItem,
) {
    var itemView = itemView
    val eggIcon: ImageView = this.itemView.findViewById<ImageView>(R.id.barrage_egg)

    /**
     * Sizes the egg icon to [widthDp] wide and keeps the egg's width-to-height ratio; an egg without a
     * height is square (CommentBarrageWidget).
     */
    fun createLayout(widthDp: Float) {
        val width = ScreenUtils2.dpToPxInt(widthDp)
        val height = if (eggItem.width > 0 && eggItem.height > 0) {
            (width * eggItem.height.toFloat() / eggItem.width).toInt()
        } else {
            width
        }
        eggIcon.layoutParams = (eggIcon.layoutParams ?: FrameLayout.LayoutParams(width, height)).also {
            it.width = width
            it.height = height
        }
        itemView.layoutParams = itemView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Loads the egg's image into the icon; the barrage is rendered again once it arrives, and then
     * keeps that picture (as GiftImageCallback does for gift icons).
     */
    fun fetchImageResource(barrage: ViewBarrage) {
        val image = eggItem.image ?: return
        ServiceLocator.getService(ImageLoader::class.java)?.loadLegacyImage(image, object : ImageLoader.LoadCallback {
            override fun onSuccess(bitmap: Bitmap?) {
                if (bitmap == null || bitmap.isRecycled) return
                eggIcon.setImageBitmap(bitmap)
                barrage.reload()
                barrage.lockBitmap()
            }

            override fun onFailure(result: ImageLoader.LoadResult?) {}
        })
    }
}
