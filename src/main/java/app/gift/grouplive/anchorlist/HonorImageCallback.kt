/*
 * Image-load listener that resizes a row's honor-level icon when its image loads. Failure and load
 * start have no effect.
 */
package app.gift.grouplive.anchorlist

import com.bytedance.android.live.base.model.ImageModel
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2

/**
 * 用户荣誉等级icon
 */
class HonorImageCallback(
        val holder: GiftUserListDialog.UserViewHolder
) : ImageLoader2.ImageLoadListener {
    override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int, fromCache: Boolean) {
        val params = holder.honorView.layoutParams
        params.width = ScreenUtils2.dpToPxInt(30F)
        // The height keeps the aspect ratio at a fixed 30dp width. For example, a 60x20 image at
        // density 2 gives a width of 60px and a height of 20px.
        params.height = params.width * height / width
        holder.honorView.layoutParams = params
    }

    override fun onLoadFailed(imageModel: ImageModel?, e: Exception?) {
    }

    override fun onLoadStart(imageModel: ImageModel?) {
    }
}
