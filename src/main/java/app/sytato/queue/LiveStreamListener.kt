package app.sytato.queue

import android.view.SurfaceView
import android.view.TextureView
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore

/**
 * Hears the events of a guest-link RTC session that RtcManager posts on the main thread. Every
 * callback is optional: a listener overrides only the ones it needs.
 */
interface LiveStreamListener {
    fun onInteractConfig(config: LiveCore.InteractConfig) {}
    fun onStartError(code: Long, exception: Exception?) {}
    fun onStopError(code: Long, exception: Exception?) {}
    fun onWarning(code: Long, exception: Exception?) {}
    fun onStreamStart(code: Long) {}
    fun onStreamStats(code: Long, value: Int) {}
    fun onJoinChannelSuccess() {}
    fun onLeaveChannelSuccess() {}
    fun onInteractMessage(message: String) {}
    fun onUserJoined(interactId: String) {}
    fun onUserLeft(interactId: String, reason: Long) {}
    fun onArraysChanged(interactIds: Array<String>?, talking: BooleanArray?, volumes: IntArray?) {}
    fun onFirstRemoteAudio(interactId: String) {}
    fun onFirstRemoteVideoSurface(interactId: String?, view: SurfaceView, width: Int, height: Int) {}
    fun onFirstRemoteVideoTexture(interactId: String?, view: TextureView, width: Int, height: Int) {}
    fun onFirstRemoteVideoLayer(interactId: String?, layer: ILayerControl.ILayer, width: Int, height: Int) {}
    fun onRemoteVideoViewSurface(interactId: String?, view: SurfaceView, width: Int, height: Int) {}
    fun onRemoteVideoViewTexture(interactId: String?, view: TextureView, width: Int, height: Int) {}
    fun onRemoteVideoViewLayer(interactId: String?, layer: ILayerControl.ILayer, width: Int, height: Int) {}
    fun onRemoteAudioStateChanged(interactId: String, enabled: Boolean?) {}
    fun onRemoteVideoStateChanged(interactId: String, enabled: Boolean?) {}
    fun onRemoteStreamStateChanged(interactId: String, state: Int, reason: Int) {}
}
