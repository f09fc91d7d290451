package live.episode.model

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import com.bytedance.common.utility.UIUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Holds one camera item's views and the callback that receives clicks on it.
 */
class CameraViewHolder(
    var rootView: View,
    callback: CameraClickCallback
) : RecyclerView.ViewHolder(rootView) {
    companion object ViewHolderCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val coverView: HSImageView
    val coverContainer: View
    val titleView: TextView
    var callBack: CameraClickCallback
    val livingView: SimpleDraweeView
    val maskView: View
    /**
     * Set by the binding code; stays null until then.
     */
    var cameraInfo: VSCameraInfo? = null

    init {
        coverView = rootView.findViewById(R.id.vs_camera_cover)
        coverContainer = rootView.findViewById<View>(R.id.vs_camera_cover_container)
        titleView = rootView.findViewById(R.id.vs_camera_title)
        livingView = rootView.findViewById(R.id.vs_camera_living)
        maskView = rootView.findViewById<View>(R.id.vs_camera_mask)
        callBack = callback
    }

    /**
     * Sizes the cover to a fixed 40dp height. Zero or negative sizes are ignored, which also
     * avoids dividing by zero.
     */
    fun updateCoverSize(vWidth: Int, vHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    vWidth,
                    vHeight
                ), this, changeQuickRedirect, false, 48494
            ).isSupported
        ) {
            return
        }
        if (vWidth <= 0 || vHeight <= 0) return
        val layoutParams = coverView.layoutParams
        // Landscape sources get a fixed 72dp width.
        if (vWidth > vHeight) {
            layoutParams.width = UIUtils.dip2Px(AppHolder.application, 72f).toInt()
        } else {
            // Portrait width is 40 times height over width. Example: 720x1280 gives 1280 * 40 /
            // 720, about 71.1dp.
            val coverWidth = vHeight * 40f / vWidth
            layoutParams.width = UIUtils.dip2Px(AppHolder.application, coverWidth).toInt()
        }
        layoutParams.height = UIUtils.dip2Px(AppHolder.application, 40f).toInt()
        coverView.setLayoutParams(layoutParams)
    }

    interface CameraClickCallback {
        fun onCameraClick(cameraInfo: VSCameraInfo)
    }
}
