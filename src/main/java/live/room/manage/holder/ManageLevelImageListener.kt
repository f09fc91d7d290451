/*
 * Resizes a row's level badge once its image loads, keeping the image's aspect ratio; start and
 * failure do nothing.
 */
package live.room.manage.holder

import com.bytedance.android.live.base.model.ImageModel
import app.common.util.ScreenUtils2
import app.common.util.ImageLoader2

class ManageLevelImageListener(val holder: ManageItemViewHolder) : ImageLoader2.ImageLoadListener {
    override fun onLoadStart(imageModel: ImageModel) {}

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {}

    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isCached: Boolean) {
        val layoutParams = holder.levelView.layoutParams
        layoutParams.width = ScreenUtils2.dpToPxInt(28f)
        // Height follows the ratio: if 28dp is 84px, a 56x28 image gives 84*28/56 = 42px.
        layoutParams.height = layoutParams.width * height / width
        holder.levelView.layoutParams = layoutParams
    }
}
