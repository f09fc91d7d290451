/*
 * Image-load listener that sizes a row's fans-group badge once its image arrives, then shows the
 * club name. Failure and load start are ignored.
 */
package app.gift.grouplive.anchorlist

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.common.utility.UIUtils
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import app.profit.provider.CyvaLiaData

/**
 * 用户勋章
 */
class FansGroupImageCallback(
    val holder: GiftUserListDialog.UserViewHolder,
    val fansGroup: CyvaLiaData
) : ImageLoader2.ImageLoadListener {
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, fromCache: Boolean) {
        val params = holder.fansIconView.layoutParams
        params.height = ScreenUtils2.dpToPxInt(16F)
        // The width keeps the image's aspect ratio at the fixed 16dp height. For example, a 64x32
        // image at density 2 gives a height of 32px and a width of 64px.
        params.width = params.height * width / height
        holder.fansIconView.layoutParams = params
        UIUtils.updateLayout(holder.fansGroupNameView, params.width, params.height)
        UIUtils.setText(holder.fansGroupNameView, fansGroup.clubName)
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
    }

    override fun onLoadStart(imageModel: ImageModel) {
    }

}
