/*
 * Runs the PK link between two anchors on top of an AnchorRtcManager. attachLiveStream finds the
 * manager, registers PkLinkCallback and starts RTC, enabling remote render only when
 * LinkCrossRoomDataHolder flags allow it. The callback's onInteractConfig builds the mixer setup,
 * onStreamReady starts pushing data, and the first-frame callbacks cancel the first-frame timeout
 * and start interaction. onPkStateChanged marks the PK state as reported; for state 1 it arms the
 * first-frame and business timeouts and the SEI timer, and for any other state it stops RTC. When
 * a timeout fires it stops the PK through dispatchStopPk and cancels the other timers, and the
 * data_pk_state observer cancels the business and SEI timers once the holder reports PK.
 */
package app.live.pk.link

import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import androidx.lifecycle.Observer
import app.logging.LogUtils
import app.monitor.EventReporter.EventChannel
import app.common.util.rx.RxTransformers
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.flag.event.RtcExtraDataEvent
import app.live.ktv.linkutil.PkSingleViewChecker
import app.live.interact.pk.mixer.SplitScreenMixer
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget
import app.sytato.queue.AnchorRtcManager
import app.sytato.queue.LiveStreamListener
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.RtcLinkerService
import app.live.callback.BitFlags
import app.interact.audience.InteractStats
import app.interact.audience.PkStats
import app.core.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostContext
import app.events.EventBus
import app.interaction.landscape.LinkSession
import com.bytedance.android.livesdk.chatroom.interact.LiveVideoClient
import com.bytedance.android.livesdk.chatroom.pk.model.ReplyResult
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.rtc.engine.base.config.RtcEnv
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.avframework.mixer.VideoMixer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Construction registers this instance as an observer of data_pk_state on the shared
 * LinkCrossRoomDataHolder, through init. Every method first asks PatchProxy whether a redirect
 * handles the call, and returns early when it does.
 */
class PkLinkController(var room: Room, var dataHolder: LinkCrossRoomDataHolder, dataCenter: DataCenter, flag: Boolean) : Observer<KVData> {
    /**
     * Armed by startFirstFrameTimeout. It is disposed by the first-frame checks in onLayerChanged
     * and onSurfaceChanged, and by the business timeout when that one fires.
     */
    var firstFrameTimeout: Disposable? = null
    /**
     * Armed by startBusinessTimeout. It is disposed when the first-frame timeout fires and when
     * onChanged sees the PK state. Rendering a first frame does not cancel it.
     */
    var businessTimeout: Disposable? = null
    /**
     * Repeating SEI writer. It is disposed before each restart, in resetState, and in onChanged.
     */
    var seiTimer: Disposable? = null
    /**
     * Set to true only in onPkStateChanged for state 1, and never cleared here. onStreamReady
     * needs it to be true before it starts the SEI timer.
     */
    var pkStarted = false
    /**
     * One shared instance, so that addListener and removeListener on the manager refer to the same
     * object.
     */
    val linkCallback: LiveStreamListener = PkLinkCallback(this)
    /**
     * Replaced by a new SplitScreenMixer on every onInteractConfig call.
     */
    var streamMixer: SplitScreenMixer? = null
    /**
     * Set by onSurfaceChanged when the render condition holds, and cleared by attachLiveStream and
     * resetState. onFirstFrameRendered does nothing while it is null.
     */
    var localSurfaceView: SurfaceView? = null
    val disposables = CompositeDisposable()
    /**
     * Only read in onReplyResult. While it is false, a value-1 reply with SEI enabled arms the
     * connect timer.
     */
    var replyHandled = false
    /**
     * One-shot timer from onReplyResult. Either timeout disposes it when it fires.
     */
    var connectDisposable: Disposable? = null
    /**
     * Session from the last attach. It is used for RTC retries in onStreamErrorA, for planar
     * render in onInteractConfig, and for stopping in onArraysChanged.
     */
    var liveStreamHolder: LinkSession? = null
    /**
     * Fetched lazily by attachLiveStream. resetState clears it, so the next attach fetches it
     * again.
     */
    var linkManager: AnchorRtcManager? = null

