package app.live.roomadmin.banlist.item

import android.util.Log
import com.bytedance.android.live.base.model.ImageModel
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import app.profit.provider.CyvaLiaData

/**
 * Listener for medal icon loads. On success the icon container is sized to the image's aspect
 * ratio; the club name is filled in whether the load succeeds or fails.
 */
class FanClubIconCallback(
    private val holder: BanUserViewHolder,
    private val fanClubInfo: CyvaLiaData?
) : ImageLoader2.ImageLoadListener {

    override fun onLoadStart(imageModel: ImageModel?) {}

    override fun onLoadFailed(imageModel: ImageModel?, exception: Exception?) {
        Log.d("LiveRoomAdmin", "fan club icon load failed")
        holder.cyvaLiaNameView.text = fanClubInfo?.clubName
    }

    override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int, animated: Boolean) {
        val layoutParams = holder.cyvaLiaLayout.layoutParams
        layoutParams.width = ScreenUtils2.dpToPxInt(44f)
        // The width is fixed at 44dp and the height keeps the image ratio. For example, a 100x50
        // image at 132px wide gives 66px. A width of zero would divide by zero.
        layoutParams.height = layoutParams.width * height / width
        holder.cyvaLiaLayout.layoutParams = layoutParams
        // Throws if the club data is null. The adapter passes data it has already checked for
        // null.
        holder.cyvaLiaNameView.text = fanClubInfo!!.clubName
    }
}
