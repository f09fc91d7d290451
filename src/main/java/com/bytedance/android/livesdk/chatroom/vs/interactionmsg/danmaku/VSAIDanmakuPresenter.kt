/*
 * Drives AI special-effect danmaku for a VS video player. attachView pulls the player context and
 * event tracker from the shared data center, loads the effect named by the current episode, and
 * hooks into the host lifecycle, the video player and a long-press-speed stream. A show session is
 * measured with showStartTime and isTracking: player attach and lifecycle resume stamp a start
 * position, while stop, pause, duration change or long-press report the elapsed span and pause,
 * stop or hide the sticker controller. detachView undoes the registrations made in attachView and
 * releases effect and controller resources, so the two must stay paired.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.logging.LogUtils
import app.core.ServiceLocator
import app.danmaku.vs.ui.EffectDataListener
import app.message.api.RequestMarker
import app.live.room.VsPlayerContext
import app.live.message.presenter.BasePresenter2
import app.live.banner.LiveWidgetHost
import app.live.sdk.feature.chatroom.vs.interaction.danmaku.AiBarrageDispatcher
import app.danmaku.vs.ui.EffectLoadErrorLogger
import app.danmaku.vs.ui.PresenterInputBinder
import app.live.danmaku.gift.AiBarrageHelper
import app.live.danmaku.gift.VsAiEffectManager
import app.live.sdk.feature.chatroom.vs.interaction.danmaku.sticker.StickerController
import app.live.stats.EventTracker
import app.video.model.VideoSource
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Collaborators stay null until attachView runs, so every use goes through safe calls; each method
 * first returns early when PatchProxy reports that it handles the call.
 */
class VSAIDanmakuPresenter(@JvmField var mLifecycle: LifecycleOwner) : BasePresenter2<VSAIDanmakuPresenter.PresenterView>() {
    interface PresenterView : LiveWidgetHost {}
    /**
     * Tag passed to LogUtils in applyAiOption.
     */
    @JvmField val logTag = "VSAIDanmakuWidget"
    /**
     * Key of the player tip hidden in detachView.
     */
    @JvmField val tipKey = "vs_ai_danmaku_tip"

    @JvmField var playerViewModel: VsPlayerContext? = null
    // 特效
    @JvmField var effectManager: VsAiEffectManager? = null
    // 事件上报
    @JvmField var eventTracker: EventTracker? = null

    /**
     * Read by fetchEffect, where a non-empty value skips loading.
     */
    @JvmField var effectType: String? = null
    /**
     * True while a show session is measured; it gates the start stamp, the duration report and the
     * hide in stopDanmakuSession.
     */
    @JvmField var isTracking: Boolean = false
    @JvmField var danmakuController: StickerController? = null
    /**
     * Holds the long-press subscription from attachView until detachView disposes it.
     */
    @JvmField var disposables: CompositeDisposable = CompositeDisposable()
    @JvmField var view: PresenterView? = null

    @JvmField var videoContext: VideoContext? = null
    /**
     * Player position where the current show span began; -1 means no start is stamped.
     */
    @JvmField var showStartTime: Int = -1

