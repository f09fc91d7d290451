/*
 * Ties the PK avatar border's visibility to an ImageLoader2 load: the border is shown as soon as
 * loading starts, stays shown on success, and is hidden if the load fails.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel

/**
 * PK头像边框图加载完成后, 可见
 */
class VisibilityImageListener(private val holder: GroupLiveCountdownHolder) :
    ImageLoader2.ImageLoadListener {

    override fun onLoadFailed(model: ImageModel, e: java.lang.Exception) {
        holder.pkAvatarBorder.visibility = View.GONE
    }

    override fun onLoadSuccess(model: ImageModel, w: Int, h: Int, animatable: Boolean) {
        holder.pkAvatarBorder.visibility = View.VISIBLE
    }

    override fun onLoadStart(model: ImageModel?) {
        holder.pkAvatarBorder.visibility = View.VISIBLE
    }
}
