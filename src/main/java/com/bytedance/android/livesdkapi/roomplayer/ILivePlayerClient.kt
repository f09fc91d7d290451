/*
 * Declares the contract for one live player client. A nested Provider builds clients by id, show
 * mode and preview scene. The client itself exposes playback controls, render view and surface
 * binding, frame capture, state queries and logging hooks, with several settings given as get/set
 * pairs.
 */
package com.bytedance.android.livesdkapi.roomplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import app.live.Marker
import app.live.model3.LiveMode
import app.overlay.ui.PlayerView
import com.bytedance.android.livesdk.player.State
import com.ss.texturerender.VideoSurface
import live.room.core.ComponentProvider
import live.room.core.LiveEventReporter
import live.room.core.LiveRoomConfig
import live.room.core.LiveRoomController
import live.room.core.PreviewScene
import live.room.core.ShowMode
import org.json.JSONObject

@Keep
interface ILivePlayerClient {

    /**
     * Factory keyed by id and scene; the two provide overloads differ only in whether the id is a
     * Long or a String.
     */
    @Keep
    interface Provider : Marker {
        fun getClientIdentifier(id: Long, scene: PreviewScene): String
        fun provide(id: Long, showMode: ShowMode, scene: PreviewScene): ILivePlayerClient
        fun provide(id: String, showMode: ShowMode, scene: PreviewScene): ILivePlayerClient
    }

    fun businessManager(): ComponentProvider

    fun markStart()

    fun resetMark()

    val lifecycleOwner: LifecycleOwner

    fun getEventHub(): IRoomEventHub

    fun identifier(): String

    /**
     * Returns a nullable pair, so callers must handle a missing size.
     */
    fun getVideoSize(): Pair<Int, Int>?

    fun setVideoSize(videoSize: Pair<Int, Int>)

    fun useScene(): PreviewScene

    fun setUseScene(useScene: PreviewScene)

    fun getRoomEngine(): LiveRoomController?

    fun setRoomEngine(roomEngine: LiveRoomController?)

    fun getEnableBackgroundStop(): Boolean

    fun setEnableBackgroundStop(enable: Boolean)

    fun getLiveMode(): LiveMode?

    fun isMute(): Boolean

    fun curPlayerVolume(): Float

    fun getVoiceDB(): Int

    fun isPlaying(): Boolean

    /**
     * Synchronous form returning a nullable Bitmap; a callback form taking onResult is declared
     * further down.
     */
    fun getBitmap(): Bitmap?

    fun getCurrentResolution(): String

    fun getStreamFormat(): String

    fun isRtsStream(): Boolean

    fun getCurrentState(): State

    fun sendLiveLogAsync(data: JSONObject?)

    fun setPlayerVolume(volume: Float)

    fun setImageLayout(scaleType: Int)

    /**
     * Starts playback for the given room config; the optional callback receives a LifecycleOwner
     * and defaults to null.
     */
    fun stream(liveRoomConfig: LiveRoomConfig, callback: ((LifecycleOwner) -> Unit)? = null)

    /**
     * Takes no context and returns nothing, unlike the stop(Context?) overload further down that
     * reports a Boolean.
     */
    fun stop()

    fun pause()

    fun resume()

    fun mute()

    fun unmute()

    fun blur()

    fun unblur()

    /**
     * May return null, while changeRenderView and bindRenderView both take a non-null PlayerView.
     */
    fun getRenderView(): PlayerView?

    fun changeRenderView(texturePlayerView: PlayerView)

    fun setFrameCallback(frameCallback: IFrameCallback?)

    fun getPlayerSurface(): Surface?

    fun onBackground()

    fun onForeground()

    fun getAudioLostFocusTime(): Long

    fun setShouldDestroy(shouldDestroy: Boolean)

    fun getShouldDestroy(): Boolean

    fun bindRenderView(renderView: PlayerView)

    fun getViewSurfaceTexture(): SurfaceTexture?

    fun getViewSurface(): Surface?

    fun disableVideoRender(disbale: Boolean)

    fun preCreateSurface(context: Context): Boolean

    fun getBufferFull(): Boolean

    fun getPullStreamData(): String?

    fun setStopBarrier(value: Boolean)

    fun getStatsLog(): JSONObject?

    fun seekBy(time: Int)

    /**
     * Both stop variants accept a null context and return a Boolean result.
     */
    fun stop(context: Context?): Boolean
    fun stopAndRelease(context: Context?): Boolean

    fun getStopBarrier(): Boolean

    fun logger(): IPlayerLogger?

    fun createScene(): PreviewScene

    fun getLivePlayerState(): String?

    fun monitorLogger(): LiveEventReporter

    fun getPlayerState(): String?

    fun switchResolution(resolution: String)

    fun isVideoHorizontal(): Boolean

    fun getFirstFrameBlockInfo(): JSONObject?

    fun getBitmap(onResult: (Bitmap?) -> Unit)

    /**
     * Delivers a nullable Bitmap through the callback; AbsLivePlayerView.saveFrame forwards here.
     */
    fun saveFrame(callback: (Bitmap?) -> Unit)

    /**
     * Uses the VideoSurface SaveFrameCallback type and a Bundle of options instead of a Kotlin
     * lambda.
     */
    fun saveByteBuffer(options: Bundle, callback: VideoSurface.SaveFrameCallback)

    fun clearObservers()

    fun setDsr(dsr: Boolean)

    fun clipRenderViewVertical(cropTopHeight: Int, cropBottomHeight: Int)

}
