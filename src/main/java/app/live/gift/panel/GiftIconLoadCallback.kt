/*
 * Image-load listener for the diamond icon: a failure hides the icon (8 is GONE), and a success
 * shows it with its width set to match the loaded image's aspect ratio.
 */
package app.live.gift.panel

import app.common.util.ImageLoader2.ImageLoadListener
import com.bytedance.android.live.base.model.ImageModel

class GiftIconLoadCallback(val holder: GiftItemViewHolder) : ImageLoadListener {
    override fun onLoadStart(m: ImageModel) {}
    override fun onLoadFailed(m: ImageModel, e: Exception) { holder.diamondLeftIcon.setVisibility(8) }
    override fun onLoadSuccess(m: ImageModel, w: Int, h: Int, a: Boolean) {
        val lp = holder.diamondLeftIcon.getLayoutParams()
        // The height stays fixed and only the width follows the image: a 30 px height with a 40 by
        // 20 image gives a width of 60.
        lp.width = (lp.height * (w / h.toFloat())).toInt()
        holder.diamondLeftIcon.setLayoutParams(lp)
        holder.diamondLeftIcon.setVisibility(0)
    }
}
