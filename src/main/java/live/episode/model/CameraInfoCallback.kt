/*
 * Callback that delivers a list of camera infos together with the id of the selected camera.
 */
package live.episode.model

import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo

interface CameraInfoCallback {
    fun onCameraListReady(cameraInfos: List<VSCameraInfo>, selectedCameraId: Long)
}
