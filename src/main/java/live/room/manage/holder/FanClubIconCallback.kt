/*
 * Finishes a row's fan-club badge once its image load ends. On success it sets the icon container
 * to 44 dp wide and scales the height by the image's aspect ratio; on failure it only logs and
 * sets the club name.
 */
package live.room.manage.holder

import android.util.Log
import app.common.util.ImageLoader2
import app.common.util.ResUtil
import app.profit.provider.CyvaLiaData
import com.bytedance.android.live.base.model.ImageModel

internal class FanClubIconCallback(
  private val holder: ManageItemViewHolder,
  private val clubInfo: CyvaLiaData
) :
    ImageLoader2.ImageLoadListener {

  override fun onLoadStart(imageModel: ImageModel) {
  }

  override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
    Log.d("LiveRoomAdmin", "fan club icon load failed")
    holder.cyvaLiaNameView.text = clubInfo.clubName
  }

  override fun onLoadSuccess(
      imageModel: ImageModel,
      width: Int,
      height: Int,
      isCached: Boolean
  ) {
    run {
      val layoutParams = holder.cyvaLiaIconLayout.layoutParams
      ResUtil.dpToPxInt(44f).let {
        layoutParams.width = it
        // A 100 x 50 image in a container 132 px wide gives a height of 50 * 132 / 100 = 66 px.
        layoutParams.height = height * it / width
      }
      holder.cyvaLiaIconLayout.layoutParams = layoutParams
    }

    // The club name is set once the badge load finishes, whether it succeeds or fails.
    holder.cyvaLiaNameView.text = clubInfo.clubName
  }
}
