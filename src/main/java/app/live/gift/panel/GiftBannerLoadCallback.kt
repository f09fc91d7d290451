/*
 * Image-load listener for the banner logo: once the image loads, it widens the holder's left logo
 * so the image keeps its aspect ratio at the holder's icon offset height.
 */
package app.live.gift.panel

import app.common.util.ImageLoader2.ImageLoadListener
import com.bytedance.android.live.base.model.ImageModel

class GiftBannerLoadCallback(val holder: GiftItemViewHolder) : ImageLoadListener {
    override fun onLoadStart(m: ImageModel) {}
    override fun onLoadFailed(m: ImageModel, e: Exception) {}
    override fun onLoadSuccess(m: ImageModel, w: Int, h: Int, a: Boolean) {
        if (w != 0 && h != 0) {
            val lp = holder.leftLogo.getLayoutParams()
            // Worked example: with an iconOffset of 40 and a 60 by 20 image, the width becomes 40
            // / 20 * 60 = 120.
            lp.width = ((holder.iconOffset / h * w)).toInt()
            holder.leftLogo.setLayoutParams(lp)
        }
    }
}