    /**
     * Sends one JSON payload with ts, channel_id and status 1 on a repeating timer. The first tick
     * comes after 0 ms, and later ticks come every LIVE_PK_REPLY_RTC_SEI_TIMER_REPEAT_INTERVAL
     * milliseconds. ts is read once here, so every tick carries the same timestamp.
     */
    fun startSeiTimer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19290).isSupported) {
            return
        }
        val seiJson = JSONObject()
        seiJson.put("ts", System.currentTimeMillis())
        seiJson.put("channel_id", dataHolder.channelId)
        seiJson.put("status", 1)
        // Disposing the old timer first keeps a single SEI writer alive when this method is called
        // again, for example from both onStreamReady and onPkStateChanged.
        seiTimer?.dispose()
        seiTimer = IntervalTimer.interval(0, LiveConfigSettingKeys.LIVE_PK_REPLY_RTC_SEI_TIMER_REPEAT_INTERVAL.value.toLong(), TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            // Runs on the main thread. A tick does nothing while linkManager is null, which
            // happens after resetState.
            override fun accept(tick: Long) {
                if (PatchProxy.proxy(arrayOf<Any?>(tick), this, changeQuickRedirect, false, 19254).isSupported) {
                    return
                }
                val manager = linkManager
                if (manager != null) {
                    val seiData = seiJson
                    // This check uses AnchorRtcManager's redirect and its own id. A redirect there
                    // skips only this tick's write, not the timer.
                    if (PatchProxy.proxy(arrayOf<Any?>("pk_rtc_sei_key", seiData), manager, AnchorRtcManager.changeQuickRedirect, false, 19690).isSupported) {
                        return
                    }
                    val liveStream = manager.liveCore
                    if (liveStream != null) {
                        // Writes the same payload under pk_rtc_sei_key into the manager's
                        // liveCore, and only when a liveCore exists.
                        liveStream.addSeiField("pk_rtc_sei_key", seiData, 1, false, false)
                    }
                }
                return
            }

        })
    }


    /**
     * Arms a one-shot timer of LIVE_INTERACT_MAX_TIMEOUT seconds. If no first frame disposes it
     * before then, for example within 10 seconds when the setting is 10, the PK stops.
     */
    fun startFirstFrameTimeout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19297).isSupported) {
            return
        }
        val previous = firstFrameTimeout
        previous?.dispose()
        firstFrameTimeout = Observable.timer(LiveConfigSettingKeys.LIVE_INTERACT_MAX_TIMEOUT.value.toLong(), TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).subscribe(object : Consumer<Long> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(tick: Long) {
                if (PatchProxy.proxy(arrayOf<Any?>(tick), this, changeQuickRedirect, false, 19269).isSupported) {
                    return
                }
                // The success and error paths do the same work: stop the PK with the reason
                // first_frame_timeout, cancel the business timeout and the connect timer, and
                // report the timeout.
                dispatchStopPk(this@PkLinkController, "first_frame_timeout")
                businessTimeout?.dispose()
                connectDisposable?.dispose()
                PkStats.instance.reportBusinessApiCall("live_pk_connect_timeout", "first_frame_timeout")
            }

        }, object : Consumer<Throwable> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            // An error in the timer stream ends the PK in the same way as expiry does.
            override fun accept(error: Throwable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 19270).isSupported) {
                    return
                }
                dispatchStopPk(this@PkLinkController, "first_frame_timeout")
                businessTimeout?.dispose()
                connectDisposable?.dispose()
                PkStats.instance
                    .reportBusinessApiCall("live_pk_connect_timeout", "first_frame_timeout")
            }

        })
    }

    /**
     * One-shot timer of LIVE_PK_BUSINESS_TIMEOUT_INTERVAL seconds, restarted on each call. It is
     * cancelled only by onChanged seeing the PK state or by the first-frame timeout firing.
     */
    fun startBusinessTimeout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19275).isSupported) {
            return
        }
        businessTimeout?.dispose()
        businessTimeout = Observable.timer(LiveConfigSettingKeys.LIVE_PK_BUSINESS_TIMEOUT_INTERVAL.value.toLong(), TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).subscribe(object : Consumer<Long> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(tick: Long) {
                if (PatchProxy.proxy(arrayOf<Any?>(tick), this, changeQuickRedirect, false, 19271).isSupported) {
                    return
                }
                // On expiry it stops the PK with the reason business_link_timeout, then cancels
                // the first-frame and connect timers so that no second stop follows.
                dispatchStopPk(this@PkLinkController, "business_link_timeout")
                firstFrameTimeout?.dispose()
                connectDisposable?.dispose()
                PkStats.instance
                    .reportBusinessApiCall("live_pk_connect_timeout", "business_link_timeout")
            }

        }, object : Consumer<Throwable> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            // A timer error is handled exactly like expiry.
            override fun accept(error: Throwable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 19272).isSupported) {
                    return
                }
                dispatchStopPk(this@PkLinkController, "business_link_timeout")
                firstFrameTimeout?.dispose()
                connectDisposable?.dispose()
                PkStats.instance
                    .reportBusinessApiCall("live_pk_connect_timeout", "business_link_timeout")
            }

        })
    }

    /**
     * Entry point through dispatchAttachLiveStream. If the manager already reports rtcStarted, the
     * call returns at once, before it adds a listener, stores the session or starts stats.
     */
    fun attachLiveStream(session: LinkSession?) {
        if (PatchProxy.proxy(arrayOf<Any?>(session), this, changeQuickRedirect, false, 19294).isSupported) {
            return
        }
        // Keeps a manager fetched earlier, and queries the linker service only when the field is
        // null.
        if (linkManager == null) {
            linkManager = RtcLinkerService.getService()?.rtcLinkerService
        }
        val manager = linkManager
        if (manager != null && manager.rtcStarted) {
            return
        }
        if (session != null) {
            val liveCore = session.liveCore
            if (liveCore != null) {
                val layerControl = liveCore.layerControl
                if (layerControl != null) {
                    val localOriginLayer = layerControl.getLocalOriginLayer()
                    if (localOriginLayer != null) {
                        // Makes the local origin layer visible over the full frame, from 0 to 1 on
                        // both axes.
                        localOriginLayer.updateDescription(
                            VideoMixer.VideoMixerDescription()
                                .setVisibility(true)
                            .setLeft(0.0f)
                            .setTop(0.0f)
                            .setRight(1.0f)
                            .setBottom(1.0f)
                            .setMode(2)
                        )
                    }
                }
            }
        }
        // The listener is added before startRtc, so callbacks raised during start reach
        // PkLinkCallback.
        linkManager?.addListener(this.linkCallback)
        liveStreamHolder = session
        localSurfaceView = null
        InteractStats.getInstance()
            .startStreamingStats(EventChannel.PK)
        // Remote render is on once the PK state arrived (cross room) or the link is open (otherwise)
        var renderEnabled = true
        // Trace: with crossRoomActive=false and linkOpened=false the outer test passes and
        // !crossRoomActive makes render false. With crossRoomActive=false and linkOpened=true both
        // tests are skipped, so render stays true.
        if (dataHolder.crossRoomActive || !dataHolder.linkOpened) {
            if (!dataHolder.crossRoomActive || !dataHolder.pkStateReported) {
                renderEnabled = false
            }
        }
        linkManager?.startRtc(session, this.linkCallback, false, renderEnabled)
        // SEI data events are observed only for non-cross-room links. The observer is kept in
        // disposables, and a later attach replaces the earlier observer.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19298).isSupported && !dataHolder.crossRoomActive) {
            // clear disposes the earlier SEI observer, so repeated attaches keep at most one
            // subscription.
            disposables.clear()
            val disposable = EventBus.getInstance().observeMain(RtcExtraDataEvent::class.java).observeOn(
                AndroidSchedulers.mainThread()).subscribe(PkSeiConsumer<RtcExtraDataEvent>(this))
            if (disposable != null) {
                disposables.add(disposable)
            }
        }
        // Reported as disabled here whatever renderEnabled is. onPkStateChanged reports it as
        // enabled when state 1 arrives.
        InteractStats.getInstance()
            .reportSessionRenderEnabled(EventChannel.PK, false)
        InteractStats.getInstance()
            .reportSdkApiCall(EventChannel.PK, "join_channel_in_advance")
    }


    /**
     * Turns manager stream events into controller actions. It reaches all controller state through
     * the controller reference, and the nested tasks hold this callback.
     */
    class PkLinkCallback(private val controller: PkLinkController) : LiveStreamListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        /**
         * Cross-room before the PK state arrives: restart RTC with render off, or do nothing if no
         * session is stored. Cross-room after the state: stop the PK. Not cross-room: restart
         * while the link is not opened, and stop once it is.
         */
        override fun onStreamErrorA(timestamp: Long, message: Exception?) {
            if (PatchProxy.proxy(arrayOf<Any?>(timestamp, message), this, changeQuickRedirect, false, 19259).isSupported) {
                return
            }
            val owner = controller
            val holder = controller.dataHolder
            if (holder.crossRoomActive) {
                if (!holder.pkStateReported) {
                    val session = controller.liveStreamHolder
                    if (session == null) {
                        return
                    }
                    controller.linkManager?.startRtc(session, this, false, false)
                    return
                }
                PkLinkController.dispatchStopPk(owner, "rtc_start_error")
            } else if (!holder.linkOpened) {
                controller.linkManager?.startRtc(controller.liveStreamHolder, this, false, false)
            } else {
                PkLinkController.dispatchStopPk(owner, "rtc_start_error")
            }
        }

        override fun onInteractId(payload: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(payload), this, changeQuickRedirect, false, 19264).isSupported) {
                return
            }
            // Passes the payload on to stats as the PK id and does nothing else.
            InteractStats.getInstance().setPkId(payload)
        }

        override fun onStreamStop() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19265).isSupported) {
                return
            }
            // A stream stop clears linkManager and the holder through resetState, so the next
            // attach starts from a fresh manager lookup.
            controller.resetState()
        }


        /**
         * Counts as a first remote render. The render condition is the same one used at attach
         * time: cross-room with the state reported, or non-cross-room with the link opened.
         */
        override fun onLayerChanged(streamId: String?, layer: ILayerControl.ILayer?, w: Int, h: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(streamId, layer, w, h), this, changeQuickRedirect, false, 19262).isSupported) {
                return
            }
            InteractStats.getInstance()
                .onFirstRemoteVideoFrameRendered(EventChannel.PK)
            val holder = controller.dataHolder
            if ((holder.crossRoomActive && holder.pkStateReported) || (!holder.crossRoomActive && holder.linkOpened)) {
                controller.firstFrameTimeout?.dispose()
                // Page index 4 is set only when the shared holder has a nonzero channelId.
                if (LinkCrossRoomDataHolder.getInstance().channelId != 0L) {
                    LinkServiceLocator.getLinkInternalService()
                        .setPageIndex(4)
                }
                val service = LinkServiceLocator.getLinkInternalService()
                controller.linkManager?.startInteract()
                if (service != null && service.isWidgetShown(4)) {
                    val widget = service.getLiveWidget(4) as? LinkCrossRoomWidget
                    if (widget != null) {
                        // waitingPkEnd is set and the PK panel shown only when widget 4 is shown
                        // and is a LinkCrossRoomWidget.
                        controller.dataHolder.waitingPkEnd = true
                        widget.showPkPanel()
                    }
                }
            }
            // Whether or not the condition held, a task is posted to the current thread's looper
            // that removes this listener, so callbacks after that pass no longer arrive here.
            Handler().post(DelayedRestoreTask(this))
        }

        /**
         * Ignored; unlike onStreamErrorA it triggers no retry or stop.
         */
        override fun onStreamErrorB(timestamp: Long, message: Exception?) {
        }

        /**
         * Fills the interact config before streaming. The video quality comes from
         * isAnchorHighQuality, and the environment starts as product and becomes BOE on such
         * hosts. The mix type comes from the control setting, and the test setting can override it
         * afterwards.
         */
        override fun onInteractConfig(layout: LiveCore.InteractConfig) {
            if (PatchProxy.proxy(arrayOf<Any?>(layout), this, changeQuickRedirect, false, 19257).isSupported) {
                return
            }
            val highQuality = controller.isAnchorHighQuality()
            val quality = if (highQuality) Config.VideoQuality.ANCHOR_HIGH else Config.VideoQuality.ANCHOR_NORMAL
            // A fresh mixer for each config call replaces any earlier one on the controller.
            controller.streamMixer = SplitScreenMixer(quality)
            layout.setStreamMixer(controller.streamMixer)
            layout.setBackgroundColor("#1F212C")
            val streamUrl = controller.room.getStreamUrl()
            layout.setMixStreamRtmpUrl(streamUrl.getRtmpPushUrl())
            layout.setInteractMode(Config.InteractMode.PK)
            layout.setVideoQuality(quality)
            layout.setCharacter(Config.Character.ANCHOR)
            layout.setRtcEnv(RtcEnv.ENV_PRODUCT)
            layout.setSeiVersion(2)
            layout.setType(Config.Type.VIDEO)
            layout.setRtcExtInfo(controller.dataHolder.rtcExtInfo)
            layout.setVolumeCallbackInterval(300)
            if ((ServiceManager.getService(
                    IHostContext::class.java
                ) as IHostContext).isBoe()) {
                // Applied after the product environment above, so a BOE host always ends on
                // ENV_BOE.
                layout.setRtcEnv(RtcEnv.ENV_BOE)
            }
            // Only when the control flag is on does LIVE_CONTROL_CLIENT_MIX_STREAM choose between
            // client mix and server mix. Otherwise the config's own mix type is left as it is.
            if (LiveConfigSettingKeys.LIVE_ENABLE_CONTROL_CLIENT_MIX_STREAM.value) {
                val isClientMixStream = LiveConfigSettingKeys.LIVE_CONTROL_CLIENT_MIX_STREAM.value
                if (isClientMixStream) {
                    layout.setNeedCheckClientMixerParams(false)
                    layout.setMixStreamType(Config.MixStreamType.CLIENT_MIX)
                } else {
                    layout.setNeedCheckClientMixerParams(false)
                    layout.setMixStreamType(Config.MixStreamType.SERVER_MIX)
                }
            }
            // Runs after the control settings, so a value of 0 or above wins over them. A negative
            // value, for example -1, keeps the earlier choice.
            if (PerformanceTestSettings.TEST_PK_MIX_CONFIG.value as Int >= 0) {
                // 0 forces client mixing, any other value server mixing
                val mixConfig = PerformanceTestSettings.TEST_PK_MIX_CONFIG.value
                if (mixConfig == 0) {
                    layout.setNeedCheckClientMixerParams(false)
                    layout.setMixStreamType(Config.MixStreamType.CLIENT_MIX)
                } else {
                    layout.setNeedCheckClientMixerParams(false)
                    layout.setMixStreamType(Config.MixStreamType.SERVER_MIX)
                }
            }
            // Single view turns on planar publish and display render on the stored session and
            // keeps the layout after interact.
            if (PkSingleViewChecker.isSingleViewEnabled(controller.room)) {
                controller.liveStreamHolder?.liveCore?.setPublishPlanarRender(true)
                controller.liveStreamHolder?.liveCore?.setDisplayPlanarRender(true)
                layout.setSingleViewMode(true)
                layout.setNeedResetLayoutAfterInteract(false)
            }
            // The mixer receives the config last, after every setting above has been applied.
            controller.streamMixer?.config = layout
        }

        override fun onStreamReady() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19258).isSupported) {
                return
            }
            // Starts pushing data first. The SEI timer then starts only for cross-room links where
            // state 1 has already arrived and SEI is enabled.
            controller.linkManager?.startPushData()
            val owner = controller
            val holder = owner.dataHolder
            if (holder.crossRoomActive && owner.pkStarted && holder.seiEnabled) {
                owner.startSeiTimer()
            }
            InteractStats.getInstance().joinChannelSuccess(EventChannel.PK)
            InteractStats.getInstance()
                .reportSdkApiCall(EventChannel.PK, "push_data_in_advance")
        }


        override fun onSurfaceAdded(streamId: String?, surfaceView: SurfaceView?, width: Int, height: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(streamId, surfaceView, Integer.valueOf(width), Integer.valueOf(height)), this, changeQuickRedirect, false, 19261).isSupported) {
                return
            }
            // Records only the decode stat; no link state changes here.
            InteractStats.getInstance()
                .onFirstRemoteVideoDecoded(EventChannel.PK)
        }

        /**
         * Second first-frame path. It returns early when the link state has flag 64, and in that
         * case no listener removal is posted either.
         */
        override fun onSurfaceChanged(streamId: String?, surfaceView: SurfaceView?, width: Int, height: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(streamId, surfaceView, Integer.valueOf(width), Integer.valueOf(height)), this, changeQuickRedirect, false, 19263).isSupported) {
                return
            }
            InteractStats.getInstance()
                .onFirstRemoteVideoFrameRendered(EventChannel.PK)
            val service = LinkServiceLocator.getLinkInternalService()
            if (service != null && BitFlags.hasFlags(service.getLinkState(), 64)) {
                return
            }
            val holder = controller.dataHolder
            if ((holder.crossRoomActive && holder.pkStateReported) || (!holder.crossRoomActive && holder.linkOpened)) {
                controller.firstFrameTimeout?.dispose()
                // The view is stored before onFirstFrameRendered, which does nothing while it is
                // null. A null surfaceView therefore skips startInteract.
                controller.localSurfaceView = surfaceView
                controller.onFirstFrameRendered()
                val linkService = LinkServiceLocator.getLinkInternalService()
                if (linkService != null && linkService.isWidgetShown(4)) {
                    val widget = linkService.getLiveWidget(4) as? LinkCrossRoomWidget
                    if (widget != null) {
                        controller.dataHolder.waitingPkEnd = true
                        widget.showPkPanel()
                    }
                }
            }
            // Like onLayerChanged, this posts a task that removes this listener on the current
            // looper.
            Handler().post(DelayedRefreshTask(this))
        }

        /**
         * Stops a LiveVideoClient session when the peer is talking. For example, with desc
         * ["a","b"], peer "b" and talking [false,true], stop runs at index 1. A peer id that
         * appears twice can trigger stop twice.
         */
        override fun onArraysChanged(descArray: Array<String>?, talkingArray: BooleanArray?, volumeArray: IntArray?) {
            if (PatchProxy.proxy(arrayOf<Any?>(descArray, talkingArray, volumeArray), this, changeQuickRedirect, false, 19260).isSupported) {
                return
            }
            val count = descArray?.size ?: 0
            val remoteUid = LinkCrossRoomDataHolder.getInstance().peerInteractId
            var index = 0
            while (index < count) {
                if (TextUtils.equals(descArray?.get(index), remoteUid) && talkingArray != null && talkingArray[index]) {
                    val session = controller.liveStreamHolder
                    if (session != null && session is LiveVideoClient) {
                        (session as LiveVideoClient).stop()
                    }
                }
                index++
            }
            return
        }



        /**
         * Ignored.
         */
        override fun onStreamStats(timestamp: Long, delta: Long) {
        }

        /**
         * Removes the callback from whatever manager the controller holds when it runs. If
         * resetState has already cleared linkManager, it does nothing.
         */
        class DelayedRestoreTask(private val callback: PkLinkCallback) : Runnable {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19256).isSupported) {
                    return
                }
                callback.controller.linkManager?.removeListener(this.callback)
            }
        }

        /**
         * Same effect as DelayedRestoreTask: it removes the callback from the controller's current
         * manager.
         */
        class DelayedRefreshTask(private val callback: PkLinkCallback) : Runnable {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19255).isSupported) {
                    return
                }
                callback.controller.linkManager?.removeListener(this.callback)
            }
        }
    }

    /**
     * Sets mic status 4, resets the holder, and drops the view and the manager, so the next attach
     * looks the manager up again. Only the SEI timer is disposed here.
     */
    fun resetState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19302).isSupported) {
            return
        }
        val service = LinkServiceLocator.getLinkInternalService()
        service?.setMicStatus(4)
        dataHolder.reset()
        localSurfaceView = null
        linkManager = null
        seiTimer?.dispose()
    }

    /**
     * Needs the surface stored by onSurfaceChanged. It sets page index 4 when the channelId is
     * nonzero, then starts interaction on the current manager.
     */
    fun onFirstFrameRendered() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19300).isSupported) {
            return
        }
        if (localSurfaceView == null) {
            return
        }
        if (LinkCrossRoomDataHolder.getInstance().channelId != 0L) {
            LinkServiceLocator.getLinkInternalService().setPageIndex(4)
        }
        linkManager?.startInteract()
    }

    /**
     * A redirect's result is returned as is. Otherwise an anchorInteractProfile above 0 means high
     * quality: 1 gives ANCHOR_HIGH and 0 gives ANCHOR_NORMAL.
     */
    private fun isAnchorHighQuality(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19301)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return room.streamUrlExtraSafely.anchorInteractProfile > 0
    }

    /**
     * Detaches linkCallback from the current manager, and does nothing when linkManager is null.
     */
    fun registerCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19282).isSupported) {
            return
        }
        linkManager?.removeListener(this.linkCallback)
    }

    /**
     * For value 1 with SEI enabled and no reply handled yet, this arms a connect timer of
     * LIVE_PK_REPLY_RTC_SEI_TIME_DURATION seconds whose consumers receive this controller. Only
     * value 1 without SEI goes on to enter PK mode here.
     */
    fun onReplyResult(replyResult: ReplyResult, value: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(replyResult, value), this, changeQuickRedirect, false, 19280).isSupported) {
            return
        }
        // The final PatchProxy check with its own id can also keep the timer from being armed.
        if (value == 1 && dataHolder.seiEnabled && !replyHandled && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19288).isSupported) {
            connectDisposable?.dispose()
            connectDisposable = Observable.timer(LiveConfigSettingKeys.LIVE_PK_REPLY_RTC_SEI_TIME_DURATION.value.toLong(), TimeUnit.SECONDS).compose(
                RxTransformers.applySchedulers()).subscribe(SeiReplyTimeoutConsumer<Long>(this), SeiReplyErrorConsumer<Throwable>(this))
        }
        if (value != 1 || dataHolder.seiEnabled) {
            return
        }
        val service = LinkServiceLocator.getLinkInternalService()
        if (service == null) {
            LogUtils.error("PK_Link_OPT", "service is null")
        }
        if (service != null) {
            // If widget 4 is not shown, page index 4 is set, and the next test checks the widget
            // again.
            if (!service.isWidgetShown(4)) {
                service.setPageIndex(4)
                LogUtils.error("PK_Link_OPT", "not in link_mode")
            }
            if (service.isWidgetShown(4)) {
                if (service.getLiveWidget(4) !is LinkCrossRoomWidget) {
                    LogUtils.error("PK_Link_OPT", "not is LinkCrossRoomWidget")
                }
                val widget = service.getLiveWidget(4) as? LinkCrossRoomWidget
                // PK mode is entered only when the widget really is a LinkCrossRoomWidget;
                // otherwise only the error is logged.
                widget?.enterPkMode()
            }
        }
        return
    }

    /**
     * With no link service, nothing happens. With widget 4 hidden, RTC stops and the holder
     * resets. Otherwise the widget's exitPkMode gets the reason, and nothing happens if the widget
     * is not a LinkCrossRoomWidget.
     */
    fun stopPk(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 19296).isSupported) {
            return
        }
        val service = LinkServiceLocator.getLinkInternalService() ?: return
        if (!service.isWidgetShown(4)) {
            linkManager?.stopRtc()
            dataHolder.reset()
            return
        }
        (service.getLiveWidget(4) as? LinkCrossRoomWidget)?.exitPkMode(reason)
    }

    /**
     * Every call marks the state as reported, even a null state, which changes the render checks
     * in the callbacks. Example: state 1 arms both timeouts, enables remote render and can enter
     * PK mode; state 0 or null only stops RTC.
     */
    fun onPkStateChanged(state: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 19293).isSupported) {
            return
        }
        dataHolder.pkStateReported = true
        if (state != null && state == 1) {
            pkStarted = true
            startFirstFrameTimeout()
            startBusinessTimeout()
            if (dataHolder.seiEnabled) {
                startSeiTimer()
            }
        }
        // Records the reply receive time whenever replies are enabled, whatever the state.
        if (dataHolder.replyEnabled) {
            PkStats.instance.markReceiveReplyTime()
        }
        if (state == null || state != 1) {
            linkManager?.stopRtc()
        } else {
            // Enables the remote render that attachLiveStream may have left off while the PK state
            // was still unknown.
            linkManager?.enableAllRemoteRender(true)
            InteractStats.getInstance()
                .reportSessionRenderEnabled(EventChannel.PK, true)
            InteractStats.getInstance()
                .reportSdkApiCall(EventChannel.PK, "mix_stream_in_advance")
            val service = LinkServiceLocator.getLinkInternalService()
            if (service == null) {
                LogUtils.error("PK_Link_OPT", "service is null")
            }
            if (service != null) {
                if (!service.isWidgetShown(4)) {
                    service.setPageIndex(4)
                    LogUtils.error("PK_Link_OPT", "not in link_mode")
                }
                // With SEI enabled, this method does not enter PK mode; it only sets the page
                // index.
                if (!dataHolder.seiEnabled && service.isWidgetShown(4)) {
                    if (service.getLiveWidget(4) !is LinkCrossRoomWidget) {
                        LogUtils.error("PK_Link_OPT", "not is LinkCrossRoomWidget")
                    }
                    val widget = service.getLiveWidget(4) as? LinkCrossRoomWidget
                    widget?.enterPkMode()
                }
            }
        }
    }

    /**
     * Reacts only to data_pk_state. The read falls back to PK, so a missing value also cancels the
     * business and SEI timers.
     */
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 19299).isSupported) {
            return
        }
        val key = data?.key
        if (key == null || key != "data_pk_state") {
            return
        }
        // Compares by identity with the PkState.PK constant.
        if (LinkCrossRoomDataHolder.getInstance().get("data_pk_state", LinkCrossRoomDataHolder.PkState.PK) === LinkCrossRoomDataHolder.PkState.PK) {
            businessTimeout?.dispose()
            seiTimer?.dispose()
        }
    }

    /**
     * Static wrappers used by the nested consumers and callbacks, so that each call to attach or
     * stop passes through its own PatchProxy check first.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun dispatchAttachLiveStream(controller: PkLinkController, session: LinkSession?) {
            if (PatchProxy.proxy(arrayOf<Any?>(controller, session), null, changeQuickRedirect, true, 19287).isSupported) {
                return
            }
            controller.attachLiveStream(session)
        }

        @JvmStatic
        fun dispatchStopPk(controller: PkLinkController, reason: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(controller, reason), null, changeQuickRedirect, true, 19291).isSupported) {
                return
            }
            controller.stopPk(reason)
        }
    }


    init {
        // Registers during construction, so data_pk_state changes reach onChanged from then on.
        LinkCrossRoomDataHolder.getInstance().observe("data_pk_state", this)
    }


}