    /**
     * A null view still reaches the superclass but sets up nothing else. Order matters:
     * playerViewModel must be resolved before fetchEffect, because getEffectTypeSdkKey reads the
     * episode from it, and videoContext must be set before setAiEnabled, which reaches it through
     * applyAiOption.
     */
    override fun attachView(view: PresenterView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 49984).isSupported) {
            return
        }
        super.attachView(view)
        if (view == null) return
        this.view = view
        this.playerViewModel = VsPlayerContext.findByCenter(dataCenter)
        this.eventTracker = EventTracker.of(dataCenter)
        mLifecycle.lifecycle.addObserver(mLifecycleObserver)
        // The non-null assertion holds because view was null-checked and assigned just above.
        val context = this.view!!.context
        this.videoContext = VideoContext.getVideoContext(context)
        videoContext?.registerVideoPlayListener(videoPlayerListener)
        fetchEffect()
        setAiEnabled(AiBarrageHelper.isAiDanmakuEnabled(dataCenter))
        // Looked up by string key; if no dispatcher is stored, no listener is registered.
        // detachView later replaces the listener with null.
        val dispatcherData: AiBarrageDispatcher? = dataCenter?.get("vs_danmaku_ai_barrage_dispatcher")
        dispatcherData?.onDataReady(aiBarrageListener)
        // 状态为 null 或非 0 时结束当前弹幕会话
        val pressSpeedDisposable = playerViewModel?.isLongPressSpeed?.asObservable()?.subscribe(object : Consumer<Int> {
            override fun accept(isLongPress: Int?) {
                if (PatchProxy.proxy(arrayOf<Any?>(isLongPress), this, changeQuickRedirect, false, 49946).isSupported) {
                    return
                }
                if (isLongPress != null && isLongPress == 0) {
                    return
                }
                stopSession(this@VSAIDanmakuPresenter)
            }
        })
        // Kept so detachView can dispose the subscription.
        disposables.addAll(pressSpeedDisposable)
    }

    /**
     * Walks playerViewModel, the current episode, its video and the special-effect data; any
     * missing link yields an empty string, which fetchEffect treats as no effect.
     */
    fun getEffectTypeSdkKey(): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49962)
        if (patch.isSupported) {
            return patch.result as String
        }
        return this.playerViewModel?.episode?.value?.video?.commentSpecialEffectData?.mEffectTypeSdkKey ?: ""
    }

    /**
     * Lazily builds one VsAiEffectManager, wired to this presenter for input and load-error
     * logging, and reuses it on later calls.
     */
    private fun fetchEffect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49976).isSupported) {
            return
        }
        // 已有特效类型时不再加载
        if (!TextUtils.isEmpty(effectType)) {
            return
        }
        val effectTypeSdkKey = getEffectTypeSdkKey()
        if (TextUtils.isEmpty(effectTypeSdkKey)) {
            // 没有特效类型，不播放特效
            return
        }
        if (effectManager == null) {
            effectManager = VsAiEffectManager(PresenterInputBinder(this@VSAIDanmakuPresenter), EffectLoadErrorLogger(this@VSAIDanmakuPresenter))
        }
        // The assertion holds because the manager was created above when missing.
        this.effectManager!!.fetchEffect(effectTypeSdkKey)
    }

    /**
     * 上报特效弹幕的展示时长
     */
    fun reportShowDuration() {
        // Acts only while tracking. With showStartTime 12000 and a current position of 15500 it
        // sends duration "3500"; an unstamped start of -1 or a non-positive difference sends
        // nothing. showStartTime is reset to -1 either way, so a span is reported once and the
        // next resume or attach stamps a fresh start. A missing videoContext reads position 0,
        // which gives a non-positive difference for any stamped start.
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49983)
        if (patch.isSupported) {
            return
        }
        if (this.isTracking) {
            val currentTime: Int = videoContext?.getCurrentPosition() ?: 0
            val timeDiff: Int = currentTime - this.showStartTime
            if (this.showStartTime >= 0 && timeDiff > 0) {
                this.eventTracker?.track("special_comment_show_duration",
                        mapOf(Pair("vs_special_comment_type", this.getEffectTypeSdkKey()),
                                Pair("duration", timeDiff.toString())))
            }
            showStartTime = -1
        }
    }

    /**
     * Reports before clearing isTracking because reportShowDuration needs the flag still set; the
     * controller is dropped, so a later session needs a new one.
     */
    fun releaseDanmaku() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49970).isSupported) {
            return
        }
        this.reportShowDuration()
        this.danmakuController?.pauseAndRelease()
        this.danmakuController = null
        this.isTracking = false
    }

    /**
     * Reads the video engine from videoContext and logs the requested flag; setAiEnabled and
     * updateEngineOption both end here.
     */
    fun applyAiOption(enable: Boolean) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 49979)
        if (patch.isSupported) {
            return
        }
        videoContext?.getVideoEngine()
        LogUtils.info(logTag, "updateEngineAIOption() and enable is $enable")
    }

    /**
     * Turning the switch off also ends the session and frees the controller; turning it on starts
     * nothing here.
     */
    fun setAiEnabled(enable: Boolean) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 49972)
        if (patch.isSupported) {
            return
        }
        this.applyAiOption(enable)
        // AI弹幕开关关闭，释放特效资源
        if (!enable) {
            this.releaseDanmaku()
        }
    }

    /**
     * 播放器监听
     */
    @JvmField
    val videoPlayerListener = object : CompositePlayerListener.EmptyPlayerListener() {
        // Stamps the start position only when a session is tracking and no start is stamped yet,
        // then starts the controller.
        override fun onPlayerAttached(playerController: SettingItem2?, source: VideoSource?) {
            val patch = PatchProxy.proxy(arrayOf(playerController, source), this, changeQuickRedirect, false, 49954)
            if (patch.isSupported) return
            if (showStartTime < 0 && isTracking) {
                showStartTime = videoContext?.getCurrentPosition() ?: 0
            }
            danmakuController?.start()
        }

        // Play and end both pass false to the engine option, while completion passes the current
        // data-center switch.
        override fun onPlayerPlay(playerController: SettingItem2?, source: VideoSource?) {
            val patch = PatchProxy.proxy(arrayOf(playerController, source), this, changeQuickRedirect, false, 49953)
            if (patch.isSupported) {
                return
            }
            updateEngineOption(this@VSAIDanmakuPresenter, false)
        }

        // Reports the span before stopping, so the current position closes the span.
        override fun onPlayerStop(playerController: SettingItem2?, source: VideoSource?) {
            val patch = PatchProxy.proxy(arrayOf(playerController, source), this, changeQuickRedirect, false, 49951)
            if (patch.isSupported) {
                return
            }
            flushShowDuration(this@VSAIDanmakuPresenter)
            this@VSAIDanmakuPresenter.danmakuController?.stop()
        }

        override fun onPlayerEnd(playerController: SettingItem2?, source: VideoSource?) {
            val patch = PatchProxy.proxy(arrayOf(playerController, source), this, changeQuickRedirect, false, 49955)
            if (patch.isSupported) {
                return
            }
            updateEngineOption(this@VSAIDanmakuPresenter, false)
        }

        // Completion passes the data-center AI switch to the engine option, where play and end
        // pass false.
        override fun onPlayerCompletion(playerController: SettingItem2?, source: VideoSource?) {
            val patch = PatchProxy.proxy(arrayOf(playerController, source), this, changeQuickRedirect, false, 49952)
            if (patch.isSupported) {
                return
            }
            updateEngineOption(this@VSAIDanmakuPresenter, AiBarrageHelper.isAiDanmakuEnabled(dataCenter))
        }

        // A duration change ends the current session through stopSession, which reports the span
        // and hides the controller.
        override fun onDurationChanged(
            playerController: SettingItem2?,
            source: VideoSource?,
            duration: Long
        ) {
            val patch = PatchProxy.proxy(arrayOf(playerController, source, duration), this, changeQuickRedirect, false, 49956)
            if (patch.isSupported) {
                return
            }
            stopSession(this@VSAIDanmakuPresenter)
        }
    }
    /**
     * Registered on mLifecycle in attachView and removed in detachView. Pause reports and resets
     * the span and resume stamps a new one, so time spent paused is not counted.
     */
    @JvmField
    val mLifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49948)
            if (patch.isSupported) {
                return
            }
            if (showStartTime < 0 && isTracking) {
                showStartTime = videoContext?.getCurrentPosition() ?: 0
            }
            danmakuController?.resume()
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49950)
            if (patch.isSupported) {
                return
            }
            flushShowDuration(this@VSAIDanmakuPresenter)
            danmakuController?.pause()
        }

        // Destroy releases the controller but leaves the registrations; detachView removes those.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49949)
            if (patch.isSupported) {
                return
            }
            releaseEngine(this@VSAIDanmakuPresenter)
        }
    }

    /**
     * Clears the dispatcher listener and disposes subscriptions before releasing the effect
     * manager and controller, then hides the tip and calls the superclass last.
     */
    override fun detachView() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49967)
        if (patch.isSupported) {
            return
        }
        val dispatcherData: AiBarrageDispatcher? = dataCenter?.get("vs_danmaku_ai_barrage_dispatcher")
        dispatcherData?.onDataReady(null)
        disposables.dispose()
        mLifecycle.lifecycle.removeObserver(mLifecycleObserver)
        videoContext?.unregisterVideoPlayListener(videoPlayerListener)
        this.effectManager?.release()
        this.releaseDanmaku()
        // A null tip service from the player service skips the hide.
        ServiceLocator.getService(IVSPlayerService::class.java).
        provideVSPlayerTipService(dataCenter)?.hideTip(tipKey)
        super.detachView()
    }

    /**
     * Unlike releaseDanmaku, it keeps the controller and only hides it. reportShowDuration runs
     * before isTracking is cleared because it needs the flag.
     */
    private fun stopDanmakuSession() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49964)
        if (patch.isSupported) {
            return
        }
        reportShowDuration()
        if (isTracking) {
            danmakuController?.hide("")
            isTracking = false
        }
    }

    /**
     * Registered with the dispatcher in attachView and replaced with null on detach; its
     * onDataReady does nothing with the marker.
     */
    @JvmField
    val aiBarrageListener = object : EffectDataListener {
        override fun onDataReady(requestMarker: RequestMarker) {}
    }

    /**
     * Static entry points used by the player listener, lifecycle observer and long-press
     * subscriber; each forwards to one instance method after the patch check.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun flushShowDuration(widget: VSAIDanmakuPresenter) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49980)
            if (patch.isSupported) {
                return
            }
            widget.reportShowDuration()
        }

        @JvmStatic
        fun stopSession(widget: VSAIDanmakuPresenter) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49963)
            if (patch.isSupported) {
                return
            }
            widget.stopDanmakuSession()
        }

        @JvmStatic
        fun releaseEngine(widget: VSAIDanmakuPresenter) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49966)
            if (patch.isSupported) {
                return
            }
            widget.releaseDanmaku()
        }

        @JvmStatic
        fun updateEngineOption(widget: VSAIDanmakuPresenter, enable: Boolean) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(widget, if (enable) 1.toByte() else 0.toByte()), null, changeQuickRedirect, true, 49973)
            if (patch.isSupported) {
                return
            }
            widget.applyAiOption(enable)
        }
    }
}
