package app.sytato.queue

import android.view.SurfaceView
import android.view.TextureView
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore

/**
 * Hears the events of a link RTC session that RtcManager and AnchorRtcManager post on the main
 * thread, under the names BaseVoiceChatWidget implements. Every callback is optional: a listener
 * overrides only the ones it needs.
 */
interface LiveStreamListener {
    fun onInteractReset() {}
    fun onInteractConfig(config: LiveCore.InteractConfig) {}
    /** Error -1 (start failed), -2 (stop failed) and -3 (warning). */
    fun onStreamErrorA(code: Long, exception: Exception?) {}
    fun onStreamErrorB(code: Long, exception: Exception?) {}
    fun onStreamErrorC(code: Long, exception: Exception?) {}
    fun onStreamIdle() {}
    fun onStreamStart(code: Long) {}
    fun onStreamStats(current: Long, total: Long) {}
    /** Info 4: the start succeeded (the channel is joined). */
    fun onStreamReady() {}
    /** Info 5: the channel is left. */
    fun onStreamStop() {}
    /** Info 6: a room message. */
    fun onInteractClosed(message: String) {}
    /** Info 7: a user joined. */
    fun onInteractId(interactId: String) {}
    /** Info 8: a user left, with the reason. */
    fun onTimeChanged(interactId: String?, reason: Long) {}
    fun onArraysChanged(interactIds: Array<String>?, talking: BooleanArray?, volumes: IntArray?) {}
    /** Info 10: the first remote audio. */
    fun onInteractOpened(interactId: String?) {}
    /** Info 11: the first remote video, by the kind of view. */
    fun onSurfaceAdded(interactId: String?, view: SurfaceView?, width: Int, height: Int) {}
    fun onTextureAdded(interactId: String?, view: TextureView?, width: Int, height: Int) {}
    fun onLayerAdded(interactId: String?, layer: ILayerControl.ILayer?, width: Int, height: Int) {}
    /** Info 14: the remote video view changed. */
    fun onSurfaceChanged(interactId: String?, view: SurfaceView?, width: Int, height: Int) {}
    fun onTextureChanged(interactId: String?, view: TextureView?, width: Int, height: Int) {}
    fun onLayerChanged(interactId: String?, layer: ILayerControl.ILayer?, width: Int, height: Int) {}
    fun onSizeChanged(interactId: String?, width: Int, height: Int) {}
    /** Info 15 and 16: the remote audio and video state. */
    fun onInteractToggle(interactId: String?, enabled: Boolean?) {}
    fun onInteractEnabled(interactId: String?, enabled: Boolean?) {}
    /** Info 19: the remote stream state (RtcManager only). */
    fun onRemoteStreamStateChanged(interactId: String, state: Int, reason: Int) {}
}
