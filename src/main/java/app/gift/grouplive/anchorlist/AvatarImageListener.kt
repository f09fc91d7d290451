/*
 * Toggles the holder's background image with the outcome of an ImageLoader2 load: the image is
 * shown on success and hidden on failure. The callbacks only change view visibility.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel

/**
 * 背景图加载完成后, 可见
 */
class AvatarImageListener(private val holder: GroupLiveCountdownHolder) :
    ImageLoader2.ImageLoadListener {

    override fun onLoadFailed(model: ImageModel, e: java.lang.Exception) {
        holder.backgroundImg.visibility = View.GONE
    }

    override fun onLoadSuccess(model: ImageModel, w: Int, h: Int, animatable: Boolean) {
        holder.backgroundImg.visibility = View.VISIBLE
    }

    override fun onLoadStart(model: ImageModel?) {
        holder.pkAvatarBorder.visibility = View.VISIBLE
    }
}
