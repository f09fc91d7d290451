/*
 * Image-load listener for a banned user's avatar: on failure it sets the default small head
 * drawable on the holder's headView, while start and success leave the view to the loader.
 */
package app.live.roomadmin.banlist.item

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import app.common.util.ImageLoader2

class AvatarLoadCallback(private val holder: BanUserViewHolder) : ImageLoader2.ImageLoadListener {

    override fun onLoadStart(imageModel: ImageModel?) {}

    override fun onLoadFailed(imageModel: ImageModel?, exception: Exception?) {
        holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
    }

    override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int, animated: Boolean) {}
}
