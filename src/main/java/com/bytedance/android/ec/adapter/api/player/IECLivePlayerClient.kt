/*
 * Declares the contract for a live-stream player client: starting a stream from StreamData,
 * playback and audio control, render tweaks, frame capture and lifecycle hooks. It also exposes
 * read-only state such as format, resolution, volume and logging data. Results that may take time,
 * such as frame grabs, come back through callbacks rather than return values.
 */
package com.bytedance.android.ec.adapter.api.player

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import app.player.api.PlayerEventHub
import app.base.core.ec.player.client.stream.StreamData
import org.json.JSONObject

/**
 * Keep stops code shrinkers from removing or renaming the interface.
 */
@Keep
interface IECLivePlayerClient {
    open var shouldDestroy: Boolean
    open var enableBackgroundStop: Boolean
    val lifecycleOwner: LifecycleOwner?
    fun identifier(): String
    val pullStreamData: String
    open var stopBarrier: Boolean
    val streamFormat: String
    val currentResolution: String
    open var videoSize: Pair<Int, Int>
    open val isMute: Boolean
    val bitmap: Bitmap
    open val isPlaying: Boolean
    open val isVideoHorizontal: Boolean
    open val eventHub: PlayerEventHub?
    open val voiceDB: Int
    open val audioLostFocusTime: Long
    open val bufferFull: Boolean
    open fun curPlayerVolume(): Float
    open val statsLog: JSONObject
    /**
     * markStart is a function given a LifecycleOwner, separate from the no-argument markStart
     * method below.
     */
    open fun stream(
        bidShow: StreamData,
        markStart: (lifecycleOwner: LifecycleOwner) -> Unit
    )

    open fun stop()
    /**
     * Unlike stop(), these context-taking variants report a Boolean result.
     */
    open fun stop(context: Context): Boolean
    open fun stopAndRelease(context: Context): Boolean
    open fun resume()
    open fun pause()
    open fun blur()
    open fun unblur()
    /**
     * Both capture methods deliver a Bitmap that may be null, while the bitmap property is
     * declared non-null.
     */
    open fun saveFrame(callback: (bitmap: Bitmap?) -> Unit)
    open fun getBitmap(callback: (bitmap: Bitmap?) -> Unit)
    open fun mute()
    open fun unmute()
    open fun setPlayerVolume(volume: Float)
    open fun switchResolution(resolution: String)
    open fun clipRenderViewVertical(topRatio: Int, bomRatio: Int)
    open fun setImageLayout(type: Int)
    open fun disableVideoRender(disable: Boolean)
    open fun sendLiveLogAsync(jsonObject: JSONObject)
    open fun preCreateSurface(context: Context): Boolean
    open fun markStart()
    open fun resetMark()
    open fun onBackground()
    open fun onForeground()
    open fun clearObservers()
    open fun seekBy(delta: Int)
}
