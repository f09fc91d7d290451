/*
 * Resizes a ban-list row's level icon once its image loads. The icon is pinned to 28dp wide and
 * its height is scaled to keep the image's aspect ratio. The start and failure callbacks do
 * nothing beyond the PatchProxy check.
 */
package app.live.roomadmin.banlist.item

import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LevelImageListener(@JvmField val viewHolder: BanUserViewHolder) : ImageLoader2.ImageLoadListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    override fun onLoadStart(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf<Any>(imageModel), this, changeQuickRedirect, false, 41480).isSupported) return
    }

    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isAnimated: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(imageModel, width, height, (if (isAnimated) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                41478
            ).isSupported
        ) return

        // The width is set before the height is computed because the height formula reads it.
        // Multiplying before dividing keeps integer precision: an 84x30 image with 28dp at 56px
        // gives 30*56/84 = 20px high.
        val layoutParams = viewHolder.levelIconView.getLayoutParams()
        layoutParams.width = ScreenUtils2.dpToPxInt(28.0f)
        layoutParams.height = height * layoutParams.width / width
        viewHolder.levelIconView.setLayoutParams(layoutParams)
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any>(imageModel, e), this, changeQuickRedirect, false, 41479).isSupported) return
    }

}
