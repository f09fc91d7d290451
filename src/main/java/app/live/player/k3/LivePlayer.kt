/*
 * Wraps a PlayerCore behind the VideoPlayer interface and runs almost every command on one
 * dedicated HandlerThread. Public setters pack their argument into a Message whose what code
 * selects a branch in handleMessage. sendMessage stamps each message with this instance's
 * hashCode, so handleMessage can reject messages carrying any other tag. The constructor queues
 * the build message first, so the core exists before any later command runs; if the build is
 * skipped or fails, player stays null and the handler branches do nothing. Getters,
 * setPlaybackSpeed and setDynamicSrEnabled touch the core directly on the caller's thread, and
 * release or releaseAsync tear the core down and quit the thread, after which new commands are
 * dropped.
 */
package app.live.player.k3

import android.graphics.Bitmap
import android.graphics.Point
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.Surface
import android.view.SurfaceHolder
import app.thread2.runOnUiThreadIfAlive
import app.patch.model.FlagOptions
import app.patch.model.NameValue
import app.patch.model.RequestParams
import app.patch.model.StringPair
import app.live.sdk.AppContextHolder
import app.player3.PlayerCore
import media.playurl.PlayInfo
import media.playurl.StreamInfo
import app.player3.stats.StatsSnapshot
import app.player3.thread.AsyncExecutor
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.common.utility.StringUtils
import com.ss.texturerender.VideoSurface
import org.json.JSONException
import org.json.JSONObject

/**
 * The builder is not stored in a field; it reaches the play thread only inside message 18.
 */
