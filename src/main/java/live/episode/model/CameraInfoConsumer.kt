/*
 * Handles the camera-info response from the loader's request. It publishes the camera list into
 * the VsPlayerContext found through the DataCenter, both as the cameraInfoEvent value and on the
 * room's episode extra.
 */
package live.episode.model

import app.live.room.VsPlayerContext
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CameraInfoConsumer(
    val loader: CameraInfoLoader,
    val dataCenter: DataCenter,
) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        // The cast runs before the patch check, so a value that is not an ApiResponse throws here.
        val resp = t as ApiResponse3<MultiCameraInfo>
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    resp
                ), this, changeQuickRedirect, false, 48472
            ).isSupported
        ) {
            return
        }
        val cameraInfos = resp.data?.vsCameraInfos
        val finalCameraInfos: MutableList<VSCameraInfo>?
        if (cameraInfos != null && cameraInfos.isNotEmpty()) {
            finalCameraInfos = cameraInfos
        } else {
            finalCameraInfos = ArrayList<VSCameraInfo>()
        }
        VsPlayerContext.findByCenter(dataCenter)?.cameraInfoEvent?.value = finalCameraInfos
        VsPlayerContext.findByCenter(dataCenter)?.room?.value?.episodeExtra?.cameraInfos = finalCameraInfos
    }
}
