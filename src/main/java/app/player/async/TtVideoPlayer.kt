/*
 * Adapts a TTVideoEngine to the Player2 interface: callers attach a surface and start a URL or
 * DASH request, then pause, resume, seek, change speed, stop or release. Every method first passes
 * its arguments to PatchProxy.proxy and runs its own body only when the returned object's
 * isSupported is false; otherwise it uses proxy.result where a value is needed. The engine is
 * built lazily by initEngine, which most commands call first, so a command after release builds a
 * fresh engine. Building an engine also starts the shared data loader the first time
 * PreloadFlags.initialized flips, if preloading is enabled. Stop and release reset the position,
 * buffer and speed state.
 */
package app.player.async

import android.view.Surface
import android.webkit.CookieManager
import app.flavor.LegoRegistry
import app.player.PlayerFeatures
import app.player.flag.PlayerRedirectOpt
import app.player.flow.DashRequest
import app.player.flow.PageName
import app.player.flow.PlayParams
import app.player.flow.Player2
import app.player.flow.PlaybackInfo
import app.preload2.PreloadFlags
import app.player.mdlconfig.NativeMdlConfigHolder
import app.feed.videocache.PreloadSettings
import app.settings.core.SettingsCenter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.agilelogger.ALog
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.SeekCompletionListener
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import com.ss.ttvideoengine.utils.TTVideoEngineLogListener
import app.error.ErrorReporter

/**
 * The listener may be null, and every notification goes through a safe call, so a null listener
 * only silences speed and stop events.
 */
class TtVideoPlayer(val listener: Player2.PlayerListener?) : Player2 {

