/*
 * Plays full-screen video gift effects in a live room, while subclasses supply message queueing,
 * play-end handling and resource release. On bind it observes six data-center keys and builds the
 * video view plus an optional effect-SDK view. It also registers a gift message listener with the
 * room's message manager and subscribes to two gift view-model event streams. The video view
 * reports back through three listener objects: playListener for start, stop and complete,
 * progressListener for a mid-play sample, and playerListener for play results. These callbacks
 * read currentMessage, isGiftPlaying and the handlers map, which onReleaseData resets along with
 * the listener registration made in onBind.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bef.effectsdk.EffectSDKUtils
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.platform.business.effect.giftview.VideoGiftView
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import app.logging.LogUtils
import app.perf.WidgetEventTracker
import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import live.vs.room.progress.PlayerActionListener
import live.vs.room.progress.ProgressListener2
import app.gift.helper.GiftViewModels
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import app.gift.effect.view.BefGiftView
import app.gift.effect.util.GiftAssetLoader
import app.gift.effect.widget.UserProfileListener
import app.gift.effect.widget.VideoGiftEffectListener
import app.live.player.texture.GiftEffectListener
import app.live.player.texture.GiftEffectPanel
import app.live.player.texture.GiftPlayController
import app.gift.effect.placeholder.EmptyHolder
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.effect.AssetsReporter
import streaming.android.live.sdk.core.gift.common.assets.GiftAssetMonitor
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import live.gift.consume.report.GiftRecorderManager
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import live.search.params.EventParams
import app.calnevio.MessageConsumer
import app.live.message.GiftMessage
import app.live.message.AssetEffectMessage
import app.live.message.ReplyMessage
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.datacenter.util.ChildWidgetHost
import app.event3.findViewModel
import java.util.HashMap
import java.util.LinkedHashMap
import io.reactivex.functions.Consumer
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

abstract class BaseVideoGiftWidget : LiveRecyclableWidget(), MessageConsumer, Observer<KVData> {

    /**
     * Asset manager looked up under the "effects" key; onReleaseData clears it.
     */
    val assetsManager: AssetsManager2 = AssetsManagerRegistry.getManager("effects")
    var room: Room? = null
    var videoGiftView: VideoGiftView? = null
    var befGiftView: BefGiftView? = null
    var vibrator: EmptyHolder? = null
    /**
     * Effect handlers keyed by an int; initEffectListeners only fills key 11. Insertion order
     * fixes the order in which onCancel and onDestroy reach them.
     */
    val handlers = LinkedHashMap<Int, GiftEffectListener>()
    /**
     * Set to true at bind, and changed by the hiboard key and by setVideoGiftVisible.
     */
    var isContainerVisible: Boolean = true

    /**
     * Cleared on stop, complete, a failed or finished displayEffect, a forced stop and release;
     * the needStopEffect2 subscription only acts while it is true.
     */
    var isGiftPlaying = false

    val playerHelper = GiftAssetLoader()

    var giftWidgetLayout: FrameLayout? = null
    /**
     * The message that playback callbacks, performance reports and play-result reports describe;
     * this class reads it but never assigns it.
     */
    var currentMessage: EffectMessage? = null
    /**
     * Times in milliseconds of the last network and upgrade tips; zero lets the next tip show at
     * once, and onReleaseData resets both to zero.
     */
    var lastNetworkTipTime = 0L
    var lastUpgradeTipTime = 0L

    /**
     * Called in onBind before onWidgetBind.
     */
    abstract fun prepareWidget()
    /**
     * Called when a video completes and when a displayEffect run ends.
     */
    abstract fun onGiftPlayEnd()

    /**
     * Called from playListener.onStart only after the view and dataCenter checks pass, before
     * "cmd_video_gift_start" is set.
     */
    open fun onPlayStart() {}
    open fun onItemReady(itemId: Long) {}
    open fun onPlayError(e: Throwable) {}

    var logTag = "BaseVideoGiftWidget"

    /** Hands the room's gift messages to onGiftMessage while the widget is bound. */
    private val giftMessageListener = OnMessageListener { onGiftMessage(it as GiftMessage) }

    /**
     * Built during base-class construction, so a subclass's createEffectListener runs before that
     * subclass's own property initializers.
     */
    var effectCallback = createEffectListener()

    /**
     * Playback callbacks passed to the video view in initViews and to BefGiftView in initBefView.
     */
    val playListener = object : PlayerActionListener {
        override fun onVideoSizeChanged(width: Int, height: Int) {
        }

        // Clears the start flag and playing state, notifies an ended play, then runs the
        // subclass's onGiftPlayEnd before reporting the show and taking the end performance
        // sample; onChanged also calls it directly when the hiboard closes.
        override fun onComplete() {
            Log.d("qyh", "videoGiftWidget on end")
            dataCenter?.put("cmd_video_gift_start", false)
            currentMessage?.apply {
                GiftRecorderManager.router.recordStage(msgId, "onPlayAction onEnd giftId:$giftId effectId:$effectId")
            }
            ServiceLocator.getService(IPerformanceManager::class.java).onModuleStop("gift_mp4")
            isGiftPlaying = false
            notifyBigGiftPlayState(false, true)
            onGiftPlayEnd()
            reportGiftShow(WidgetEventTracker.Stage.ShowVideoGift.name + "-" + playerType, currentMessage?.logId ?: "")
            reportPerformance(true)
        }

        // Forwards the rendered geometry so the text and the effect switch view are positioned
        // against it.
        override fun onLayoutChanged(screenWidth: Float, screenHeight: Float, widthOffset: Float, heightOffset: Float) {
            if (videoGiftView != null) {
                videoGiftView!!.modifyTextUI(screenWidth, screenHeight, widthOffset, heightOffset)
                videoGiftView!!.positionEffectSwitchView(screenWidth, screenHeight, widthOffset, heightOffset)
            }
        }

        // Returns without setting the start flag if the view or dataCenter is missing. The
        // module-start map holds the gift id and its diamond price, for example gift 123 costing
        // 99 gives {"id":"123","price":"99"}; the price is "0" when the gift is unknown, and the
        // map is empty without a current message.
        override fun onStart() {
            if (videoGiftView == null || dataCenter == null) {
                GiftMsgLog.logError(logTag, "PlayerAction onStart err: mVideoGiftView ${videoGiftView}  " + "dataCenter : ${dataCenter}")
                return
            }
            onPlayStart()
            dataCenter?.put("cmd_video_gift_start", true)
            val map = HashMap<String, String>().apply {
                currentMessage?.apply {
                    put("id", giftId.toString())
                    val gift = GiftManager.inst().findGiftById(giftId)
                    put("price", if (gift == null) "0" else gift.diamondCount.toString())
                }
            }
            currentMessage?.apply {
                GiftRecorderManager.router.recordEnd(msgId, "onPlayAction start")
            }
            ServiceLocator.getService(IPerformanceManager::class.java).onModuleStart("gift_mp4", map)
            if (vibrator != null) {
                val message = currentMessage
            }
            videoGiftView?.visibility = View.VISIBLE
            videoGiftView?.handleStart()
            videoGiftView?.updateView()
            notifyBigGiftPlayState(true, false)
            ServiceLocator.getService(IPerformanceManager::class.java).monitorPerformance("show_video_gift")
            WidgetEventTracker.start(WidgetEventTracker.Stage.ShowVideoGift.name + "-" + playerType, lifecycle, context)
        }

        // Clears the same state as onComplete but skips onGiftPlayEnd, the show report and the
        // performance sample, and stops the widget tracker instead.
        override fun onStop() {
            dataCenter?.put("cmd_video_gift_start", false)
            currentMessage?.apply {
                GiftRecorderManager.router.recordStage(msgId, "onPlayAction onStop giftId:$giftId effectId:$effectId")
            }
            isGiftPlaying = false
            notifyBigGiftPlayState(false, true)
            ServiceLocator.getService(IPerformanceManager::class.java).onModuleStop("gift_mp4")
            WidgetEventTracker.stop(WidgetEventTracker.Stage.ShowVideoGift.name + "-" + playerType)
        }

        // Forwards play state only when the current message was sent by the logged-in user;
        // nothing happens without a current message.
        fun notifyBigGiftPlayState(isPlaying: Boolean, isEnd: Boolean) {
            val message = currentMessage ?: return
            val fromUser = message.user
            if (fromUser != null && fromUser.id == ServiceLocator.getService(IUserService::class.java).user().currentUserId) {
                ChildWidgetHost.setBigGiftPlayStateEvent(isPlaying, isEnd, currentMessage)
            }
        }
    }

    val progressListener = object : ProgressListener2 {
        override fun onProgress(l: Long) {
            val duration = videoGiftView?.duration
            // A null or zero duration returns early. With duration 4000, integer halving gives
            // 2000, so any progress from 1975 to 2025 samples, and each tick inside that window
            // reports again.
            if (duration == null || duration == 0) {
                return
            }
            // Performance is sampled once around the middle of the video.
            if (l >= (duration / 2 - 25) && l <= (duration / 2 + 25)) {
                reportPerformance(false)
            }
        }
    }

    val playerListener = object : VideoGiftView.PlayResultListener {
        // On failure, sets a persistent flag for the ExoPlayer or system-player implementation by
        // its type name; other types set nothing. The result is always passed on to playerHelper.
        override fun onResult(success: Boolean, playType: String?, errorCode: Int, errorCodeExtra: Int, errorMsg: String?) {
            //记录异常的播放库并标记
            if (!success) {
                if (TextUtils.equals("ExoGiftPlayerImpl", playType)) {
                    LiveSettingKeys2.SHOW_PLAY_GIFT_FAILURE_ON_EXOPLAYER.setValue(true)
                } else if (TextUtils.equals("DefaultSystemPlayer", playType)) {
                    LiveSettingKeys2.SHOW_PLAY_GIFT_FAILURE_ON_MEDIAPLAYER.setValue(true)
                }
            }
            playerHelper.reportPlayResult(currentMessage, success, playType, errorCode, errorCodeExtra, errorMsg)
        }
    }

    abstract fun createEffectListener(): GiftPlayController.GiftMessageChecker

    abstract fun releaseResources()

    abstract fun onWidgetBind()

    abstract fun onQueueSizeMessage(queueSizeMessage: ReplyMessage)

    abstract fun onGiftMessage(message: GiftMessage)
    abstract fun onNoticeMessage(message: AssetEffectMessage)
    /**
     * Fixed page identifier returned for this widget.
     */
    override fun getSpm(): String {
        return "a100.a100.a227"
    }

    override fun onBind(objects: Array<Any?>) {
        // When the performance-test switch disables video gifts, nothing is observed, built or
        // registered.
        val disableGift: Boolean = PerformanceTestSettings.TEST_DISABLE_VIDEO_GIFT.value
        if (disableGift) {
            return
        }
        isContainerVisible = true
        room = RoomUtils.getRoom(dataCenter, null)
        // The keyboard key is observed with observeForever and the other five with observe; all
        // six arrive in onChanged.
        dataCenter.observeForever("data_keyboard_status_douyin", this).observe("data_room_gift_status", this)
                .observe("data_hiboard_showing", this).observe("cmd_gift_effect_is_open", this)
                .observe("data_media_introduction_showing", this).observe("cmd_toggle_gift_video_view", this)

        // initViews must run before initEffectListeners, which needs giftWidgetLayout and returns
        // early without it.
        initViews()
        initBefView()
        initEffectListeners()
        if (LiveSettingKeys.ENABLE_GIFT_VIBRATE.value) {
            vibrator = EmptyHolder()
        }
        // The widget's queues start empty for the room it binds to.
        prepareWidget()
        onWidgetBind()
        // The same listener instance is removed in onReleaseData, so the pairing depends on
        // giftMessageListener staying one fixed object.
        dataCenter.get<IMessageManager?>("data_message_manager", null)?.addMessageListener(MessageType.GIFT.intType, giftMessageListener)
        // Both subscriptions are bound to this widget through AutoDisposeHelper.
        GiftViewModels.getGiftViewModel()?.videoGiftVisibleEvent?.onEvent()?.`as`(AutoDisposeHelper.bind(this))?.subscribe(Consumer { visible: Boolean ->
            setVideoGiftVisible(visible)
        })
        // Ignored unless a gift is playing and the event is true; it then stops playback, clears
        // the flag and cancels every handler.
        GiftViewModels.getGiftViewModel()?.needStopEffect2?.onEvent()?.`as`(AutoDisposeHelper.bind(this))?.subscribe(Consumer { enable: Boolean ->
            if (!isGiftPlaying || !enable) {
                return@Consumer
            }
            videoGiftView?.stopPlayback()
            isGiftPlaying = false
            handlers.entries.forEach {
                val value = it.value
                value.onCancel()
            }
        })
    }

    private fun initViews() {
        // Both views are looked up in the inflated layout; either may be null and later code
        // checks before use.
        giftWidgetLayout = findViewById(R.id.video_gift_widget) as FrameLayout?
        videoGiftView = findViewById(R.id.video_gift_view) as VideoGiftView?
        val portrait: Boolean = dataCenter.get("data_is_portrait", true)
        videoGiftView?.setPortrait(portrait)
        // Hands all three listener objects and effectCallback to the player so its callbacks reach
        // this widget.
        videoGiftView?.initPlayer(context, this, playListener, progressListener, effectCallback, playerListener)
        videoGiftView?.setUserEventListener(UserProfileListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_special_gift
    }

    override fun onInit(objects: Array<Any?>) {
    }

    override fun onReleaseData() {
        // The gift listener is removed first so no new gift message arrives while resources are
        // being released.
        dataCenter.get<IMessageManager?>("data_message_manager", null)?.removeMessageListener(MessageType.GIFT.intType, giftMessageListener)
        releaseResources()
        ServiceLocator.getService(IPerformanceManager::class.java).onModuleStop("gift_mp4")
        assetsManager.clear()
        isGiftPlaying = false
        lastNetworkTipTime = 0
        lastUpgradeTipTime = 0
        // Handlers are destroyed, then cleared, so a later bind starts with an empty map.
        handlers.entries.forEach {
            val value = it.value
            value.onDestroy()
        }
        handlers.clear()
    }

    val playerType: String
        get() = videoGiftView?.playerType ?: "unknown"

    /**
     * Returns without logging for a null message. The map is filled from the event and room
     * filters, then room and anchor ids, "1"/"0" for anchor, and the gift ids; is_new_resolution
     * is added only when the caller passes a value other than -1, so 0 adds "0".
     */
    fun reportEffectShow(message: EffectMessage?, isNewResolution: Int = -1) {
        if (message == null) {
            return
        }
        val map = HashMap<String, String>()
        val eventParams = EventTracker.getInstance().getFilter(EventParams::class.java)
        val roomParam = EventTracker.getInstance().getFilter(Room::class.java)
        eventParams?.fill(map)
        roomParam?.fill(map)
        if (room != null) {
            map["room_id"] = room!!.id.toString()
            map["anchor_id"] = room!!.ownerUserId.toString()
        }
        val isAnchor: Boolean = this.dataCenter.get("data_is_anchor", false)
        map["is_anchor"] = if (isAnchor) "1" else "0"
        map["gift_id"] = message.giftId.toString()
        map["effect_id"] = message.effectId.toString()
        map["gift_type"] = message.giftType.toString()
        if (isNewResolution != -1) {
            map["is_new_resolution"] = isNewResolution.toString()
        }
        EventTracker.getInstance().sendLog("livesdk_gift_effect_show", map)
    }

    /**
     * Needs a non-null videoGiftView. The end runnable and 1500L go to the view; a false result
     * clears the playing flag at once and is returned to the caller.
     */
    fun displayEffect(message: EffectMessage): Boolean {
        GiftRecorderManager.router.recordEnd(message.msgId, "displayAndHidEffect")
        val displayEffect = videoGiftView!!.displayEffect(message, Runnable {
            isGiftPlaying = false
            onGiftPlayEnd()
            // Uses the stage name without the player-type suffix that playListener.onComplete
            // adds.
            reportGiftShow(WidgetEventTracker.Stage.ShowVideoGift.name, message.logId)
        }, 1500L)
        if (!displayEffect) {
            isGiftPlaying = false
        }
        return displayEffect
    }

    /**
     * The SDK version call probes the effect SDK; any Throwable leaves befGiftView null, and every
     * later use of it is null-safe.
     */
    fun initBefView() {
        try {
            EffectSDKUtils.getSdkVersion()
            befGiftView = BefGiftView(context, dataCenter, playListener)
        } catch (e: Throwable) {
            LogUtils.error(logTag, "init bef gift view fail!! effect not ready")
        }
    }

    override fun onChanged(kvData: KVData?) {
        // Updates with a null value, an empty key or null data are dropped before dispatch.
        if (kvData == null || TextUtils.isEmpty(kvData.key) || kvData.getData<Any>() == null) {
            return
        }
        when (kvData.key) {
            "data_hiboard_showing" -> if (videoGiftView != null) {
                val showing = kvData.getData<Boolean>()!!
                isContainerVisible = !showing
                setEffectEnabled(!showing)
                if (!showing) {
                    videoGiftView!!.clearEffect()
                    playListener.onComplete()
                }
            }
            "data_keyboard_status_douyin" -> {
                // Hides the gift text while the keyboard is shown.
                val keyboardShown = kvData.getData<Boolean>()!!
                if (videoGiftView == null) {
                    return
                }
                videoGiftView!!.setTextVisibility(if (keyboardShown) View.GONE else View.VISIBLE)
            }
            "data_room_gift_status" -> {
                // Visibility comes from the room's auth status rather than the updated value, and
                // nothing changes without a room or auth status.
                if (room == null || room!!.roomAuthStatus == null) {
                    return
                }
                UIUtils.setViewVisibility(containerView, if (!room!!.roomAuthStatus.enableGift) View.GONE else View.VISIBLE)
                if (videoGiftView == null) {
                    return
                }
                setEffectEnabled(room!!.roomAuthStatus.enableGift)
            }
            "cmd_gift_effect_is_open" -> {
                // A missing value reads as open.
                val open = kvData.getData(true)!!
                if (videoGiftView != null) {
                    setEffectEnabled(open)
                }
            }
            "data_media_introduction_showing" -> if (room != null && room!!.isMediaRoom && room!!.roomAuthStatus != null && room!!.roomAuthStatus.enableGift) {
                val showing = kvData.getData<Boolean>()!!
                UIUtils.setViewVisibility(containerView, if (showing) View.GONE else View.VISIBLE)
                if (videoGiftView == null) {
                    return
                }
                setEffectEnabled(!showing)
            }
            "cmd_toggle_gift_video_view" -> {
                // Anything other than an explicit false shows the view, so a null value shows it.
                val show = (kvData.getData(true) as Boolean?) != false
                setVideoGiftVisible(show)
            }
            else -> {
            }
        }
    }

    /**
     * Container visibility always follows the flag, but the effect is only toggled when the video
     * view exists.
     */
    fun setVideoGiftVisible(show: Boolean) {
        isContainerVisible = show
        UIUtils.setViewVisibility(containerView, if (!show) View.GONE else View.VISIBLE)
        if (videoGiftView == null) {
            return
        }
        setEffectEnabled(show)
    }

    /**
     * Needs a non-null videoGiftView, and each caller checks that first; the effect-SDK view is
     * paused or resumed to match.
     */
    fun setEffectEnabled(enable: Boolean) {
        if (!enable) {
            befGiftView?.onPause()
        } else {
            befGiftView?.onResume()
        }
        videoGiftView!!.enableEffect(enable)
    }

    /**
     * Reports a wrong asset type to the room error reporter under "garvinia_gift", with the
     * message's ids.
     */
    fun reportInvalidAssetType(message: EffectMessage, model: AssetsModel) {
        val map = HashMap<String, Any?>()
        map["desc"] = "特效资源类型有误"
        map["asset_type"] = model.resourceType
        map["asset_id"] = message.effectId
        map["gift_id"] = message.giftId
        map["msg_id"] = message.msgId
        map["log_id"] = message.logId
        RoomParamsReporter.getInstance().reportErrorMap("garvinia_gift", map)
    }

    /**
     * Reports a failed show with code -1 when the effect SDK cannot play the asset.
     */
    fun reportEffectSdkUnavailable(message: EffectMessage?, model: AssetsModel) {
        GiftAssetMonitor.reportShowStatus(false, message?.giftId, model.id, false, -1, "effect sdk unable", null, "", message?.logId)
    }

    /**
     * Logs the status for the gift, then shows the network tip subject to throttling.
     */
    fun onEffectDownloadFailed(message: EffectMessage) {
        GiftReporter.logGiftStatus("临时下载该特效失败", message.giftId.toString(), message.msgId.toString(), "", message.logId)
        showToast(R.string.garvinia_live_video_gift_network_tips)
    }

    // Each kind of tip is shown at most once every 30 seconds.
    private fun showToast(resid: Int) {
        // With a network tip shown at 0 s, a second at 20 s is skipped and one at 31 s is shown;
        // resource ids other than the two tips show nothing.
        if (resid == R.string.garvinia_live_video_gift_network_tips) {
            if (System.currentTimeMillis() - lastNetworkTipTime > 30000) {
                lastNetworkTipTime = System.currentTimeMillis()
                ToastUtils.showResToast(resid)
            }
        } else if (resid == R.string.garvinia_live_gift_version_upgrade_tips && System.currentTimeMillis() - lastUpgradeTipTime > 30000) {
            lastUpgradeTipTime = System.currentTimeMillis()
            ToastUtils.showResToast(resid)
        }
    }

    /**
     * Without the layout it returns quietly. A non-Activity context throws in local tests and is
     * only logged otherwise, leaving handlers empty.
     */
    private fun initEffectListeners() {
        if (giftWidgetLayout == null) {
            return
        }
        if (context !is Activity) {
            if (LocalTestUtils.isLocalTest()) {
                throw IllegalArgumentException("ERROR:context is not Activity ,cannot create lynx component")
            } else {
                GiftMsgLog.logError(logTag, "ERROR:context is not Activity ,cannot create lynx component")
                return
            }
        }
        val listener = VideoGiftEffectListener(this)
        // The panel is registered under key 11 and reports through a VideoGiftEffectListener bound
        // to this widget.
        handlers[11] = GiftEffectPanel(dataCenter, giftWidgetLayout!!, context as Activity).apply {
            this.listener = listener
        }
    }

    fun reportGiftShow(event: String, logId: String?) {
        // Skips reporting when the widget has no data center.
        val dataCenter = dataCenter ?: return
        GiftReporter.reportVideoGiftEvent(dataCenter, playerType, event, logId)
    }

    fun reportPerformance(isEnd: Boolean) {
        // The effect switch defaults to open, giving 1.
        val effectOpen = if (dataCenter.get("cmd_gift_effect_is_open", true)) 1 else 0
        val performanceManager = ServiceLocator.getService(IPerformanceManager::class.java)
        val roomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        // Seconds since entering the room, using the view model's time; without it the start is
        // now and the duration is 0. Entering 90500 ms ago gives 90.
        val startTime = roomViewModel?.enterRoomTime?.value as Long? ?: System.currentTimeMillis()
        val duration = (System.currentTimeMillis() - startTime) / 1000
        // Room, gift and effect ids fall back to 0 when no room or message is present.
        val roomId = room?.roomId ?: 0L
        val giftId = currentMessage?.giftId ?: 0L
        val effectId = currentMessage?.effectId ?: 0L
        AssetsReporter.reportPlayPerformance(roomId, effectOpen, giftId, effectId, duration.toInt(),
                performanceManager.temperature, performanceManager.fps, performanceManager.gpuUsed,
                performanceManager.cpuRate, isEnd)
    }

    override fun onPause() {
        // The effect-SDK view follows the widget's pause and resume.
        super.onPause()
        if (befGiftView != null) {
            befGiftView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (befGiftView != null) {
            befGiftView!!.onResume()
        }
    }

    override fun onDestroy() {
        // The effect-SDK view is destroyed and released after the base widget's own destroy.
        super.onDestroy()
        befGiftView?.onDestroy()
        befGiftView?.release()
    }
}
