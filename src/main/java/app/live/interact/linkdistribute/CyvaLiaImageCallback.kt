/*
 * Resizes a rank row's badge image after it loads. It keeps the image's aspect ratio at a fixed
 * 16dp height, then gives the club name view the same box and fills in its text. The start and
 * failure callbacks do nothing, so a failed load leaves the row unchanged.
 */
package app.live.interact.linkdistribute

import android.widget.ImageView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.CyvaLiaData
import com.bytedance.common.utility.UIUtils
import app.common.util.ResUtil
import app.common.util.ImageLoader2.ImageLoadListener

/**
 * 粉丝徽章图片加载回调
 */
class CyvaLiaImageCallback(private val holder: RankListAdapter.RankViewHolder, private val cyvaLia: CyvaLiaData) :
    ImageLoadListener {

    override fun onLoadStart(imageModel: ImageModel) {
        // no-op
    }

    override fun onLoadFailed(imageModel: ImageModel, exception: Exception) {
        // no-op
    }

    override fun onLoadSuccess(
        imageModel: ImageModel,
        width: Int,
        height: Int,
        isDrawable: Boolean
    ) {
        val badgeView: ImageView? = holder.fansIcon
        // Nothing is resized or labelled when the holder has no badge view.
        if (null != badgeView) {
            val layoutParams = badgeView.layoutParams
            val toHeight: Int = ResUtil.dpToPxInt(16f)
            // Width follows the aspect ratio. For example, toHeight 48px with a 60x20 image gives
            // 48*60/20 = 144px in integer math.
            val toWidth: Int = toHeight * width / height
            layoutParams.height = toHeight
            layoutParams.width = toWidth
            badgeView.setLayoutParams(layoutParams)
            UIUtils.updateLayout(holder.fansGroupName, toWidth, toHeight)
            UIUtils.setText(holder.fansGroupName, cyvaLia.clubName)
        }
    }
}
