/*
 * Declares the camera switch operations, plus a companion lookup that returns whichever manager
 * the registered switch service currently holds.
 */
package app.live.interact.camera

import app.event3.findViewModel
import live.digitavatar.AvatarType

interface CameraSwitchManager {

    /**
     * 发起相机切换
     */
    fun requestSwitch(pipSwap: Boolean, fourthScreen: Boolean, isFixed: Boolean = false, async: Boolean = false, callback: SwitchCallback? = null)

    fun switchCamera(fromCamera: AvatarType?, toCamera: AvatarType?, checkVideoInput: Boolean, callback: SwitchCallback)

    /**
     * 延迟
     */
    fun setDelay(delay: Long, push: Boolean)

    /** 是否前置摄像头 */
    fun isFrontCamera(): Boolean
    fun parseCameraId(cameraId: String?): Int
    fun hasCamera(cameraId: String?): Boolean
    val isEnabled: Boolean

    companion object {
        /** 按 "ISwitchCameraManager" 查找服务，取出当前的管理器实例 */
        fun getInstance(): CameraSwitchManager? {
            // The safe cast yields null when the object found under that key is not a
            // CameraSwitchService, so callers must handle a null manager.
            return (findViewModel("ISwitchCameraManager") as? CameraSwitchService)?.service?.value
        }
    }
}
