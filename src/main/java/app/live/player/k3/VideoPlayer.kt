/*
 * Declares the contract of a live video player: choosing a source, the prepare, start, pause, stop
 * and release lifecycle, binding a surface or display, frame capture, volume and mute, stream
 * tuning flags, and statistics as JSON.
 */
package app.live.player.k3

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import org.json.JSONObject

interface VideoPlayer {
    /**
     * Passed to open() together with the URL and headers to state what kind of source is being
     * opened.
     */
    enum class SourceType {
        VIDEO, AUDIO, OBS, SCREENSHOT
    }

    /**
     * RUNTIME retention keeps the annotation readable through reflection at run time; the
     * companion object is empty.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PlayerFlag {
        companion object
    }

    fun setHardwareDecode(enable: Boolean)

    /** Turns the player's dynamic super-resolution on or off (the AI service decides). */
    fun setDynamicSrEnabled(enable: Boolean)

    fun prepareAsync()

    fun isPrepared(): Boolean

    fun start()

    fun seekBy(seekMsec: Int)

    fun setDataSource(uri: String)

    fun isPlaying(): Boolean

    fun pause()

    fun stop()

    fun release()

    fun releaseAsync()

    fun setPlaybackSpeed(speed: Float)

    fun setPlayerOption(name: String, value: String)

    fun getLivePlayerState(): String?

    fun getPlayerState(): String?

    fun getCurrentResolution(): String

    fun getVideoSize(): Point

    fun getSurface(): Surface?

    fun setSurface(surface: Surface?)

    fun setDropFrames(dropFrames: Boolean)

    fun setRetainLastFrame(retain: Boolean)

    fun setImageLayout(layout: Int)

    /**
     * The frame arrives through the callback and may be null; getBitmap() returns a nullable frame
     * directly instead.
     */
    fun saveFrame(callback: (Bitmap?) -> Unit)

    fun getBitmap(): Bitmap?

    fun saveFrameWithMeta(metaInfo: Bundle, callback: com.ss.texturerender.VideoSurface.SaveFrameCallback)

    fun setExtraInfo(metaKey: String?, metaValue: String?)

    fun getVoiceDB(): Int

    fun getFirstFrameBlockInfo(): JSONObject?

    fun getStreamFormat(): String

    fun getPlayerVolume(): Float

    fun setPlayerVolume(volume: Float)

    fun setDisplay(surfaceHolder: SurfaceHolder?)

    fun switchResolution(definition: String)

    fun setMute(mute: Boolean)

    fun isOSPlayer(): Boolean

    fun setLowLatency(enabled: Boolean)

    fun setAudioOnly(enabled: Boolean)

    fun setAutoReconnect(autoReconnect: Boolean)

    fun configureBuffer(fastMode: Boolean, flushLatency: Boolean, maxCacheMs: Int)

    fun setLooping(loop: Boolean)

    fun setBackgroundPlay(enable: Boolean)

    /**
     * Takes the URL, request headers and SourceType in one call, unlike setDataSource(), which
     * takes only a URI string.
     */
    fun open(url: String, headers: Map<String, String>, sourceType: SourceType)

    fun getStatistics(): JSONObject
}
