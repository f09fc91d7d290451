/*
 * A click listener that passes the camera info it was built with to the holder's callBack. It
 * reads callBack at click time, so it reaches whichever callback the holder has when the tap
 * happens.
 */
package live.episode.model

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CameraClickHandler(
    val holder: CameraViewHolder,
    val cameraInfo: VSCameraInfo
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // When the hot-patch proxy reports the call handled, the forwarding is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    v
                ), this, changeQuickRedirect, false, 48491
            ).isSupported
        ) {
            return
        }
        holder.callBack.onCameraClick(cameraInfo)
    }
}
