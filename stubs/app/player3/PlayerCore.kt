package app.player3

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.Surface
import android.view.SurfaceHolder
import app.player3.stats.StatsSnapshot
import com.ss.texturerender.VideoSurface
import com.ss.ttm.player.MediaPlayer
import liveplayer.net.PlayerNetworkMonitor
import media.playurl.VideoSource
import player.sdk.DrawerEventListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the live streaming/playback engine that the app drives as `PlayerCore`
 * (PlayerBuilder builds it, LivePlayer calls it on its play thread; its listener is
 * player.sdk.DrawerEventListener). The engine is outside code that can't be had: this one plays
 * nothing, creates no media player and reports no frames; it keeps the options, sources, states
 * and statistics that are set, so the app's getters read back what it set. Only the members that
 * the app's callers use.
 */
class PlayerCore(builder: Builder) {

    /** The engine's network client; the stand-in makes no requests. */
    interface NetworkClient

    /** Reads an engine setting by key, with a default. */
    interface SettingReader {
        fun <T : Any> a(key: String, defaultValue: T): T
    }

    /** What the builder set; the stand-in keeps it. */
    class Builder(val a: Context?) {
        var b: DrawerEventListener? = null
        var c: Any? = null
        var d: NetworkClient? = null
        var e: SettingReader? = null
        var f: Boolean = false
        var g: Int = 0
        var h: Int = 0
    }

    /** Engine configuration fields the builder sets. */
    class Config {
        @JvmField var A2: Boolean = false
        @JvmField var f0: Any? = null
    }

    /** The engine's state towards the app (LivePlayer reads its name as the live player state). */
    enum class LiveState { IDLE, PLAYED, PAUSED, STOPPED }

    /** The media player's own state. */
    enum class PlayerState { IDLE, PREPARING, PREPARED, ERROR }

    /** Timing points of the current play, in ms (-1 until reached). */
    class Metrics {
        var startPlayTime: Long = -1
        var dnsEnd: Long = -1
        var first_frame_render_end: Long = -1
        var pushBitrate: Long = -1
        var pushFps: Long = -1
        var delay: Long = -1
        var seiSource: String = "none"
        var audioBufferTimeOnFirstFrame: Long = -1
        var waitingTimeAfterFirstFrame: Long = -1
        var dnsIp: String = ""
    }

    /** The engine's own network timings (remux mode). */
    class NetStats {
        var dnsEnd: Long = -1
        var tcpSocketEnd: Long = -1
        var firstPackageEnd: Long = -1
    }

    /** Render frame-rate counter. */
    class FpsCounter {
        var enabled: Boolean = false
        var count: Int = 0
        fun reset() {
            count = 0
        }
    }

    /** The engine's log sink. */
    class LoggerWrapper {
        fun onReportALog(level: Int, msg: String) {
            Log.println(if (level in Log.VERBOSE..Log.ASSERT) level else Log.INFO, "VideoLiveManager", msg)
        }
    }

    /** Releases a media player off the play thread. */
    class ReleaseTask(private val mediaPlayer: MediaPlayer?) : Runnable {
        override fun run() {
            mediaPlayer?.release()
        }
    }

    /** What the engine reports about the current play. */
    class Stats(val player: PlayerCore) {
        val metrics = Metrics()
        var retryCount = 0
        var userVolume = 1f
        var systemVolume = 0f
        var muteFlag = 0
        var isPaused = false
        var resumeTime = 0L
        var streamInfo: String? = null
        var manualAbr: String? = null
        var url: String? = null
        var switchStartTime = 0L
        var key: String? = null
        var srUsed = false
        var playStartTime = 0L
        var playerSdkVersion: String? = null
        var cdnIp: String? = null
        var pushSdkVersion: String = "none"
        var pushPlatform: String = "none"
        var pushModel: String = "none"
        var pushOsVersion: String = "none"
        var pushHardwareEncode: String = "none"
        var pushProtocol: String = "none"
        var pushQid: String = "none"
        var hitNodeOptimizer = false
        var evaluatorSymbol: String = "none"
        var isRemoteSorted = false
        var stallTotalCount = 0L
        var stallTotalTime = 0L
        /** -1 no stall, 0 network stall, else decode stall. */
        var stallReason = -1L
        var audioRenderStallCount = 0L
        var audioRenderStallTime = 0L
        var videoRenderStallCount = 0L
        var videoRenderStallTime = 0L
        var errorCode = 0
        var hardDecode = 0
        var domain: String = ""
        var codecType: String = ""
        var codecName: String = ""
        var pcdnEnabled = 0
        var httpCdnEnabled = 0
        var playUrl: String? = null
        var width = 0
        var height = 0
        var playFormat: String = ""
        var playProtocol: String = ""
        var settingsResolution: String = ""
        var resolutionAutoDegrade = false
        var transportProtocol: String = ""
        var audioQuicFrameDropTime = 0L
        var videoQuicFrameDropTime = 0L
        var audioQuicFrameDropCount = 0L
        var videoQuicFrameDropCount = 0L
        var disableVideoRender = 0
        var seiMotorInfo: Array<Any?>? = null

        fun setSeiMotorInfos(url: String?, motor: String, reason: String, index: Int) {
            seiMotorInfo = arrayOf(url, motor, reason, index)
        }

        fun resetSwitchInfo() {
            manualAbr = null
            switchStartTime = 0L
        }

        fun reset() {
            retryCount = 0
            streamInfo = null
            url = null
            playStartTime = 0L
            stallTotalCount = 0L
            stallTotalTime = 0L
            stallReason = -1L
            resetSwitchInfo()
        }
    }