    /**
     * Returns the cached speed rather than asking the engine. Only setPlaybackSpeed changes it,
     * and stop and release reset it to 1.0.
     */
    override fun getPlaybackSpeed(): Float {
        return speed
    }
    override fun getType(): Int = 1
    override fun getCurrentPosition(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 137445)
        if (proxy.isSupported) {
            return proxy.result as Int
        } else {
            // Reports 0 until an engine exists, and again after release has dropped it.
            return engine?.currentPlaybackTime ?: 0
        }
    }
    override fun getDuration(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 137443)
        if (proxy.isSupported) {
            return proxy.result as Int
        } else {
            return engine?.duration ?: 0
        }
    }
    /**
     * Last requested position. seekTo, startRequest (the start position) and resume (the current
     * time) set it. resumeFromBuffer, stop and release zero it.
     */
    var seekPosition: Int = 0

    /** The request playing now (start position, codec, speed); errors report it. */
    var playbackInfo: PlaybackInfo? = null
    /**
     * Null until initEngine runs and again after release. Callers reach the engine through safe
     * calls, so commands on a null engine are skipped.
     */
    var engine: TTVideoEngine? = null
    /**
     * Cleared by stop and release.
     */
    var bufferPending = false
    var speed: Float = 1.0f

    /**
     * Applied to every engine createTTVideoEngine builds, before the callbacks are attached.
     */
    val engineInitializer: TTVideoEngine.() -> Unit = EngineSetup

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once, when the class is first used, so these engine-wide settings come before any
         * engine exists. Logger level 3 or lower turns engine logging on with 1, anything higher
         * with 5. For example, level 2 gives 1 and level 4 gives 5. Engine log lines are routed to
         * LogListener.
         */
        init {
            TTVideoEngineLog.turnOn(if (Logger.getLogLevel() <= 3) 1 else 5, 1)
            TTVideoEngineLog.setListener(LogListener)
            TTVideoEngine.setTTDNSServerHost("httpdns.example")
            TTVideoEngine.setReportLogByEngine(true, GlobalContext.getContext())
        }

        /**
         * Returns the larger of the playback time and the last seek target, so a seek that has not
         * landed still counts. For example, current 4000 and seekPosition 10000 give 10000.
         */
        fun TtVideoPlayer.maxPosition(): Int {
            val proxy = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 137452)
            if (proxy.isSupported) {
                return proxy.result as Int
            } else {
                val proxy2 = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137456)
                if (proxy2.isSupported) {
                    return proxy2.result as Int
                } else {
                    return maxOf(getCurrentPosition(), seekPosition)
                }
            }
        }
    }

    /**
     * Applies the speed to the engine first, then caches it and notifies the listener.
     * startRequest calls this with the request's speed, so each new request also fires
     * onSpeedChanged.
     */
    override fun setPlaybackSpeed(speed: Float) {
        val proxy = PatchProxy.proxy(arrayOf(speed), this, changeQuickRedirect, false, 137461)
        if (!proxy.isSupported) {
            initEngine()
            engine?.setPlaybackParams(PlaybackParams().setSpeed(speed))
            this.speed = speed
            listener?.onSpeedChanged(speed)
        }
    }

    /**
     * DASH path. The lambda runs inside startRequest after setAsyncInit and before the start time
     * is set. This puts the video model and resolution on the engine before play.
     */
    override fun setPlayerConfig(request: DashRequest) {
        val proxy = PatchProxy.proxy(arrayOf(request), this, changeQuickRedirect, false, 137446)
        if (!proxy.isSupported) {
            startRequest(request) {
                val proxy2 = PatchProxy.proxy(arrayOf(request, this), this, changeQuickRedirect, false, 137436)
                if (!proxy2.isSupported) {
                    engine?.setIntOption(160, 1)
                    engine?.setVideoModel(request.videoModel)
                    engine?.configResolution(request.resolution)
                }
            }
        }
    }

    /**
     * The boolean is packed into a byte only for the proxy's argument array. The call itself is
     * forwarded as PlayParams through playWithConfig.
     */
    override fun playWithUrl(url: String, key: String, looping: Boolean, startPosition: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(url, key, (if (looping) 1 else 0).toByte(), startPosition), this, changeQuickRedirect, false, 137441)
        if (!proxy.isSupported) {
            playWithConfig(PlayParams(looping, startPosition, key, url = url))
        }
    }

    /**
     * Only makes sure an engine exists and does not call play. Playback begins in startRequest,
     * resume or resumeFromBuffer.
     */
    override fun start() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137442)
        if (!proxy.isSupported) {
            initEngine()
        }
    }

    /**
     * Unlike resume, this zeroes seekPosition, so maxPosition then follows the playback time
     * alone.
     */
    override fun resumeFromBuffer() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137447)
        if (!proxy.isSupported) {
            initEngine()
            seekPosition = 0
            engine?.play()
        }
    }

    override fun playWithConfig(request: PlayParams) {
        val proxy = PatchProxy.proxy(arrayOf(request), this, changeQuickRedirect, false, 137449)
        if (!proxy.isSupported) {
            startRequest(request) {
                val proxy2 = PatchProxy.proxy(arrayOf(request, this), this, changeQuickRedirect, false, 137435)
                if (!proxy2.isSupported) {
                    // With the redirect option on, the engine gets the main URL and request.extra
                    // as an array. Otherwise it gets the single URL. Both use request.key.
                    if (PlayerRedirectOpt.isPlayerRedirectOptEnabled()) {
                        engine?.setDirectUrlUseDataLoader(arrayOf(request.url, request.extra), request.key)
                    } else {
                        engine?.setDirectUrlUseDataLoader(request.url, request.key)
                    }
                    // Copies the WebView cookie store's cookies for this URL onto the request.
                    // getCookie returns null when there are none.
                    engine?.setCustomHeader("cookie", CookieManager.getInstance().getCookie(request.url))
                }
            }
        }
    }

    /**
     * Idempotent: an existing engine is reused, and a new one is built only after release has
     * nulled the field.
     */
    fun initEngine() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137439)
        if (!proxy.isSupported) {
            if (engine == null) {
                engine = createTTVideoEngine()
            }
        }
    }

    override fun pause() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137450)
        if (!proxy.isSupported) {
            initEngine()
            engine?.pause()
        }
    }

    /**
     * Detaches the callback and info listener before the async release, so events the engine
     * raises later no longer reach this player. Dropping the reference makes the next command
     * build a new engine.
     */
    override fun release(force: Boolean) {
        val proxy = PatchProxy.proxy(arrayOf<Any>((if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 137454)
        if (!proxy.isSupported) {
            Logger.d("VideoPlayFlow", "TTPlayer release")
            engine?.setVideoEngineSimpleCallback(null)
            engine?.setVideoEngineInfoListener(null)
            engine?.releaseAsync()
            engine = null
            seekPosition = 0
            bufferPending = false
            speed = 1.0F
        }
    }

    override fun resume() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137460)
        if (!proxy.isSupported) {
            initEngine()
            // Records the current time before play, so maxPosition does not keep reporting an
            // older seek target.
            seekPosition = getCurrentPosition()
            engine?.play()
        }
    }

    override fun seekTo(position: Int) {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 137448)
        if (!proxy.isSupported) {
            initEngine()
            // Stored before the engine seeks, so maxPosition reflects the target while the seek is
            // in flight.
            seekPosition = position
            engine?.seekTo(position, object : SeekCompletionListener {
                override fun onCompletion(success: Boolean) {
                    val proxy = PatchProxy.proxy(arrayOf<Any>((if (success) 1 else 0).toByte()), this, changeQuickRedirect, false, 137437)
                    if (!proxy.isSupported) {
                        // Failed seeks produce no notification. After a successful seek, the
                        // listener gets onStop(false) only when the load state is neither 2 nor 0.
                        if (success) {
                            val proxy2 = PatchProxy.proxy(arrayOf(this@TtVideoPlayer), null, TtVideoPlayer.changeQuickRedirect, true, 137451)
                            var result: Boolean
                            if (proxy2.isSupported) {
                                result = proxy2.result as Boolean
                            } else {
                                val proxy3 = PatchProxy.proxy(arrayOf(), this@TtVideoPlayer, TtVideoPlayer.changeQuickRedirect, false, 137440)
                                if (proxy3.isSupported) {
                                    result = proxy3.result as Boolean
                                } else {
                                    // Reads the player's engine field when the seek completes. If
                                    // release has run by then, this is -1, which is neither 2 nor
                                    // 0, so onStop(false) is sent.
                                    val loadState = engine?.loadState ?: -1
                                    result = loadState == 2 || loadState == 0
                                }
                            }
                            if (!result) {
                                Logger.d("TTPlayerCallback", "on seek completion, leave buffer")
                                listener?.onStop(false)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun setSurface(surface: Surface) {
        val proxy = PatchProxy.proxy(arrayOf(surface), this, changeQuickRedirect, false, 137444)
        if (!proxy.isSupported) {
            initEngine()
            Logger.d("TTPlayer", "setSurface $surface")
            engine?.setSurface(surface)
        }
    }

    /**
     * Stops the engine but keeps it, so the next request reuses it; only release discards it.
     */
    override fun stop(reset: Boolean) {
        val proxy = PatchProxy.proxy(arrayOf<Any>((if (reset) 1 else 0).toByte()), this, changeQuickRedirect, false, 137453)
        if (!proxy.isSupported) {
            engine?.stop()
            seekPosition = 0
            bufferPending = false
            speed = 1.0F
        }
    }

    /**
     * The order matters. It stores the request so errors can report it, ensures the engine, sets
     * async init with the H.265 flag, and lets the caller set the source. Then it sets the start
     * time, sub tag and speed, records the start as seekPosition, and plays. applyParams receives
     * the request both as receiver and as argument.
     */
    fun <T : PlaybackInfo> startRequest(paramsInfo: T, applyParams: (T.(T) -> Unit)) {
        val proxy = PatchProxy.proxy(arrayOf(paramsInfo, applyParams), this, changeQuickRedirect, false, 137458)
        if (!proxy.isSupported) {
            playbackInfo = paramsInfo
            initEngine()
            engine?.setAsyncInit(true, if (paramsInfo.isH265) 1 else 0)
            applyParams(paramsInfo, paramsInfo)
            engine?.setStartTime(paramsInfo.startPosition)
            engine?.setSubTag(PageName.subTag)
            setPlaybackSpeed(paramsInfo.playbackSpeed)
            seekPosition = paramsInfo.startPosition
            engine?.play()
        }
    }

    private fun createTTVideoEngine(): TTVideoEngine {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137459)
        if (proxy.isSupported) {
            return proxy.result as TTVideoEngine
        } else {
            val engine = TTVideoEngine(GlobalContext.getContext(), 0)
            // Preload setup is engine-wide (static). The compareAndSet on PreloadFlags.initialized
            // lets only the first caller configure the loader, even across engine instances.
            if (PreloadSettings.enabled) {
                // Configures and starts the shared data loader only once
                if (!PatchProxy.proxy(arrayOf(), PreloadFlags, PreloadFlags.changeQuickRedirect, false, 137595).isSupported
                    && PreloadFlags.initialized.compareAndSet(false, true)
                    && !PatchProxy.proxy(arrayOf(), PreloadFlags, PreloadFlags.changeQuickRedirect, false, 137594).isSupported) {
                    // Cache directory and disk limit come from PreloadSettings; the remaining
                    // values come from NativeMdlConfigHolder.config. All are set before
                    // startDataLoader so the loader starts with them.
                    TTVideoEngine.setStringValue(0, PreloadSettings.getCacheDir().absolutePath)
                    TTVideoEngine.setIntValue(1, PreloadSettings.getParams().maxDiskCacheSize.toInt())
                    TTVideoEngine.setIntValue(7, 1)
                    TTVideoEngine.setIntValue(22, 1)
                    TTVideoEngine.setIntValue(1005, NativeMdlConfigHolder.config.mdlProtocolEnable)
                    TTVideoEngine.setIntValue(1006, NativeMdlConfigHolder.config.ringBufferSize)
                    TTVideoEngine.setIntValue(1010, NativeMdlConfigHolder.config.playerMediaLoaderEnableFileExtendBuffer)
                    TTVideoEngine.setIntValue(1146, NativeMdlConfigHolder.config.fileExtendSize)
                    TTVideoEngine.setStringValue(1502, NativeMdlConfigHolder.config.temporaryOptStr)
                    // If component registration or the loader start throws, the error is logged
                    // and reported, and the engine is still returned. The initialized flag stays
                    // set, so this block is not retried.
                    try {
                        val instance = AwemeApplication.getInstance()
                        val videoCacheClearComponent = instance.videoCacheClearComponent
                        LegoRegistry.register(videoCacheClearComponent)
                        TTVideoEngine.startDataLoader(AwemeApplication.getApplication())
                    } catch (e: Exception) {
                        Logger.e("ttPreloadInit", e.message, e)
                        ErrorReporter.report(e)
                    }
                }
            }
            engineInitializer.invoke(engine)
            // Both handlers get this player. They are attached after the initializer has applied
            // its options.
            engine.setVideoEngineCallback(PlayerCallback(this))
            engine.setVideoEngineInfoListener(PlayerInfoListener(this))
            return engine
        }
    }

    /**
     * Reads the settings each time an engine is built, so changes to hardware decode, H.265 or
     * feature flags apply from the next engine on. Options 313, 424 and 425 are set only when that
     * flag is on. The preload options are set only when preloading is enabled.
     */
    object EngineSetup : (TTVideoEngine) -> Unit {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(engine: TTVideoEngine) {
            val proxy = PatchProxy.proxy(arrayOf<Any>(engine), this, changeQuickRedirect, false, 137426)
            if (!proxy.isSupported) {
                val useHardwareDecode =
                    SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).isHardwareDecodeEnabeld
                Logger.i("TTPlayer", "useHardwareDecode: $useHardwareDecode")
                engine.setIntOption(7, if (useHardwareDecode) 1 else 0)
                engine.setIntOption(18, 1)
                val enableH265 = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).useH265()
                Logger.i("TTPlayer", "enableH265: $enableH265")
                engine.setIntOption(6, if (enableH265) 1 else 0)
                engine.setIntOption(509, 1)
                engine.setIntOption(402, 1)
                engine.setIntOption(17, if (PlayerFeatures.isEnabled()) 1 else 0)
                engine.setIntOption(33, if (PlayerFeatures.getEnabledFlag33()) 1 else 0)
                if (PlayerFeatures.getEnabledFlag313()) {
                    engine.setIntOption(313, 1)
                    engine.setIntOption(424, 2)
                    engine.setIntOption(425, 0)
                }
                if (PreloadSettings.enabled) {
                    engine.setIntOption(160, 1)
                    engine.setIntOption(161, PreloadSettings.maxCacheSize.toInt())
                }
                engine.setIntOption(800, NativeMdlConfigHolder.config.playerMdlSeekReopen)
            }
        }
    }

    /**
     * Receives the engine's console log once the companion's init has registered it, and writes
     * each line to ALog under the TTPlayer tag.
     */
    object LogListener : TTVideoEngineLogListener {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun consoleLog(log: String?) {
            val proxy = PatchProxy.proxy(arrayOf(log), this, changeQuickRedirect, false, 137425)
            if (!proxy.isSupported) {
                ALog.d("TTPlayer", log)
            }
        }
    }
}
