package app.live.roommanage.admin

import android.util.Log
import android.view.ViewGroup
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import app.profit.provider.CyvaLiaData
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Sizes the fan club icon container to the loaded image and fills in the club name once the icon
 * load ends, loaded or failed.
 */
class FanClubIconLoadListener(
    val holder: ManageUserViewHolder,
    val colorInfo: CyvaLiaData
) : ImageLoader2.ImageLoadListener {
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, hasAnim: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageModel, width, height, (if (hasAnim) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                41217
            ).isSupported
        ) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams = holder.cyvaLiaIconLayout.layoutParams
        layoutParams.width = ScreenUtils2.dpToPxInt(44f)
        // Scales the height to keep the aspect ratio at a fixed 44dp width, for example 100x50 px
        // at 132 px wide gives 66 px. A width of 0 would throw.
        layoutParams.height = height * layoutParams.width / width
        holder.cyvaLiaIconLayout.layoutParams = layoutParams
        // The name is set once the icon load finishes, whether it succeeds or fails.
        holder.cyvaLiaNameView.text = colorInfo.clubName
    }
    override fun onLoadStart(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageModel), this, changeQuickRedirect, false, 41219).isSupported) {
            return
        }
    }
    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageModel, e), this, changeQuickRedirect, false, 41218).isSupported) {
            return
        }
        Log.d("LiveRoomAdmin", "fan club icon load failed")
        holder.cyvaLiaNameView.text = colorInfo.clubName
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
