/*
 * Declares the controls of a cast-screen player: scanning for devices, starting a URL on a chosen
 * CastDevice, seeking, pausing, resuming, exiting and releasing. It also has paired add and remove
 * methods for device-change and video listeners.
 */
package app.cast.player

import app.cast.player.listener.CastVideoListener
import com.bytedance.android.livesdk.castscreen.castscreenapi.listener.IDeviceListener

interface CastScreenPlayer {
    /**
     * 设置视频链接和播放位置
     *
     * @param url   视频链接
     * @param position 播放位置
     */
    fun setVideoUrlAndPlay(castDevice: CastDevice, url: String, position: Long, name: String)

    /**
     * This overload takes no position argument, so where playback starts is left to the
     * implementation.
     */
    fun setVideoUrlAndPlay(castDevice: CastDevice, url: String, name: String)

    /**
     * 跳转到指定位置
     *
     * @param position 跳转位置
     */
    fun seekTo(position: Long)

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 恢复播放
     */
    fun resume()

    /**
     * 退出
     */
    fun exit()

    /**
     * 资源释放
     */
    fun release()

    /**
     * 开始扫描设备
     */
    fun scanDevices()

    /**
     * 停止扫描设备
     */
    fun stopScanDevices()

    /**
     * 添加设备链接或断开改变监听
     */
    fun addDeviceChangeListener(listener: IDeviceListener)

    /**
     * 移除设备链接或断开改变监听
     */
    fun removeDeviceChangeListener(listener: IDeviceListener)

    /**
     * 添加视频变化监听
     */
    fun addVideoListener(listener: CastVideoListener)

    /**
     * 移除视频变化监听
     */
    fun removeVideoListener(listener: CastVideoListener)
}
