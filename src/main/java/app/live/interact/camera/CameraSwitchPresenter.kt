package app.live.interact.camera

import live.digitavatar.AvatarType

/**
 * 相机切换 Presenter
 */
interface CameraSwitchPresenter {

    /**
     * Presenter 忙碌状态
     */
    val isBusy: Boolean

    /**
     * 交换摄像头
     */
    fun swapCameras(foreground: AvatarType?, background: AvatarType?, callback: SwitchCallback)

    /**
     * 应用目标摄像头状态
     */
    fun applyState(swapCamera: Boolean, fit: Boolean, blur: Boolean, reactivate: Boolean, callback: SwitchCallback?)
}
