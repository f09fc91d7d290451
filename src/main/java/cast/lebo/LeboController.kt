/*
 * Stands in for a cast-screen player when casting is not supported: it holds at most one device
 * listener, answers every scan by passing that listener an empty device list, and ignores all
 * playback and video-listener calls. A scan reports nothing if no listener was added first.
 */
package cast.lebo

import com.bytedance.android.livesdk.castscreen.castscreenapi.listener.IDeviceListener
import app.cast.player.CastDevice
import app.cast.player.CastScreenPlayer
import app.cast.player.listener.CastVideoListener

/**
 * 不支持乐播投屏时使用的空实现，扫描设备时返回空列表
 */
class LeboController : CastScreenPlayer {

    private var listener : IDeviceListener? = null

    override fun addDeviceChangeListener(listener : IDeviceListener) {
        this.listener = listener
    }

    override fun release() {
        this.listener = null
    }

    /**
     * Clears the single stored listener whatever argument is passed, even a listener that was
     * never added.
     */
    override fun removeDeviceChangeListener(listener : IDeviceListener) {
        this.listener = null
    }

    override fun scanDevices() {
        listener?.onDeviceChange(listOf())
    }

    override fun stopScanDevices() {

    }

    override fun setVideoUrlAndPlay(device : CastDevice, url: String, startPos: Long, videoName: String) {
    }

    override fun setVideoUrlAndPlay(device: CastDevice, url: String, videoName: String) {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun exit() {
    }

    override fun seekTo(position : Long) {
    }

    override fun addVideoListener(listener: CastVideoListener) {
    }

    override fun removeVideoListener(listener : CastVideoListener) {
    }

}
