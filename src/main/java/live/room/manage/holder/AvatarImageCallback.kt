/*
 * Image-load listener for a ban-list row's avatar: on failure it swaps in the small default head
 * drawable, while start and success leave the view as the loader set it.
 */
package live.room.manage.holder

import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R

internal class AvatarImageCallback(private val holder:ManageItemViewHolder) : ImageLoader2.ImageLoadListener {
  override fun onLoadStart(imageModel: ImageModel) {
  }

  override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
    holder.headView.setImageResource(
        R.drawable.garvinia_ic_default_head_small)
  }

  override fun onLoadSuccess(
      imageModel: ImageModel,
      width: Int,
      height: Int,
      isCached: Boolean
  ) {
  }

}