    val builder: Builder = builder
    @JvmField val c_4: Config = Config()
    @JvmField var l2: Boolean = false
    @JvmField var e2: PlayerNetworkMonitor? = null
    @JvmField var k2: Any? = null

    private val intOptions = SparseIntArray()
    private val longOptions = HashMap<Int, Long>()
    private val floatOptions = HashMap<Int, Float>()
    private val stringOptions = SparseArray<String>()
    private val effects = ArrayList<Bundle>()
    private val commands = ArrayList<String>()

    /** The media player (app.player3.PlayerWrapper) with the app context; the stand-in never creates the player. */
    val playerWrapper = PlayerWrapper((builder.a ?: throw IllegalArgumentException("mContext should not be null")).applicationContext ?: builder.a, null)
    val stats = Stats(this)
    val netStats = NetStats()
    val renderFpsCount = FpsCounter()
    val loggerWrapper = LoggerWrapper()
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    val source = VideoSource()
    /** The texture renderer; the stand-in renders nothing, so there is none. */
    val videoSurface: VideoSurface? = null

    var callback: DrawerEventListener? = builder.b
    var mediaPlayer: MediaPlayer?
        get() = playerWrapper.player
        set(value) {
            playerWrapper.player = value
        }
    var playerId = 0
    var liveState = LiveState.IDLE
    var playerState = PlayerState.IDLE
    var remux = false
    var has_first_frame = false
    var surface: Surface? = null
    var surfaceHolder: SurfaceHolder? = null
    var textureRenderEnabled = 0
    var renderType = 0
    var renderDisableMode = 0
    var superResolutionType = -1
    var dynamicSrEnabled = false
    var urlDirty = 0
    var sourceKey: String = "main"
    var urlFormat: String = "flv"
    var currentResolution: String = "origin"
    var abrStrategy: String = ""
    var pendingUrl: String? = null
    var forceDecodeSwitch = 0
    var forceDecodeMsGaps = 0
    var forceRenderMsGaps = 0
    var lastIndexList = -1
    var wrongMotors = 0
    var isSwitchingResolution = false
    var manualAbrActive = false
    private var retrying = false

    init {
        playerId = nextId++
    }

    fun setIntOption(key: Int, value: Int) {
        intOptions.put(key, value)
    }

    fun setFloatOption(key: Int, value: Float) {
        floatOptions[key] = value
    }

    fun setStringOption(key: Int, value: String?) {
        stringOptions.put(key, value)
    }

    fun getStringOption(key: Int, defaultValue: String?): String? {
        return stringOptions.get(key, defaultValue)
    }

    fun getLongOption(key: Int, defaultValue: Long): Long {
        return longOptions[key] ?: defaultValue
    }

    fun applyEffect(params: Bundle) {
        effects.add(params)
    }

    /** Keeps the command history (the engine logs it with its reports). */
    fun addCommand(command: String) {
        commands.add(command)
    }

    fun attachHolder(holder: SurfaceHolder?) {
        surfaceHolder = holder
        mediaPlayer?.setDisplay(holder)
    }

    fun attachSurface(surface: Surface?) {
        this.surface = surface
    }

    fun onSourceChanged(reason: String) {
        addCommand("onSourceChanged:$reason")
        pendingUrl = null
    }

    fun clearPendingUrl() {
        pendingUrl = null
    }

    /** A local file: the stand-in keeps it as the url to play. */
    fun playFileUri(uri: String) {
        pendingUrl = uri
        stats.url = uri
    }

    /**
     * The stand-in has no media player to start; it stamps the start and the url it was given (of
     * stream info: the current resolution's url of the source key, in the url format).
     */
    fun startPlayback() {
        val url = pendingUrl ?: source.getAvailableStream()?.url ?: source.getMainUrl()
            ?: source.playInfo?.data?.optJSONObject(currentResolution)?.optJSONObject(sourceKey)?.optString(urlFormat)?.ifEmpty { null }
        pendingUrl = url
        stats.playUrl = url
        stats.playStartTime = System.currentTimeMillis()
        stats.metrics.startPlayTime = stats.playStartTime
        renderFpsCount.enabled = true
    }

    fun stopPlayback() {
        mediaPlayer?.pause()
        renderFpsCount.enabled = false
    }

    fun setDataSourceInMainThread(url: String) {
        pendingUrl = url
        startPlayback()
    }

    fun stop(reset: Boolean, reason: String) {
        addCommand("stop:$reason")
        stopPlayback()
        liveState = LiveState.STOPPED
        if (reset) {
            resetFirstFrame()
        }
    }

    fun releaseResources() {
        surface = null
        surfaceHolder = null
    }

    fun reconnect() {
        addCommand("reconnect")
        if (pendingUrl != null) {
            startPlayback()
        }
    }

    fun resetFirstFrame() {
        has_first_frame = false
        stats.metrics.first_frame_render_end = -1
    }

    fun stopRetry() {
        retrying = false
    }

    fun resetRetry() {
        stats.retryCount = 0
    }

    /** No frames are rendered, so there is nothing to capture. */
    fun captureBitmap(): Bitmap? = null

    fun fillSnapshot(snapshot: StatsSnapshot, type: Int) {
        snapshot.resolution = currentResolution
        snapshot.renderFps = if (renderFpsCount.enabled) renderFpsCount.count.toFloat() else 0f
    }

    companion object {
        private var nextId = 1
    }
}
