package app.link.camera.reply

import android.graphics.Bitmap
import app.logging.LogUtils

open class InteractStateEditor : SceneTag {
    var cameraWaiting = false
    var avatarWaiting = false
    var viewVisible = false
        private set
    private val openCameraIds = HashSet<String>()
    private val shownBitmaps = HashMap<Int, Bitmap>()

    fun isCameraOpen(linkId: String): Boolean = openCameraIds.contains(linkId)

    fun isCameraAvailable(userId: Long): Boolean = true

    fun openCamera(userId: Long) {
        openCameraIds.add(userId.toString())
        cameraWaiting = true
        LogUtils.info(TAG, "open camera $userId")
    }

    fun closeCamera(userId: Long) {
        openCameraIds.remove(userId.toString())
        cameraWaiting = false
        LogUtils.info(TAG, "close camera $userId")
    }

    fun setViewVisible(visible: Boolean) {
        viewVisible = visible
    }

    fun onBitmapShown(index: Int, scene: SwitchScene, bitmap: Bitmap) {
        shownBitmaps[index] = bitmap
        if (!scene.silent) {
            LogUtils.info(TAG, "bitmap shown index=$index scene=$scene")
        }
        setViewVisible(true)
    }

    fun refuseReply() {
        cameraWaiting = false
        avatarWaiting = false
    }

    fun trackAction(action: String) {
        LogUtils.info(TAG, "action $action")
    }

    companion object {
        private const val TAG = "garvinia_link_camera"
    }
}
