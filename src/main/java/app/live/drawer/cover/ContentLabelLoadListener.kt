/*
 * Widens the holder's content label to match its loaded image's aspect ratio; the start and
 * failure callbacks do nothing.
 */
package app.live.drawer.cover

import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel

class ContentLabelLoadListener(val holder: DrawerCoverViewHolder) :
    ImageLoader2.ImageLoadListener {
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isAnimated: Boolean) {
        val lp = holder.contentLabel!!.layoutParams
        // The height is kept and the width is scaled from it: a height of 40 with a 120x60 image
        // gives a width of 80.
        lp.width = (lp.height * (width.toFloat() / height)).toInt()
        holder.contentLabel!!.setLayoutParams(lp)
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {}
    override fun onLoadStart(imageModel: ImageModel) {}
}