class LivePlayer(builder: PlayerBuilder) : VideoPlayer, Handler.Callback {
    /**
     * Assigned only by initPlayer on the play thread. It is null until message 18 has run, and
     * stays null when the performance-test settings skip the build or build() throws
     * NullPointerException. Every handler branch and getter checks it before use.
     */
    private var player: PlayerCore? = null
    /**
     * Started in init and tested by sendMessage on every send; once quitThread has interrupted it,
     * isInterrupted turns true and queueing stops.
     */
    private var playThread: HandlerThread? = null
    /**
     * Bound to the play thread's looper with this object as Handler.Callback, so queued messages
     * without a Runnable reach handleMessage.
     */
    private var handler: Handler? = null
    /**
     * Maps setImageLayout modes 0 to 3 onto themselves. SparseIntArray.get returns 0 for any other
     * key, so mode 7 is written as option value 0. Built lazily on first use, which happens on the
     * play thread.
     */
    private val imageLayoutMap = lazy {
        SparseIntArray(4).apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
        }
    }
    /**
     * Set true in init and checked by quitThread before it quits and interrupts playThread.
     */
    private var ownsThread = false

    init {
        val mainHandler = Handler(Looper.getMainLooper())
        this.playThread = HandlerThread("single-live-player-thread", 10)
        this.playThread!!.start()
        this.ownsThread = true
        this.handler = Handler(playThread!!.looper, this)
        logInfo("GarviNiaPlayer", "init: ")
        // The build request is the first message on the queue. Every later message is also sent
        // with zero delay, so the FIFO queue runs initPlayer before any command from the public
        // methods.
        this.sendMessage(this.obtainMessage(18, builder))
    }

    /**
     * Like the other apply helpers, this runs on the play thread from handleMessage, maps the flag
     * to 1 or 0 and writes it as an int option, here 100; nothing happens while player is null.
     * Reached from message 162.
     */
    private fun applyBackgroundPlay(z: Boolean) {
        player?.setIntOption(100, if (z) 1 else 0)
    }

    /**
     * Reached from message 0x19 (25); writes int option 88.
     */
    private fun applyLoopPlay(z: Boolean) {
        player?.setIntOption(88, if (z) 1 else 0)
    }

    /**
     * Reached from message 161; writes int option 76.
     */
    private fun applyAudioRenderDisabled(z: Boolean) {
        player?.setIntOption(76, if (z) 1 else 0)
    }

    /**
     * Sends the pair's first value as string option 63 and its second as string option 64, in that
     * order. Reached from message 0x15 (21).
     */
    private fun applyLiveParams(nv: NameValue) {
        player?.apply {
            setStringOption(63, nv.first)
            setStringOption(64, nv.second)
        }
    }

    /**
     * Reached from message 0x16 (22). The wrapper and native player are only updated when the
     * wrapper holds a player.
     */
    private fun applyVolume(raw: Float) {
        val p = player ?: return
        val w = p.playerWrapper
        val mp = w.player
        if (mp != null) {
            // Clamps into 0..1 before applying to both channels: -0.5 becomes 0, 1.7 becomes 1,
            // 0.3 stays 0.3.
            val vol = if (raw < 0f) 0f else if (raw > 1f) 1f else raw
            w.volume = vol
            mp.setVolume(vol, vol)
        }
        // The unclamped raw value is stored even when no native player exists.
        p.stats.userVolume = raw
    }

    /**
     * Records resumeTime only on a paused-to-running transition: true then false stamps the time,
     * while false then false, or any change to true, leaves it alone. Reached from setPaused
     * through message 0x13 (19).
     */
    private fun applyPausedState(b: Boolean) {
        val st = player?.stats ?: return
        if (st.isPaused && !b) {
            st.resumeTime = System.currentTimeMillis()
        }
        st.isPaused = b
    }

    /**
     * Message.obtain takes the object from Android's message pool; arg1 is left for sendMessage to
     * fill.
     */
    private fun obtainMessage(what: Int, value: Any?): Message {
        return Message.obtain().apply {
            this.what = what
            obj = value
        }
    }

    private fun logInfo(tag: String, value: String) {
        val msg = "hashCode = " + this.hashCode() + ", this = " + this + ", info = " + value
    }

    private fun sendMessage(msg: Message) {
        // tag the message with this instance so handleMessage ignores foreign ones
        msg.arg1 = this.hashCode()
        // A thread that has died, or that quitThread has interrupted, yields null here, so the
        // message is dropped without being sent or recycled.
        val playThread = if (this.playThread != null && (this.playThread!!.isAlive && !this.playThread!!.isInterrupted)) {
            this.playThread
        } else {
            null
        }
        if (playThread != null) {
            // Rebuilds the handler on the live thread if none exists; init normally set it
            // already.
            if (this.handler == null) {
                this.handler = Handler(playThread.looper, this)
            }
            // Zero delay keeps messages in call order, behind anything already queued.
            this.handler?.sendMessageDelayed(msg, 0L)
        }
    }

    /**
     * Runs on the caller's thread. It needs a core whose textureRenderEnabled and renderType are
     * both non-zero and that has a video surface; otherwise the callback is never invoked.
     */
    override fun saveFrameWithMeta(meta: Bundle, callback: VideoSurface.SaveFrameCallback) {
        if (this.player == null || this.player!!.textureRenderEnabled == 0 || this.player!!.renderType == 0) {
            return
        }
        val surface = this.player!!.videoSurface
        if (surface != null) {
            surface.saveFrame(meta, callback)
        }
    }

    override fun setLooping(c: Boolean) {
        this.sendMessage(this.obtainMessage(161, c))
    }

    /**
     * Read directly from the core on the caller's thread, as the other getters below are; null
     * before the core is built.
     */
    override fun getSurface(): Surface? {
        return this.player?.surface
    }

    override fun setLowLatency(z: Boolean) {
        this.logInfo("GarviNiaPlayer", "setDisableVideoRender: $z")
        this.sendMessage(this.obtainMessage(23, z))
    }

    override fun setDataSource(str: String) {
        this.sendMessage(this.obtainMessage(20, str))
    }

    /**
     * Reports the clamped volume stored by applyVolume, or 0 without a core.
     */
    override fun getPlayerVolume(): Float {
        return if (this.player == null) {
            0f
        } else {
            this.player!!.playerWrapper.volume
        }
    }

    override fun setHardwareDecode(b: Boolean) {
        this.sendMessage(this.obtainMessage(25, b))
    }

    override fun getBitmap(): Bitmap? {
        return if (this.player == null) null else this.player!!.captureBitmap()
    }

    /**
     * Reads string option 58 with an empty default; a null from the core is also turned into an
     * empty string.
     */
    override fun getCurrentResolution(): String {
        if (this.player == null) {
            return ""
        }
        val res = this.player!!.getStringOption(58, "")
        return if (res == null) "" else res
    }

    /**
     * Builds a timing report in two stages: stats-based timestamps always, then network and decode
     * milestones when a media player exists. A JSONException in either stage is printed and the
     * partly filled object is still returned. Returns null only when there is no core.
     */
    override fun getFirstFrameBlockInfo(): JSONObject? {
        val p = player ?: return null
        val obj = JSONObject()
        val stats = p.stats
        try {
            obj.put("start_play_time", stats.metrics.startPlayTime)
                .put("sdk_dns_analysis_end", stats.metrics.dnsEnd)
                .put("first_frame_render_end", stats.metrics.first_frame_render_end)
                .put("retry_count", stats.retryCount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val n = p.mediaPlayer
        if (n != null) {
            try {
                // With remux on, the network timestamps come from the core's netStats; otherwise
                // they come from media player long options 68 to 70, defaulting to -1 when
                // unavailable.
                if (p.remux) {
                    obj.put("player_dns_analysis_end", p.netStats.dnsEnd)
                        .put("tcp_connect_end", p.netStats.tcpSocketEnd)
                        .put("tcp_first_package_end", p.netStats.firstPackageEnd)
                } else {
                    obj.put("player_dns_analysis_end", n.getLongOption(68, -1L))
                        .put("tcp_connect_end", n.getLongOption(69, -1L))
                        .put("tcp_first_package_end", n.getLongOption(70, -1L))
                }
                obj.put("first_video_package_end", n.getLongOption(75, -1L))
                    .put("first_video_frame_decode_end", n.getLongOption(77, -1L))
                    .put("has_first_frame", p.has_first_frame)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return obj
    }

    /**
     * Enum name of the core's live state, or null without a core.
     */
    override fun getLivePlayerState(): String? {
        return this.player?.liveState?.name
    }

    override fun getPlayerState(): String? {
        return this.player?.playerState?.name
    }

    override fun getStreamFormat(): String {
        return if (this.player == null) {
            ""
        } else {
            // Same null-to-empty handling as getCurrentResolution, using string option 60.
            val streamFormat = this.player!!.getStringOption(60, "")
            if (streamFormat == null) "" else streamFormat
        }
    }

    /**
     * Each dimension the media player can't supply reads 0; no core or no media player gives (0,
     * 0).
     */
    override fun getVideoSize(): Point {
        if (this.player == null) {
            return Point(0, 0)
        }
        val mediaPlayer = this.player!!.mediaPlayer
        return Point(mediaPlayer?.getVideoWidth() ?: 0, mediaPlayer?.getVideoHeight() ?: 0)
    }

    /**
     * Reads int option 986 from the media player and logs it on each call; 0 without a media
     * player.
     */
    override fun getVoiceDB(): Int {
        val mediaPlayer = this.player?.mediaPlayer ?: return 0
        val voice = mediaPlayer.getIntOption(986, 0)
        Log.w("VideoLiveManager", "get voice db: $voice")
        return voice
    }

    /**
     * Queues message 1 with str as the StringPair key, which handleMessage parses as play-info
     * JSON, and str1 as the detail string sent to string option 43.
     */
    override fun setPlayerOption(str: String, str1: String) {
        this.logInfo("GarviNiaPlayer", "setDataSource: with pull stream data")
        this.sendMessage(this.obtainMessage(1, StringPair(str, str1)))
    }

    /**
     * Runs on the play thread. A message whose arg1 differs from this instance's hashCode returns
     * false untouched; every other message, including unknown codes, is consumed and returns true.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.arg1 != this.hashCode()) {
            return false
        }

        when (msg.what) {
            27 -> applyLowDelayMode(msg.obj as Boolean)
            28 -> applyBlur(msg.obj as Boolean)
            161 -> applyAudioRenderDisabled(msg.obj as Boolean)
            162 -> applyBackgroundPlay(msg.obj as Boolean)
            // System volume: the float is truncated into the music stream index, so 7.9 sets index
            // 7, with flags 0. The raw float is stored in stats even when the wrapper has no
            // player.
            8 -> {
                val volume = msg.obj as Float
                if (player != null) {
                    val wrapper = player!!.playerWrapper
                    if (wrapper.player != null) {
                        val audioManager =
                            wrapper.context.getSystemService("audio") as AudioManager?
                        audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC, volume.toInt(), 0
                        )
                    }
                    player!!.stats.systemVolume = volume
                }
            }
            // Mute: for the OS player it first snapshots the current music-stream level as a 0..1
            // fraction, then either mutes with zero volume or restores that fraction; other
            // players use setIsMute.
            7 -> {
                val isMute = msg.obj as Boolean
                if (player != null) {
                    val wrapper = player!!.playerWrapper
                    val mediaPlayer = wrapper.player
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isOSPlayer) {
                            val context = wrapper.context
                            var maxVolume = 0f
                            if (context != null) {
                                val am =
                                    context.getSystemService("audio") as AudioManager?
                                val max = if (am != null) am.getStreamMaxVolume(
                                    AudioManager.STREAM_MUSIC
                                ) else 0
                                maxVolume = (if (max < 0) 0 else max).toFloat()
                            }
                            if (maxVolume > 0f) {
                                var vol = 0f
                                if (context != null) {
                                    val am =
                                        context.getSystemService("audio") as AudioManager?
                                    val cur = if (am != null) am.getStreamVolume(
                                        AudioManager.STREAM_MUSIC
                                    ) else 0
                                    vol = (if (cur >= 0) cur else 0).toFloat()
                                }
                                // With a stream maximum of 15 and a current level of 6,
                                // unmuteVolume becomes 0.4. When the maximum is 0 or there is no
                                // context, the division is skipped and the previous unmuteVolume
                                // is kept.
                                wrapper.unmuteVolume = vol / maxVolume
                            }
                            if (isMute) {
                                mediaPlayer.setVolume(0f, 0f)
                            } else {
                                val v = wrapper.unmuteVolume
                                mediaPlayer.setVolume(v, v)
                            }
                        } else {
                            mediaPlayer.setIsMute(isMute)
                        }
                    }
                    // muteFlag follows the request even when no media player exists.
                    player!!.stats.muteFlag = if (isMute) 1 else 0
                }
            }
            6 -> {
                // The safe cast turns a null or non-SurfaceHolder object into null, which is
                // passed on to attachHolder.
                val holder = msg.obj as? SurfaceHolder
                if (player != null) {
                    player!!.attachHolder(holder)
                }
            }
            5 -> {
                // Same safe-cast handling as the holder branch, passed to attachSurface.
                val surface = msg.obj as? Surface
                if (player != null) {
                    player!!.attachSurface(surface)
                }
            }
            // Image layout from setImageLayout: the mode goes through imageLayoutMap before being
            // written as int option 4.
            0x11 -> {
                val index = msg.obj as Int
                this.player?.setIntOption(4, imageLayoutMap.value.get(index))
            }
            // The build request queued by init; the type check ignores any other object.
            18 -> {
                val obj18 = msg.obj
                if (obj18 is PlayerBuilder) {
                    this.initPlayer(obj18)
                }
            }
            0x13 -> {
                val paused = msg.obj as Boolean
                applyPausedState(paused)
            }
            // Pause only acts while the media player reports playing. It then pauses the texture
            // surface, marks the core PAUSED and finally pauses the media player. The pause
            // command is recorded even when nothing is playing.
            11 -> {
                if (this.player != null) {
                    Log.w("VideoLiveManager", "pause -- " + this.player!!.playerId)
                    this.player!!.addCommand("pause")
                    val n = this.player!!.mediaPlayer
                    if (n != null && n.isPlaying) {
                        this.player!!.videoSurface?.pause(true)
                        this.player!!.liveState = PlayerCore.LiveState.PAUSED
                        n.pause()
                    }
                }
            }
            // Start: writes the adaptive-speed options 17 to 21 when LIVE_NET_ADAPTIVE_ENABLE is
            // on, hardware-decode options from the two decode settings, and the external cache
            // path as string option 72. It then sets option 9 to 2 and calls startPlayback. Each
            // setting is read when the message runs, not when start was called.
            3 -> {
                val syncModeEnabled = LiveSettingKeys.LIVE_NET_ADAPTIVE_ENABLE.value
                if (syncModeEnabled) {
                    player?.setIntOption(18, 0)
                    player?.setFloatOption(
                        19,
                        LiveSettingKeys.LIVE_NET_ADAPTIVE_HURRY_SPEED.getValue().toFloat()
                    )
                    player?.setIntOption(
                        17,
                        LiveSettingKeys.LIVE_NET_ADAPTIVE_HURRY_TIME.getValue().toInt()
                    )
                    player?.setFloatOption(
                        20,
                        LiveSettingKeys.LIVE_NET_ADAPTIVE_SLOW_SPEED.getValue().toFloat()
                    )
                    player?.setIntOption(
                        21,
                        LiveSettingKeys.LIVE_NET_ADAPTIVE_SLOW_TIME.getValue().toInt()
                    )
                }
                if (LiveSettingKeys.LIVE_HARDWARD_DECODE_H264_ENABLE.getValue() == 1) {
                    player?.setIntOption(35, 1)
                    player?.setIntOption(33, 1)
                    player?.setIntOption(34, 0)
                }
                if (LiveSettingKeys.LIVE_HARDWARD_DECODE_BYTEVC1_ENABLE.getValue() == 1) {
                    player?.setIntOption(36, 1)
                }
                // externalCacheDir is null when shared storage is unavailable, and then option 72
                // stays unset; any exception here is printed and start continues.
                try {
                    val download_dir = AppContextHolder.context.externalCacheDir
                    if (download_dir != null) {
                        player?.setStringOption(72, download_dir.absolutePath)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                player?.setIntOption(9, 2)
                player?.startPlayback()
            }
            // Synchronous release: logs identities, stops the core only from PLAYED or PAUSED,
            // frees its resources, shuts its executor and clears its handler queue, then closes
            // and releases the media player on this thread.
            13 -> {
                val builder = StringBuilder().append("GarviNiaPlayer@{").append(this.hashCode())
                    .append("} , livePlayer@{").append(if (this.player == null) 0 else this.player.hashCode()).append("} , playThread@{").append(
                        if (this.playThread == null) 0 else this.playThread.hashCode()
                    ).append("} , playThread id:").append(if (this.playThread == null) 0L else this.playThread!!.id)
                Log.w("GarviNiaPlayer", builder.toString())
                val live = player
                if (live != null) {
                    Log.w("VideoLiveManager", "release start -- " + live.playerId)
                    live.loggerWrapper.onReportALog(4, "release start -- " + live.playerId)
                    live.addCommand("release")
                    val state = live.liveState
                    if (state == PlayerCore.LiveState.PLAYED || state == PlayerCore.LiveState.PAUSED) {
                        live.stop(true, "release")
                    }
                    live.releaseResources()
                    live.executor.shutdown()
                    live.handler.removeCallbacksAndMessages(null)
                    val n = live.mediaPlayer
                    // The state reset, callback removal and playerId change to -1 happen only when
                    // a media player existed; the thread quits in both cases.
                    if (n != null) {
                        n.prevClose()
                        n.release()
                        live.mediaPlayer = null
                        live.stats.reset()
                        live.playerState = PlayerCore.PlayerState.IDLE
                        live.liveState = PlayerCore.LiveState.IDLE
                        Log.w("VideoLiveManager", "release end")
                        live.callback = null
                        live.loggerWrapper.onReportALog(4, "release end -- " + live.playerId)
                        live.playerId = -1
                    }
                }
                // Quitting ends this looper, so any message still queued behind release is
                // discarded, and sendMessage drops later sends.
                this.quitThread()
            }
            // Reconnect is passed to the core without any state check here.
            15 -> {
                if (this.player != null) {
                    this.player!!.reconnect()
                }
            }
            0x19 -> {
                this.applyLoopPlay(msg.obj as Boolean)
            }
            // Stream info: the key must be a JSON object string. If parsing fails the source is
            // left unchanged, but the detail string below is still applied.
            1 -> {
                val tempUrl: String
                val obj = msg.obj as StringPair
                tempUrl = obj.key
                val detailInfo = obj.value
                if (this.player != null) {
                    Log.w("VideoLiveManager", "setStreamInfo:$tempUrl")
                    this.player!!.stats.streamInfo = tempUrl
                    this.player!!.addCommand("setStreamInfo")
                    var jSONObject: JSONObject? = null
                    try {
                        jSONObject = JSONObject(tempUrl)
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                    }
                    // Switches the source to play-info mode (type 2), restarts from backup index 0
                    // and sets urlDirty to 1. It then reads optional force-decode values from the
                    // JSON for the current resolution and source key; only keys that are present
                    // override the core's values.
                    if (jSONObject != null) {
                        this.player!!.onSourceChanged("setStreamInfo")
                        val videoSource = this.player!!.source
                        videoSource.playInfo = PlayInfo(jSONObject)
                        videoSource.backupIndex = 0
                        videoSource.type = 2
                        this.player!!.urlDirty = 1
                        val source = this.player!!.source
                        if (source != null) {
                            val str3 = source.getJsonString(
                                this.player!!.currentResolution,
                                this.player!!.sourceKey
                            )
                            if (!TextUtils.isEmpty(str3)) {
                                try {
                                    val config = JSONObject(str3)
                                    if (config.has("ForceDecodeSwitch")) {
                                        this.player!!.forceDecodeSwitch = config.optInt("ForceDecodeSwitch")
                                    }
                                    if (config.has("ForceDecodeMsGaps")) {
                                        this.player!!.forceDecodeMsGaps = config.optInt("ForceDecodeMsGaps")
                                    }
                                    if (config.has("ForceRenderMsGaps")) {
                                        this.player!!.forceRenderMsGaps = config.optInt("ForceRenderMsGaps")
                                    }
                                } catch (e3: JSONException) {
                                    e3.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // Applied whenever the detail string is non-empty, whatever the JSON result was.
                if (!StringUtils.isEmpty(detailInfo)) {
                    this.player?.setStringOption(43, detailInfo)
                }
            }
            2 -> {
                val ob = msg.obj as RequestParams
                val url = ob.tag
                val headers = ob.params

                if (url != null) {
                    if (url.indexOf("://") > 0) {
                        val uri: Uri = Uri.parse(url)
                        // Without headers sdk_params is an empty string; when headers exist but
                        // lack that key, the map lookup gives null.
                        val sdkParams = if (headers != null) headers["sdk_params"] else ""
                        val segments = arrayOf(
                            StreamInfo(uri.toString(), null, sdkParams)
                        )
                        val live = player
                        if (live != null) {
                            Log.w("VideoLiveManager", "setPlayUrls, sdkParam:" + segments[0].json)
                            live.addCommand("setPlayURLS")
                            val source = live.source
                            source.streams = segments
                            source.backupIndex = 0
                            source.type = 1
                            // backupUrls gets each stream's url followed by its label when
                            // present, so the single stream here yields at most two entries.
                            val urls = ArrayList<String>()
                            for (stream in segments) {
                                val streamUrl = stream.url
                                if (streamUrl != null) {
                                    urls.add(streamUrl)
                                }
                                val resolution = stream.label
                                if (resolution != null) {
                                    urls.add(resolution)
                                }
                            }
                            source.backupUrls = urls.toTypedArray()
                            // urlDirty is cleared here, while the stream-info branch sets it to 1.
                            live.urlDirty = 0
                            // The source is switched only when a pending URL exists and the new
                            // first stream differs from it in content.
                            if (live.pendingUrl != null
                                && live.source.getAvailableStream().url != live.pendingUrl
                            ) {
                                live.onSourceChanged("setPlayURLs")
                            }
                        }
                    } else {
                        val uri: Uri = Uri.parse("file://$url")
                        if (this.player != null) {
                            this.player!!.playFileUri(uri.toString())
                        }
                    }
                }
            }
            // prepareAsync: the same option sequence as the start branch, with option 2 set to 0
            // first and the fast-open and NTP settings added, before startPlayback.
            4 -> {
                this.player?.setIntOption(2, 0)

                if (LiveSettingKeys.LIVE_NET_ADAPTIVE_ENABLE.value) {
                    this.player?.setIntOption(18, 0)
                    this.player?.setFloatOption(
                        19, LiveSettingKeys.LIVE_NET_ADAPTIVE_HURRY_SPEED.value.toFloat()
                    )
                    this.player?.setIntOption(
                        17, LiveSettingKeys.LIVE_NET_ADAPTIVE_HURRY_TIME.value.toInt()
                    )
                    this.player?.setFloatOption(
                        20, LiveSettingKeys.LIVE_NET_ADAPTIVE_SLOW_SPEED.value.toFloat()
                    )
                    this.player?.setIntOption(
                        21, LiveSettingKeys.LIVE_NET_ADAPTIVE_SLOW_TIME.value.toInt()
                    )
                }

                if (LiveSettingKeys.LIVE_HARDWARD_DECODE_H264_ENABLE.value == 1) {
                    this.player?.setIntOption(35, 1)
                    this.player?.setIntOption(33, 1)
                    this.player?.setIntOption(34, 0)
                }

                if (LiveSettingKeys.LIVE_HARDWARD_DECODE_BYTEVC1_ENABLE.value == 1) {
                    this.player?.setIntOption(36, 1)
                }

                if (LiveSettingKeys.LIVE_SDK_FAST_OPEN_DISABLE.value == 1) {
                    this.player?.setIntOption(40, 0)
                }

                if (LiveSettingKeys.LIVE_SDK_NTP_ENABLE.value == 1) {
                    this.player?.setIntOption(42, 1)
                }

                try {
                    val download_dir = AppContextHolder.context.externalCacheDir
                    if (download_dir != null) {
                        this.player?.setStringOption(72, download_dir.absolutePath)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                this.player?.setIntOption(9, 2)

                this.player?.startPlayback()
            }
            // Asynchronous release: stops the core only from PLAYED or PAUSED, resets its state,
            // and hands the detached media player to AsyncExecutor wrapped in ReleaseTask instead
            // of releasing it here.
            14 -> {
                val live = this.player
                if (live != null) {
                    live.loggerWrapper.onReportALog(4, "releaseAsync start -- " + live.playerId)
                    Log.w("VideoLiveManager", "releaseAsync -- " + live.playerId)
                    live.addCommand("releaseAsync")
                    val state = live.liveState
                    if (state == PlayerCore.LiveState.PLAYED || state == PlayerCore.LiveState.PAUSED) {
                        live.stop(false, "releaseAsync")
                    }
                    live.executor.shutdown()
                    live.handler.removeCallbacksAndMessages(null)
                    if (live.mediaPlayer != null) {
                        // The display is cleared only when a holder was attached and either
                        // renderType is not 1 or no video surface exists.
                        if ((live.renderType != 1 || live.videoSurface == null) && live.surfaceHolder != null) {
                            live.mediaPlayer?.setDisplay(null)
                        }
                        live.releaseResources()
                        val n = live.mediaPlayer
                        // The field is nulled before the task is queued, so this core no longer
                        // references the media player being released.
                        live.mediaPlayer = null
                        live.stats.reset()
                        live.playerState = PlayerCore.PlayerState.IDLE
                        live.liveState = PlayerCore.LiveState.IDLE
                        AsyncExecutor.execute(PlayerCore.ReleaseTask(n))
                        Log.w("VideoLiveManager", "releaseAsync end")
                        live.loggerWrapper.onReportALog(4, "releaseAsync end -- " + live.playerId)
                    }
                }
                // The thread quits whether or not a core or media player existed.
                this.quitThread()
            }
            // Stop frees resources and disables render fps counting, but does not clear
            // mediaPlayer or quit the thread.
            12 -> {
                val live = this.player
                if (live != null) {
                    Log.w("VideoLiveManager", "stop -- " + live.playerId)
                    live.loggerWrapper.onReportALog(4, "stop start -- " + live.playerId)
                    live.addCommand("stop")
                    live.stop(true, "stop")
                    live.releaseResources()
                    live.renderFpsCount.enabled = false
                    live.loggerWrapper.onReportALog(4, "stop end-- " + live.playerId)
                }
            }
            0x10 -> {
                msg.obj as FlagOptions
            }
            0x16 -> {
                // Reached from setPlayerVolume; the float goes to applyVolume for clamping.
                this.applyVolume(msg.obj as Float)
            }
            0x17 -> {
                this.applyDisableVideoRender(msg.obj as Boolean)
            }
            0x15 -> {
                this.applyLiveParams(msg.obj as NameValue)
            }
            // Only a false value acts, setting int option 41 to 0; true leaves the core unchanged.
            9 -> {
                val c2 = msg.obj as Boolean
                if (!c2 && this.player != null) {
                    this.player!!.setIntOption(41, 0)
                }
            }
            // Resolution switch: only a prepared core on a play-info source (type 2) can switch.
            // Asking for the current resolution completes at once. Otherwise switch state is reset
            // and recorded, and the URL is looked up and playback restarted only under the
            // strategies checked below.
            10 -> {
                val resolution = msg.obj as String
                if (this.player != null) {
                    val live = this.player!!
                    var completed = false
                    Log.w("VideoLiveManager", "playResolution:$resolution")
                    live.addCommand("playResolution")
                    // A paused texture surface is resumed before the type and state checks, so
                    // this happens even when no switch follows.
                    if (live.liveState == PlayerCore.LiveState.PAUSED && live.videoSurface != null) {
                        Log.w("VideoLiveManager", "resume texturerender")
                        live.videoSurface.pause(false)
                    }
                    if (live.source.type == 2 && live.playerState == PlayerCore.PlayerState.PREPARED) {
                        if (live.currentResolution.equals(resolution)) {
                            Log.w("VideoLiveManager", "playResolution: same res=$resolution")
                            completed = true
                        } else {
                            live.renderFpsCount.reset()
                            live.lastIndexList = -1
                            live.wrongMotors = 0
                            live.stats.setSeiMotorInfos(
                                live.pendingUrl,
                                "none",
                                "setting_" + live.currentResolution + "_to_" + resolution,
                                0
                            )
                            live.stats.manualAbr = "manual_abr_" + live.currentResolution + "_to_" + resolution
                            live.clearPendingUrl()
                            live.currentResolution = resolution
                            // && binds tighter than ||, so this reads abr_bb_4live, or rad with a
                            // target other than auto. Under abr_bb_4live with auto, the lookup key
                            // is the source's main URL.
                            if (live.abrStrategy.equals("abr_bb_4live")
                                || live.abrStrategy.equals("rad") && !resolution.equals("auto")
                            ) {
                                val s = live.source.getUrl(
                                    if (live.currentResolution.equals("auto")) live.source.getMainUrl() else live.currentResolution,
                                    live.urlFormat,
                                    live.sourceKey
                                )
                                if (TextUtils.isEmpty(s)) {
                                    Log.w("VideoLiveManager", "$resolution playUrl not exist")
                                } else {
                                    // Before loading the new URL the core stops playback, clears
                                    // switch statistics, first-frame state and retries, and stamps
                                    // switchStartTime.
                                    live.stopPlayback()
                                    live.stats.resetSwitchInfo()
                                    live.resetFirstFrame()
                                    live.isSwitchingResolution = true
                                    live.stopRetry()
                                    live.resetRetry()
                                    val stats = live.stats
                                    stats.url = s
                                    live.manualAbrActive = true
                                    stats.switchStartTime = System.currentTimeMillis()
                                    live.setDataSourceInMainThread(s)
                                    completed = true
                                }
                            } else {
                                // Under any other strategy the new resolution is recorded without
                                // restarting playback.
                                completed = true
                            }
                        }
                    }
                    // Reached when the core isn't prepared on a type-2 source or the target URL
                    // was empty; RoomReadySignal is then posted through runOnUiThreadIfAlive.
                    if (!completed) {
                        runOnUiThreadIfAlive(RoomReadySignal)
                    }
                }
            }
            // Stores the string as stats.key only; the source and playback are not touched.
            20 -> {
                val key = msg.obj as String
                if (this.player != null) {
                    this.player!!.stats.key = key
                }
            }
            24 -> {
                // Reached from seekBy.
                this.applySeekTo(msg.obj as Int)
            }
            else -> {}
        }
        return true
    }

    override fun setSurface(surface: Surface?) {
        this.logInfo("GarviNiaPlayer", "setSurfaceDisplay: $surface")
        this.sendMessage(this.obtainMessage(5, surface))
    }

    override fun isOSPlayer(): Boolean {
        return this.player?.mediaPlayer?.isOSPlayer == true
    }

    override fun isPlaying(): Boolean {
        return this.player?.mediaPlayer?.isPlaying == true
    }

    override fun setDropFrames(b: Boolean) {
        this.sendMessage(this.obtainMessage(162, b))
    }

    override fun setBackgroundPlay(enable: Boolean) {
        this.sendMessage(this.obtainMessage(162, enable))
    }

    /**
     * Applied immediately on the caller's thread, not queued; does nothing without a core.
     */
    override fun setPlaybackSpeed(speed: Float) {
        player?.let {
            val bundle = Bundle()
            bundle.putInt("action", 20)
            bundle.putInt("effect_type", 10)
            bundle.putFloat("float_value", speed)
            it.applyEffect(bundle)
        }
    }

    /**
     * Builds a diagnostic JSON from the core's stats and a freshly filled StatsSnapshot. A missing
     * core, null stats or a JSONException all yield an empty JSONObject.
     */
    override fun getStatistics(): JSONObject {
        val player = this.player
        if (player != null) {
            val stats = player.stats
            var result: JSONObject? = null
            if (stats != null) {
                val snapshot = StatsSnapshot()
                stats.player.fillSnapshot(snapshot, 1)
                val surface = stats.player.videoSurface
                val srEnabled = surface != null && surface.getIntOption(6) == 1
                var vendor = "none"
                val srType: String
                if (srEnabled) {
                    val type = stats.player.superResolutionType
                    // superResolutionType 0 maps to 2x, 4 to 1.5x and anything else to none. When
                    // the surface's int option 6 is not 1, the field reads 0. An enabled surface
                    // also sets srUsed.
                    srType = if (type == 0) "2x" else if (type == 4) "1.5x" else "none"
                    stats.srUsed = true
                } else {
                    srType = "0"
                }
                val owner = stats.player
                val source = owner.source
                val sourceKey = owner.sourceKey
                var pushInfo: JSONObject? = null
                // Push-client details are derived once per play info. The origin JSON's entry for
                // sourceKey holds an sdk_params string, and its resolution and VCodec fill a new
                // object cached in info.pushInfo for later calls. A resolution of 1280x720 is
                // reported as 1280*720.
                if (source.type == 2) {
                    val info = source.playInfo
                    if (info != null) {
                        pushInfo = info.pushInfo
                        if (pushInfo == null) {
                            try {
                                val origin = info.data.optString("origin")
                                var sdkParams: JSONObject? = null
                                if (origin != null) {
                                    val originJson = JSONObject(origin)
                                    if (originJson.has(sourceKey)) {
                                        val stream = originJson.optString(sourceKey)
                                        val params = JSONObject(stream).optString("sdk_params")
                                        sdkParams = JSONObject(params)
                                    }
                                }
                                if (sdkParams != null) {
                                    val created = JSONObject()
                                    // Cached before its fields are filled, so sdk_params lacking
                                    // both keys still leaves an empty cached object, and the
                                    // origin is not parsed again.
                                    info.pushInfo = created
                                    if (sdkParams.has("resolution")) {
                                        val res = sdkParams.optString("resolution")
                                        if (!TextUtils.isEmpty(res) && res.contains("x")) {
                                            created.put("push_client_resolution", res.replace('x', '*'))
                                        }
                                    }
                                    if (sdkParams.has("VCodec")) {
                                        created.put("push_client_codec_type", sdkParams.optString("VCodec"))
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            pushInfo = info.pushInfo
                        }
                    }
                }
                val pushResolution: String
                val pushCodec: String
                // optString returns an empty string for a missing key, so a cached empty object
                // reports empty values rather than none.
                if (pushInfo != null) {
                    pushResolution = pushInfo.optString("push_client_resolution")
                    pushCodec = pushInfo.optString("push_client_codec_type")
                } else {
                    pushResolution = "none"
                    pushCodec = "none"
                }
                try {
                    // Stall_Reason maps -1 to no stall, 0 to network stall and any other value to
                    // decode stall; first_frame_time is the render end minus startPlayTime.
                    val json = JSONObject()
                        .put("playing_time:", System.currentTimeMillis() - stats.playStartTime)
                        .put("live_sdk_version:", "1.4.39.2")
                        .put("player_sdk_version:", if (stats.playerSdkVersion == null) "-1" else stats.playerSdkVersion)
                        .put("cdn_ip:", if (stats.cdnIp != null) stats.cdnIp else "-1")
                        .put("push_client_sdk_version:", stats.pushSdkVersion)
                        .put("push_client_platform:", stats.pushPlatform)
                        .put("push_client_model:", stats.pushModel)
                        .put("push_client_os_version:", stats.pushOsVersion)
                        .put("push_client_is_hardware_encode:", stats.pushHardwareEncode)
                        .put("push_client_push_protocol:", stats.pushProtocol)
                        .put("push_client_qid:", stats.pushQid)
                        .put("push_client_bitrate:", stats.metrics.pushBitrate)
                        .put("push_client_fps:", stats.metrics.pushFps)
                        .put("Hit_Node_Optimizer:", if (stats.hitNodeOptimizer) 1 else 0)
                        .put("Evaluator_Symbol:", stats.evaluatorSymbol)
                        .put("Is_Remote_Sorted:", if (stats.isRemoteSorted) 1 else 0)
                        .put("Stall_Total_Count:", stats.stallTotalCount)
                        .put("Stall_Total_Time:", stats.stallTotalTime)
                        .put(
                            "Stall_Reason:",
                            if (stats.stallReason == -1L) "no stall" else if (stats.stallReason == 0L) "network stall" else "decode stall"
                        )
                        .put("audio_Render_Stall_Total_Count\uff1a", stats.audioRenderStallCount)
                        .put("audio_Render_Stall_Total_Time\uff1a", stats.audioRenderStallTime)
                        .put("video_Render_Stall_Total_Count\uff1a", stats.videoRenderStallCount)
                        .put("video_Render_Stall_Total_Time\uff1a", stats.videoRenderStallTime)
                        .put("first_frame_time:", stats.metrics.first_frame_render_end - stats.metrics.startPlayTime)
                        .put("video_Buffer_Time:", snapshot.videoBufferTime)
                        .put("audio_Buffer_Time:", snapshot.audioBufferTime)
                        .put("delay:", stats.metrics.delay)
                        .put("render_fps:", snapshot.renderFps)
                        .put("sei_source:", stats.metrics.seiSource)
                        .put("download_Speed:", snapshot.downloadSpeed)
                        .put("Error_Code:", stats.errorCode)
                        .put("HardDecode:", stats.hardDecode)
                        .put("domain:", stats.domain)
                        .put("sr_type:", srType)
                        .put("push_client_resolution:", pushResolution)
                        .put("push_client_codec_type:", pushCodec)
                        .put("Codec_Type:", stats.codecType)
                        .put("Codec_Name:", stats.codecName)
                    // PCDN wins when both flags are 1; with neither set, vendor stays none.
                    if (stats.pcdnEnabled == 1) {
                        vendor = "PCDN"
                    } else if (stats.httpCdnEnabled == 1) {
                        vendor = "Http-CDN"
                    }
                    val full = json.put("MDL_Vendor:", vendor)
                        .put("audio_Buffer_Time_On_First_Frame:", stats.metrics.audioBufferTimeOnFirstFrame)
                        .put("waiting_Time_After_First_Frame:", stats.metrics.waitingTimeAfterFirstFrame)
                        .put("dns_ip:", stats.metrics.dnsIp)
                        .put("url:", stats.playUrl)
                        .put("width:", stats.width)
                        .put("height:", stats.height)
                        .put("resolution:", snapshot.resolution)
                        .put("play_format:", stats.playFormat)
                        .put("play_protocol:", stats.playProtocol)
                        .put("settings_res:", stats.settingsResolution)
                        .put("enable_resolution_auto_degrade:", if (stats.resolutionAutoDegrade) 1 else 0)
                    // Frame-drop figures are added only when the transport protocol is exactly
                    // quicu.
                    if (TextUtils.equals(stats.transportProtocol, "quicu")) {
                        full.put("audio_quicu_frame_drop_time:", stats.audioQuicFrameDropTime)
                            .put("video_quicu_frame_drop_time:", stats.videoQuicFrameDropTime)
                            .put("audio_quicu_frame_drop_count:", stats.audioQuicFrameDropCount)
                            .put("video_quicu_frame_drop_count:", stats.videoQuicFrameDropCount)
                    }
                    result = full
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (result != null) {
                return result
            }
        }
        return JSONObject()
    }

    /**
     * Written directly on the caller's thread, without the message queue.
     */
    override fun setDynamicSrEnabled(enable: Boolean) {
        player?.dynamicSrEnabled = enable
    }

    /**
     * Not part of VideoPlayer; queues the paused flag as message 0x13 (19) for applyPausedState.
     */
    fun setPaused(b: Boolean) {
        this.sendMessage(this.obtainMessage(19, b))
    }

    /**
     * Queues message 2 with the URL and header map for the open-URL branch.
     */
    override fun open(str: String, map: Map<String, String>, type: VideoPlayer.SourceType) {
        this.logInfo("GarviNiaPlayer", "setDataSource: with url")
        this.sendMessage(this.obtainMessage(2, RequestParams(str, map, type)))
    }

    /**
     * Prepared means the core's long option 78 equals 1; no core reads as false.
     */
    override fun isPrepared(): Boolean {
        val live = this.player ?: return false
        return live.getLongOption(78, 0L) == 1L
    }

    override fun setRetainLastFrame(retainLast: Boolean) {
        this.logInfo("GarviNiaPlayer", "setBlur:$retainLast ")
        this.sendMessage(this.obtainMessage(28, retainLast))
    }

    override fun pause() {
        this.logInfo("GarviNiaPlayer", "pause: ")
        this.sendMessage(this.obtainMessage(11, null))
    }

    override fun prepareAsync() {
        this.logInfo("GarviNiaPlayer", "prepareAsync: ")
        this.sendMessage(this.obtainMessage(4, null))
    }

    override fun setAutoReconnect(z: Boolean) {
        this.logInfo("GarviNiaPlayer", "setSeiOpen: ")
        this.sendMessage(this.obtainMessage(9, z))
    }

    override fun configureBuffer(buf: Boolean, high: Boolean, v: Int) {
        this.sendMessage(this.obtainMessage(16, FlagOptions(buf, high, v)))
    }

    /**
     * Queued behind earlier commands, so those commands run before teardown.
     */
    override fun release() {
        this.logInfo("GarviNiaPlayer", "release: ")
        this.sendMessage(this.obtainMessage(13, null))
    }

    override fun releaseAsync() {
        this.logInfo("GarviNiaPlayer", "releaseAsync: ")
        this.sendMessage(this.obtainMessage(14, null))
    }

    override fun setAudioOnly(c: Boolean) {
        this.sendMessage(this.obtainMessage(27, c))
    }

    /**
     * Handler.post attaches the block as the message's Runnable, which Handler runs in place of
     * the Callback, so it skips the hashCode check. The bitmap, or null without a core, is
     * delivered on the play thread. Nothing runs if the handler is missing.
     */
    override fun saveFrame(onBitmap: (Bitmap?) -> Unit) {
        val handler = handler ?: return
        handler.post {
            onBitmap(this.player?.captureBitmap())
        }
    }

    override fun seekBy(time: Int) {
        this.logInfo("GarviNiaPlayer", "seekTo: $time")
        this.sendMessage(this.obtainMessage(24, time))
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        this.logInfo("GarviNiaPlayer", "setDisplay: ")
        this.sendMessage(this.obtainMessage(6, holder))
    }

    /**
     * The mode is mapped through imageLayoutMap on the play thread.
     */
    override fun setImageLayout(mode: Int) {
        this.sendMessage(this.obtainMessage(17, mode))
    }

    override fun setMute(c: Boolean) {
        this.logInfo("GarviNiaPlayer", "setMute: $c")
        this.sendMessage(this.obtainMessage(7, c))
    }

    override fun setPlayerVolume(f: Float) {
        this.logInfo("GarviNiaPlayer", "setPlayerVolume: ")
        this.sendMessage(this.obtainMessage(22, f))
    }

    override fun start() {
        this.logInfo("GarviNiaPlayer", "start: ")
        this.sendMessage(this.obtainMessage(3, null))
    }

    override fun stop() {
        this.logInfo("GarviNiaPlayer", "stop: ")
        this.sendMessage(this.obtainMessage(12, null))
    }

    override fun switchResolution(resolution: String) {
        this.logInfo("GarviNiaPlayer", "switchResolution: ")
        this.sendMessage(this.obtainMessage(10, resolution))
    }

    override fun setExtraInfo(s: String?, value: String?) {
        this.sendMessage(this.obtainMessage(21, NameValue(s, value)))
    }

    /**
     * Runs on the play thread from message 18. Either performance-test setting leaves player null.
     * A NullPointerException from build() is printed and also leaves player null. Int option 44 is
     * set to 0 only on a built core.
     */
    private fun initPlayer(builder: PlayerBuilder) {
        if (PerformanceTestSettings.TEST_DISABLE_LIVE_PLAYER.value
            || LiveConfigSettingKeys.LIVE_PERFORMANCE_HIDE_LIVE_PLAYER.value
        ) {
            return
        }
        try {
            this.player = builder.build()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        this.player?.setIntOption(44, 0)
    }

    /**
     * quit ends the loop without running pending messages. interrupt also makes isInterrupted
     * true, which sendMessage checks so that new sends are dropped.
     */
    private fun quitThread() {
        if (this.ownsThread) {
            this.playThread?.quit()
            this.playThread?.interrupt()
        }
    }

    /**
     * Int option 77 receives the value from seekBy unchanged.
     */
    private fun applySeekTo(time: Int) {
        this.player?.setIntOption(77, time)
    }

    private fun applyLowDelayMode(z: Boolean) {
        player?.setIntOption(90, if (z) 1 else 0)
    }

    /**
     * Sends effect action 19 with effect_type 10 and int_value 1 or 0. setPlaybackSpeed uses the
     * same bundle shape with action 20 and a float_value.
     */
    private fun applyBlur(z: Boolean) {
        player?.let {
            val bundle = Bundle()
            bundle.putInt("action", 19)
            bundle.putInt("effect_type", 10)
            bundle.putInt("int_value", if (z) 1 else 0)
            it.applyEffect(bundle)
        }
    }

    /**
     * stats.disableVideoRender always records the request; media player int option 261 is only
     * written when renderDisableMode is 1.
     */
    private fun applyDisableVideoRender(b: Boolean) {
        val live = player ?: return
        Log.w("VideoLiveManager", "setDisableVideoRender: $b")
        val stats = live.stats
        stats.disableVideoRender = if (b) 1 else 0
        if (live.renderDisableMode == 1) {
            live.mediaPlayer?.setIntOption(261, if (b) 1 else 0)
        }
    }

}
