/*
 * Plays full-screen video gift effects on two stacked layers, a foreground and a background
 * FrameLayout, and takes its work from whichever gift queue mode is active. onBind finds the
 * views, builds the MultiPlayerController with its listeners, observes data-center keys and
 * registers with one of three queue mechanisms; onReleaseData undoes that work. A queue message
 * goes through consume, which turns it into an EffectMessage and checks its asset in
 * loadEffectResource; tryConsumeEffectMessage then plays the head of effectMessageList.
 * isPlayingSpecialGift is the busy flag that the queue, the player callbacks and the timers all
 * share, and the completion and skip paths clear it and call resetAndConsumeNext to pull the next
 * message. Most methods first call PatchProxy.proxy and return at once, with its result, when it
 * reports isSupported.
 */
package com.bytedance.android.livesdk.gift.multiplayer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.text.TextUtils
import android.widget.FrameLayout
import app.event3.findViewModel
import app.core.ServiceLocator
import app.perf.WidgetEventTracker
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers as RxUtils
import app.common.util.rx.AutoDisposeHelper as AutoDisposeUtils
import app.ui.util.DeviceUtils as DeviceConfig
import gift.multiplayer.EffectResourceCallback as EffectDownloadCallback
import gift.multiplayer.MultiPlayerController
import gift.multiplayer.MultiPlayerTickConsumer
import gift.multiplayer.IgnoreErrorConsumer
import app.live.assets.GiftAssetsUpdateListener as AssetDownloadCallback
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import app.gift.effect.util.GiftVibrateSwitch
import app.gift.effect.util.ResourceLoader
import app.gift.effect.placeholder.EmptyHolder as GiftVibrateHelper
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as GiftQueueMessage
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.config.GiftConfigKey
import app.live.config.GiftQueueConfig
import app.gift.tray2.VideoPriorityManager
import app.live.gift.consume.MessageConsumer as QueueMessageConsumer
import app.gift.effect.AssetsReporter
import app.gift.effect.popup.GiftDegradeManager
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.gift.message3.RoomUtils as GiftRoomUtils
import app.gift.helper.GiftViewModels
import app.live.stats.RoomParamsReporter
import app.calnevio.MessageConsumer
import app.calnevio.MessagePriorityManager
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage as AssetMessage
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.live.message.ReplyMessage as UtilMessage
import app.live.room.LiveRoomViewModel
import app.live.datacenter.util.ChildWidgetHost as BigGiftPlayStateHelper
import com.bytedance.android.livesdk.gift.platform.business.effect.giftview.VideoGiftView
import live.vs.room.progress.PlayerActionListener
import live.vs.room.progress.ProgressListener2 as PlayerProgressListener
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.live.message.GiftMessage as GiftDispatchMessage
import app.gift.effect.util.GiftAssetLoader
import com.bytedance.android.livesdkapi.degrade.IDegradeManager
import app.core.ServiceManager

class MultiPlayerWidget : LiveRecyclableWidget(), MessageConsumer, Observer<KVData>, QueueMessageConsumer<GiftQueueMessage> {
    /**
     * Both layers must be non-null before initPlayer, start or release is called, and
     * tryConsumeEffectMessage refuses to play while either is null.
     */
    private var foregroundVideoView: FrameLayout? = null
    private var backgroundVideoView: FrameLayout? = null
    /**
     * Positioned by updateSwitchButtonLayout from the current effect's config, and bound to that
     * effect's open and close images.
     */
    var switchButton: GiftSwitchImageView? = null

    /**
     * Read once in onBind. Playback is refused while it is null, and its owner is passed to
     * EffectMessageFactory for gift messages.
     */
    private var room: Room? = null
    /**
     * Read once in onBind from "data_is_portrait", which defaults to true. In landscape a video
     * plays only when the repository's landscape-effect key is enabled.
     */
    private var isPortrait = false
    /**
     * Set by each updateSwitchButtonLayout call, and true only when the effect config has a close
     * image and a non-zero vibrate type.
     */
    var hasValidEffect = false

    /**
     * The asset manager registered as "effects". It is used both to check downloads and to find
     * the model that decides whether an effect can be played.
     */
    private var effectAssetsManager: AssetsManager2? = null

    /**
     * The busy flag. isIdle returns its negation. It is set just before a video starts or before
     * the skip timer starts, and it is cleared by onStop, onComplete, the skip timer, a
     * needStopEffect2 stop, forceIdle and the refactor-V2 branch of resetAndConsumeNext.
     */
    private var isPlayingSpecialGift = false
    /**
     * The message most recently taken from effectMessageList. It is not cleared when playback
     * ends, so later reports and callbacks still read it.
     */
    private var currentMessage: EffectMessage? = null

    /**
     * Epoch milliseconds of the last network toast. The start value of 0 means the first tip is
     * always shown.
     */
    private var lastNetworkTipTime: Long = 0

    /**
     * Pending effects, played from index 0. Priority messages are inserted at the head and others
     * are appended.
     */
    private val effectMessageList: ArrayList<EffectMessage>
    var multiPlayerController: MultiPlayerController? = null
    /**
     * The 300 ms timer started by showSwitchButton. It is disposed in onReleaseData and sometimes
     * before a new timer replaces it.
     */
    var showDisposable: Disposable? = null

    /**
     * Single instances handed to the controller in onBind, so that the controller calls back into
     * this widget's state.
     */
    private val playerCallback = PlayerCallback()
    private val progressCallback = ProgressCallback()
    /**
     * Reports the outcome of each play attempt that the controller passes to errorListener, tagged
     * with the current effect's gift id and first resource URL.
     */
    private val successRateListener = object : VideoGiftView.PlayResultListener {
        override fun onResult(z: Boolean, str: String?, code: Int, videoInfo: Int, errorInfo: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (z) 1.toByte() else 0.toByte()), str, Integer.valueOf(code), videoInfo, errorInfo), this, changeQuickRedirect, false, 62047).isSupported) {
                return
            }
            val message = currentMessage ?: null
            // Without a current message the id is -1, so the lookup below uses -1 and the gift
            // resource normally ends up empty.
            val giftId = message?.effectId ?: -1L
            // Uses the gift service's asset manager rather than effectAssetsManager, and keeps
            // only the first URL of the resource model. Any null on the way yields an empty string
            // in the map.
            val giftResource = (ServiceLocator.getService(IGiftService::class.java) as IGiftService).getAssetsManager().findById(giftId)
                ?.let { assetModel ->
                    return@let assetModel.resourceModel?.let { resourceModel ->
                        return@let resourceModel.urlList?.let {
                            it.getOrNull(0)
                        }
                    }
                }

            // Every value is a string, and null inputs become "", so the reporter always receives
            // all seven keys.
            val gift = hashMapOf("event_name" to "VIDEO_GIFT_PLAY_SUCCESS_RATE",
                    "gift_id" to giftId.toString(),
                    "gift_resource" to (giftResource ?: ""),
                    "extra" to videoInfo.toString(),
                    "code" to code.toString(),
                    "player_type" to (str ?: ""),
                    "error_info" to (errorInfo ?: ""))
            // log_id is added only when a current message exists, with "" for a null logId.
            currentMessage?.let { gift["log_id"] = it.logId ?: "" }
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_gift", gift)

            val logId = currentMessage?.logId ?: ""
            // The same outcome is also passed to GiftAssetLoader, with the raw currentMessage,
            // which may be null.
            GiftAssetLoader().reportPlayResult(currentMessage, z, str, code, videoInfo, errorInfo)
        }

    }

    private var vibrateHelper: GiftVibrateHelper? = null

    init {
        effectMessageList = ArrayList()
    }

    override fun onInit(objArr: Array<Any?>) {
    }

    /**
     * Setup order matters. The views and the controller must exist before any queue registration,
     * because a message may be consumed as soon as this widget is registered.
     */
    override fun onBind(objArr: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objArr), this, changeQuickRedirect, false, 62072).isSupported) {
            return
        }
        // With this test setting on, nothing is bound or registered. The views stay null, so no
        // video ever plays.
        if (PerformanceTestSettings.TEST_DISABLE_VIDEO_GIFT.value) {
            return
        }
        foregroundVideoView = findViewById(R.id.foreground_video_view) as FrameLayout?
        backgroundVideoView = findViewById(R.id.background_video_view) as FrameLayout?
        switchButton = findViewById(R.id.switch_button) as GiftSwitchImageView?
        effectAssetsManager = AssetsManagerRegistry.getManager("effects")
        val context1 = this.context
        // The controller needs a LifecycleOwner context. Otherwise it stays null, and every later
        // multiPlayerController?. call does nothing.
        if (context1 is LifecycleOwner) {
            multiPlayerController = MultiPlayerController(context1)
            multiPlayerController?.listener = playerCallback
            multiPlayerController?.progressListener = progressCallback
            multiPlayerController?.errorListener = successRateListener
        }

        if (LiveSettingKeys.ENABLE_GIFT_VIBRATE.value) {
            // Created only when the vibrate setting is on.
            vibrateHelper = GiftVibrateHelper()
        }
        room = GiftRoomUtils.getRoom(this.dataCenter, null)
        // All five keys are delivered to onChanged, which maps each one to a visibility change.
        this.dataCenter?.apply {
            observe("data_room_gift_status", this@MultiPlayerWidget)
            observe("data_hiboard_showing", this@MultiPlayerWidget)
            observe("cmd_gift_effect_is_open", this@MultiPlayerWidget)
            observe("data_media_introduction_showing", this@MultiPlayerWidget)
            observe("cmd_toggle_gift_video_view", this@MultiPlayerWidget)
        }
        // A plain cast, so the stored value must be a Boolean; a missing key gives true.
        isPortrait = this.dataCenter.get("data_is_portrait", true) as Boolean
        // Chooses the queue mode. With the refactor V2 flag the widget registers as a consumer of
        // the V2 cache, with the number 5 passed as given. In plain queue mode it becomes
        // VideoPriorityManager's primary listener. Otherwise it joins MessagePriorityManager.
        if (GiftQueueConfig.isEnabled()) {
            if (LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.value as Boolean) {
                VideoGiftWidgetV2.cache.registerConsumer(this, 5)
            } else {
                VideoPriorityManager.getInstance().primaryListener = this
            }
        } else {
            MessagePriorityManager.getInstance().addConsumer(this)
        }

        // Visibility events toggle the container. The subscription is bound to this widget's
        // lifecycle, and errors only print a stack trace.
        GiftViewModels.getGiftViewModel()?.videoGiftVisibleEvent?.onEvent()
                ?.`as`(AutoDisposeUtils.bind(this))
                ?.subscribe(this::toggleVideoGift, ErrorLogConsumer)
        GiftViewModels.getGiftViewModel()?.needStopEffect2?.onEvent()
                ?.`as`(AutoDisposeUtils.bind(this))
                ?.subscribe(object : Consumer<Boolean> {
                    override fun accept(stop: Boolean) {
                        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (stop) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 62051).isSupported) {
                            return
                        }
                        // Only a running video is stopped. A stop request while the widget is
                        // idle, or a false value, is ignored.
                        if (isPlayingSpecialGift && stop) {
                            multiPlayerController?.stop()
                            isPlayingSpecialGift = false
                            if (GiftQueueConfig.isEnabled()) {
                                // In queue mode the tray is marked idle, but no next message is
                                // requested here.
                                VideoPriorityManager.getInstance().onTrayIdle()
                            }
                        }
                    }
                })
    }

    /**
     * The layout returned here must hold the three view ids that onBind looks up.
     */
    override fun getLayoutId(): Int {
        val t = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62069)
        if (t.isSupported) {
            return t.result as Int
        }
        DeviceConfig.isPad()
        return R.layout.garvinia_multi_player_widget_pad
    }

    /**
     * Undoes onBind. The players are released only when both layers exist, and the consumer is
     * unregistered by the same mode choice used at registration.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62090).isSupported) {
            return
        }
        VideoPriorityManager.getInstance().removeListener(this)
        showDisposable?.dispose()
        val view = foregroundVideoView
        val view2 = backgroundVideoView
        if (view != null && view2 != null) {
            multiPlayerController?.release(view, view2)
        }
        if (GiftQueueConfig.isEnabled()) {
            if (LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.value as Boolean) {
                VideoGiftWidgetV2.cache.unregisterConsumer(this)
            }
        } else {
            MessagePriorityManager.getInstance().removeConsumer(this)
        }
    }

    /**
     * Three queue modes are handled. Refactor V2 hands completion to VideoGiftWidgetV2. The plain
     * gift queue marks the video slot idle and pulls the next message. The legacy manager is told
     * the consume finished, and the local list is drained once isPlayingSpecialGift is cleared.
     */
    fun resetAndConsumeNext() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62083).isSupported) {
            return
        }
        if (GiftQueueConfig.isEnabled()) {
            if (LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.value as Boolean) {
                isPlayingSpecialGift = false
                VideoGiftWidgetV2.cache.scheduleConsume()
                return
            }
            VideoPriorityManager.getInstance().onTrayIdle()
            VideoPriorityManager.getInstance().tryConsumePriorityMessage()
            return
        }
        // busy is cleared before consumeNext, so the manager can hand over its next message. The
        // local list is drained only when no video was started meanwhile.
        MessagePriorityManager.getInstance().apply { busy = false; consumeNext() }
        if (!isPlayingSpecialGift) {
            tryConsumeEffectMessage()
        }
    }

    /**
     * Returns "unknown" when there is no controller or when the controller reports a null type.
     */
    fun getPlayerType(): String {
        val z = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62076)
        if (z.isSupported) {
            return z.result as String
        }

        if (multiPlayerController != null) {
            // The result is compared in reportPlayEvent and appended to tracker stage names, so
            // "unknown" shows up there too.
            return multiPlayerController?.getPlayerType() ?: return "unknown"
        }
        return "unknown"
    }

    /**
     * Returns true only when loadEffectResource accepts the converted message; every other path
     * returns false. Each accepted type is first reported as a consume_message load event with its
     * message id, its gift id (-1 for assets) and its effect or asset id.
     */
    override fun consume(priorityMessage: PriorityMessage?): Boolean {
        val t = PatchProxy.proxy(arrayOf<Any?>(priorityMessage), this, changeQuickRedirect, false, 62082)
        if (t.isSupported) {
            return t.result as Boolean
        }
        // A message claimed by GiftDegradeManager is logged and reported as not consumed.
        if (GiftDegradeManager.handleGiftMessage(priorityMessage, null)) {
            GiftMsgLog.logInfo("MultiPlayerWidget", "onConsumeMessage: not consume, because of interceptGiftMsg $priorityMessage")
            return false
        }
        // In queue mode only GiftQueueMessage is handled, dispatched on its inner message: a gift
        // message, an asset message, or private gift info. If none of these matches, the code
        // falls through to the unhandled log and returns false.
        if (GiftQueueConfig.isEnabled()) {
            if (priorityMessage is GiftQueueMessage) {
                val bVar = priorityMessage
                val message = bVar.message
                if (message is GiftDispatchMessage) {
                    val convertGroupGiftMessage = bVar
                    convertGroupGiftMessage?.let { gVar ->
                        gVar.gift?.let { giftInfo ->
                            ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, gVar.messageId, gVar.giftId, giftInfo.primaryEffectId)
                        }
                    }

                    // room?.owner is null when no room is bound, and that null is passed to the
                    // factory as is.
                    return loadEffectResource(EffectMessageFactory.createEffectMessage(convertGroupGiftMessage, room?.owner))
                } else if (message is AssetMessage) {
                    val assetMessage = bVar.getGroupMessage()
                    ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, assetMessage.messageId, -1L, assetMessage.assetId)
                    return loadEffectResource(EffectMessageFactory.createFromGiftModel(assetMessage))
                } else if (bVar.getPrivateGiftInfo() != null) {
                    val utilMessage = bVar.getPrivateGiftInfo()
                    ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, utilMessage.messageId, -1L, utilMessage.assetId)
                    return loadEffectResource(EffectMessageFactory.createFromGiftMessage(utilMessage))
                }
            } else {
                // A non-queue message in queue mode is logged as an error, then logged again as
                // unhandled before false is returned.
                GiftMsgLog.logError("MultiPlayerWidget", "[onConsumeMessage] ERROR!: message ignored.. $priorityMessage")
            }
        } else if (priorityMessage is GiftMessage) {
            val fVar = priorityMessage
            fVar.gift?.let { giftInfo ->
                ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, fVar.messageId, fVar.giftId, giftInfo.primaryEffectId)
            }
            return loadEffectResource(EffectMessageFactory.createEffectMessage(fVar, room?.owner))
        } else if (priorityMessage is AssetMessage) {
            ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, priorityMessage.messageId, -1L, priorityMessage.assetId)
            return loadEffectResource(EffectMessageFactory.createFromGiftModel(priorityMessage))
        } else if (priorityMessage is UtilMessage) {
            ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, priorityMessage.messageId, -1L, priorityMessage.assetId)
            return loadEffectResource(EffectMessageFactory.createFromGiftMessage(priorityMessage))
        }
        GiftMsgLog.logInfo("MultiPlayerWidget", "onConsumeMessage: not consume, unhandled msg = $priorityMessage")
        return false
    }

    /**
     * True means the effect was accepted. That happens only when the "effects" manager exists,
     * reports the asset as downloaded, and the asset's resourceType is 9; the manager is then
     * asked to download it with a callback bound to this widget and message. For example, a
     * downloaded asset of type 9 gives true, a downloaded asset of another type gives false
     * without a log, and an unknown id gives false with the log below.
     */
    fun loadEffectResource(effectMessage: EffectMessage?): Boolean {
        val t = PatchProxy.proxy(arrayOf<Any?>(effectMessage), this, changeQuickRedirect, false, 62078)
        if (t.isSupported) {
            return t.result as Boolean
        }
        if (effectMessage == null) {
            GiftMsgLog.logInfo("MultiPlayerWidget", "loadEffectResource: effectMessage is null")
            return false
        }
        // assetsModel may be null here, and it is passed as null to isDownloaded.
        val assetsModel = effectAssetsManager?.findById(effectMessage.effectId) ?: null
        if (effectAssetsManager != null && effectAssetsManager?.isDownloaded(assetsModel) == true) {
            if (assetsModel?.resourceType != 9) {
                return false
            }
            // The number 4 is passed as given. The message itself is carried only by the callback,
            // not stored on the widget here.
            effectAssetsManager?.download(effectMessage.effectId, createDownloadCallback(effectMessage), 4)
            return true
        }

        GiftMsgLog.logInfo("MultiPlayerWidget", "loadEffectResource: assets is not valid ; assets = ${if (assetsModel != null) assetsModel.id.toString() else "null"}")
        return false
    }

    /**
     * Binds the callback to both this widget and the message, unless the PatchProxy result
     * supplies one.
     */
    private fun createDownloadCallback(effectMessage: EffectMessage): AssetDownloadCallback {
        val t = PatchProxy.proxy(arrayOf<Any?>(effectMessage), this, changeQuickRedirect, false, 62064)
        return if (t.isSupported) {
            t.result as AssetDownloadCallback
        } else EffectDownloadCallback(this, effectMessage)
    }

    /**
     * Example: with the list [A, B], a priority message P gives [P, A, B], and a later priority
     * message Q gives [Q, P, A, B]. The newest priority message plays first. The message is
     * dropped and logged when the view is not valid or the message is null.
     */
    private fun addSpecialMessage(message: EffectMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 62086).isSupported) {
            return
        }
        if (isViewValid() && message != null) {
            if (message.isPriority) {
                effectMessageList.add(0, message)
            } else {
                effectMessageList.add(message)
            }
            tryConsumeEffectMessage()
        } else {
            GiftMsgLog.logInfo("MultiPlayerWidget", "addSpecialMessage failed: message$message")
        }
    }

    /**
     * Plays the head of effectMessageList only when the list is not empty, the widget is idle,
     * both layers exist and a room is bound. Each call handles at most one message, and the skip
     * paths move on through resetAndConsumeNext.
     */
    fun tryConsumeEffectMessage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62079).isSupported) {
            return
        }
        if (effectMessageList.isNotEmpty() && !isPlayingSpecialGift && foregroundVideoView != null && backgroundVideoView != null && room != null) {
            val msg = effectMessageList.removeAt(0)
            ResourceLoader.report(ResourceLoader.LoadEvent.consume_effect_message, msg.msgId, msg.giftId, msg.effectId)
            // Set before the asset lookup, so that the error reports and callbacks below read this
            // message.
            currentMessage = msg
            val model = effectAssetsManager?.findById(msg.effectId)
            // An effect id missing from the manager is reported and skipped. The queue advances
            // before the error log is written.
            if (model == null) {
                reportGiftError("\u7279\u6548\u5217\u8868\u627e\u4e0d\u5230\u8be5Id", msg.giftId.toString(), msg.msgId.toString(), "", currentMessage?.logId ?: "")
                resetAndConsumeNext()
                GiftMsgLog.logError("MultiPlayerWidget", "assets not found consume next one, effectId: " + msg.effectId)
                return
            }
            // Only resourceType 9 is played; any other type is skipped without a report.
            if (model.resourceType == 9) {
                if (!TextUtils.isEmpty(msg.resourcePath)) {
                    GiftMsgLog.logDebug("MultiPlayerWidget", "ConsumeEffectMessage(), giftId = " + msg.giftId)
                    // Set before both branches, so the slot stays busy during the skip timer as
                    // well as during playback.
                    isPlayingSpecialGift = true
                    // && binds tighter than ||, so this reads as (landscape and landscape effects
                    // off) or forceDegrade. Example: portrait with forceDegrade gives the timer;
                    // landscape with the key on and no degrade gives playback.
                    if (!isPortrait && !GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false) || msg.forceDegrade) {
                        // Not played here: free the slot again after a short delay
                        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(AutoDisposeUtils.bind(this))
                                .subscribe(object : Consumer<Long> {
                                    override fun accept(t: Long) {
                                        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 62060).isSupported) {
                                            return
                                        }
                                        // After 1500 ms on the main thread the slot is freed and
                                        // the next message pulled. The event is reported under the
                                        // bare stage name, with no player type suffix.
                                        isPlayingSpecialGift = false
                                        resetGift(this@MultiPlayerWidget)
                                        reportPlayEvent(this@MultiPlayerWidget, WidgetEventTracker.Stage.ShowVideoGift.name, msg.logId)
                                    }
                                })
                    } else {
                        // The emitter is never signalled. The Single only runs the player setup on
                        // the main thread.
                        Single.create(object : SingleOnSubscribe<Any> {
                            override fun subscribe(emitter: SingleEmitter<Any>) {
                                if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 62061).isSupported) {
                                    return
                                }
                                val foreground = foregroundVideoView
                                val background = backgroundVideoView
                                if (foreground != null && background != null) {
                                    // initPlayer must come before start. start receives the local
                                    // resource path, the message id and fixed names for the two
                                    // layers.
                                    multiPlayerController?.initPlayer(context, foreground, background)
                                    multiPlayerController?.start(msg.resourcePath, msg.msgId, "foreground_default", "background_default")
                                }
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    }
                } else {
                    handleResourceNotReady(msg)
                }
            } else {
                resetAndConsumeNext()
            }
            return
        }
        // This error is also written on ordinary calls where the list is simply empty.
        GiftMsgLog.logError("MultiPlayerWidget", "[tryConsumeEffectMessage] not consume, effectMessageList:${effectMessageList.size} isPlayingSpecialGift:$isPlayingSpecialGift foregroundVideoView(null?):${foregroundVideoView == null} backgroundVideoView(null?):${backgroundVideoView == null} mRoom(null?):${room == null}")
    }

    /**
     * An effect with an empty resource path is reported, a throttled network toast is shown, and
     * the queue moves on.
     */
    private fun handleResourceNotReady(msg: EffectMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 62065).isSupported) {
            return
        }
        reportGiftError("\u4e34\u65f6\u4e0b\u8f7d\u8be5\u7279\u6548\u5931\u8d25", msg.giftId.toString(), msg.msgId.toString(), "", msg.logId)
        showNetworkTips(R.string.garvinia_live_video_gift_network_tips)
        resetAndConsumeNext()
    }

    /**
     * Only the video-gift network tip string is ever shown. Any other resId is ignored.
     */
    private fun showNetworkTips(resId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(resId)), this, changeQuickRedirect, false, 62080).isSupported) {
            return
        }
        // At most one tip every 30 seconds
        if (resId == R.string.garvinia_live_video_gift_network_tips && System.currentTimeMillis() - lastNetworkTipTime > 30000) {
            lastNetworkTipTime = System.currentTimeMillis()
            ToastUtils.showResToast(resId)
        }
    }

    /**
     * Only non-empty arguments become keys: str becomes "desc", str2 "gift_id", str3 "msg_id",
     * then "asset_id" and "log_id". An empty assetId, as passed by this class, leaves "asset_id"
     * out.
     */
    fun reportGiftError(str: String?, str2: String?, str3: String?, assetId: String?, logId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(str, str2, str3, assetId, logId), this, changeQuickRedirect, false, 62084).isSupported) {
            return
        }
        val gift: MutableMap<String, String?> = HashMap()

        if (!TextUtils.isEmpty(str)) {
            gift["desc"] = str
        }
        if (!TextUtils.isEmpty(str2)) {
            gift["gift_id"] = str2
        }
        if (!TextUtils.isEmpty(str3)) {
            gift["msg_id"] = str3
        }
        if (!TextUtils.isEmpty(assetId)) {
            gift["asset_id"] = assetId
        }
        if (!TextUtils.isEmpty(logId)) {
            gift["log_id"] = logId
        }
        RoomParamsReporter.getInstance().reportErrorMap("garvinia_gift", gift)
    }

    /**
     * Tracks str with the anchor flag and logId. The hardware-decode setting is added only for the
     * two named player types.
     */
    private fun reportPlayEvent(str: String, logId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(str, logId), this, changeQuickRedirect, false, 62087).isSupported) {
            return
        }

        this.dataCenter?.apply {
            // Read with a default of false, so a missing key still gives a value to the !! below.
            val isAnchor = dataCenter.get("data_is_anchor", false)
            val map: MutableMap<String, String> = HashMap()
            map["isAnchor"] = isAnchor!!.toString()
            map["log_id"] = logId
            if (TextUtils.equals("TTGiftPlayerImpl", getPlayerType()) || TextUtils.equals("TTEnginePlayerImpl", getPlayerType())) {
                map["ttplayer_hardcore_open"] = LiveSettingKeys.LIVE_GIFT_TTPLAYER_USE_HARDCORE.value.toString()
            }
            WidgetEventTracker.track(str, map)
        }
    }

    /**
     * z is true when called from onComplete and false for the mid-play sample. down is 0 when the
     * degrade level is 0 or the service is missing, and 1 otherwise.
     */
    private fun reportPerformance(z: Boolean) {
        var down = 1
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (z) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 62073).isSupported) {
            return
        }

        if ((ServiceManager.getService(IDegradeManager::class.java)?.currentDegradeLevel ?: 0) == 0) {
            down = 0
        }
        val manager = ServiceLocator.getService(IPerformanceManager::class.java) as IPerformanceManager
        val mutableLiveData = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.enterRoomTime
        // Without an enter-room time the current time is used, so the elapsed time becomes 0.
        val longValue = mutableLiveData?.value as Long? ?: System.currentTimeMillis()
        // Whole seconds since entering the room. Example: an enter time 95,500 ms ago gives 95.
        val l = (System.currentTimeMillis() - longValue) / 1000
        AssetsReporter.reportPlayPerformance(room?.roomId
                ?: 0L, down, currentMessage?.giftId ?: 0L, currentMessage?.effectId ?: 0L, l.toInt(), manager.temperature, manager.fps, manager.gpuUsed, manager.cpuRate, z)
    }

    /**
     * Called through onLayoutChanged with the video's drawn size and origin. The button is placed
     * and bound only when the effect config has a close image and a non-zero vibrate type;
     * otherwise it is bound with empty images and type 0.
     */
    private fun updateSwitchButtonLayout(videoWidth: Float, videoHeight: Float, startX: Float, startY: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(videoWidth, videoHeight, startX, startY), this, changeQuickRedirect, false, 62089).isSupported) {
            return
        }
        var valid = false
        val resourcePath = currentMessage?.resourcePath
        val effectConfig = GiftVibrateSwitch.getEffectConfig(resourcePath)
        val width = foregroundVideoView?.width ?: 0
        val height = foregroundVideoView?.height ?: 0
        val vibrateType = GiftVibrateSwitch.getVibrateType(resourcePath)
        if (effectConfig != null && !TextUtils.isEmpty(effectConfig.closeImage) && vibrateType != 0) {
            // A config position of 0,0 means the default spot, measured from the foreground view's
            // size: 20 dp from the right edge and 136 dp plus the image size from the bottom.
            if (effectConfig.posX == 0 && effectConfig.posY == 0) {
                DeviceConfig.isPad()
                if (!GiftSendHelper.isSwitchGuideShown(vibrateType)) {
                    switchButton?.x = (width - ResUtil.dpToPxInt(20.0f) - ResUtil.getDimension(R.dimen.garvinia_gift_effect_switch_size)).toFloat()
                } else {
                    switchButton?.x = (width - ResUtil.dpToPxInt(20.0f) - ResUtil.getDimension(R.dimen.garvinia_gift_effect_switch_image_size)).toFloat()
                }
                switchButton?.y = (height - ResUtil.dpToPxInt(136.0f) - ResUtil.getDimension(R.dimen.garvinia_gift_effect_switch_image_size)).toFloat()
            } else {
                // Configured position is in 1/10000 of the video size
                if (!GiftSendHelper.isSwitchGuideShown(vibrateType)) {
                    // Example: posX 5000 with videoWidth 1080 and startX 0 gives 540, minus the
                    // switch size and plus the image size, because the guide has not yet been
                    // shown.
                    switchButton?.x = effectConfig.posX / 10000.0f * videoWidth + startX - ResUtil.getDimension(R.dimen.garvinia_gift_effect_switch_size) + ResUtil.getDimension(R.dimen.garvinia_gift_effect_switch_image_size)
                } else {
                    switchButton?.x = effectConfig.posX / 10000.0f * videoWidth + startX
                }
                switchButton?.y = effectConfig.posY / 10000.0f * videoHeight + startY
            }
            switchButton?.bind(effectConfig.openImage, effectConfig.closeImage, vibrateType, currentMessage?.giftId ?: 0L)
            valid = true
        } else {
            switchButton?.bind("", "", 0, currentMessage?.giftId ?: 0L)
        }
        hasValidEffect = valid
    }

    /**
     * After 300 ms, MultiPlayerTickConsumer runs on the main thread with this widget. The
     * DISABLE_SHOW_GIFT_BUTTON setting skips the whole step.
     */
    private fun showSwitchButton() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62070).isSupported) {
            return
        }
        if (LiveSettingKeys.DISABLE_SHOW_GIFT_BUTTON.value) {
            return
        }
        val view = switchButton
        if (view != null && !view.isPlaying) {
            // A pending timer is cancelled only while the button is not already playing.
            showDisposable?.dispose()
        }
        showDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MultiPlayerTickConsumer<Any>(this), IgnoreErrorConsumer)
    }

    /**
     * Receives controller events and updates the flag, the data center, tracking and the queue.
     */
    private inner class PlayerCallback : PlayerActionListener {
        /**
         * Acts only when both layers and the data center exist. It marks the tray busy, publishes
         * cmd_video_gift_start, shows the switch button and starts performance and tracker stages
         * keyed by the player type.
         */
        override fun onStart() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62054).isSupported) {
                return
            }
            if (foregroundVideoView != null && backgroundVideoView != null && dataCenter != null) {
                if (GiftQueueConfig.isEnabled()) {
                    VideoPriorityManager.getInstance().setHasIdleTray(false)
                }
                dataCenter?.put("cmd_video_gift_start", true)
                val map: MutableMap<String, String> = HashMap()

                currentMessage?.apply {
                    map["id"] = this.giftId.toString()
                    // The price is the gift's diamondCount, or 0 when GiftManager does not know
                    // the gift id.
                    map["price"] = (GiftManager.inst().findGiftById(this.giftId)?.diamondCount ?: 0).toString()
                }

                if (vibrateHelper != null) {
                    val effectMessage = currentMessage
                }
                showSwitchButton(this@MultiPlayerWidget)

                (ServiceLocator.getService(IPerformanceManager::class.java) as IPerformanceManager).onModuleStart("gift_mp4", map)
                reportPlayState(true, false)
                (ServiceLocator.getService(IPerformanceManager::class.java) as IPerformanceManager).monitorPerformance("show_video_gift")
                WidgetEventTracker.start(WidgetEventTracker.Stage.ShowVideoGift.name + "-" + getPlayerTypeOf(this@MultiPlayerWidget), lifecycle, context)
                return
            }
            GiftMsgLog.logError("MultiPlayerWidget", "PlayerAction onStart err: foregroundVideoView $foregroundVideoView backgroundVideoView : $backgroundVideoView dataCenter : $dataCenter")
        }

        /**
         * Clears the flag and the start command. Unlike onComplete, it neither releases the views
         * nor moves the queue on.
         */
        override fun onStop() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62052).isSupported) {
                return
            }
            dataCenter?.put("cmd_video_gift_start", false)
            isPlayingSpecialGift = false
            reportPlayState(false, true)
            (ServiceLocator.getService(IPerformanceManager::class.java) as IPerformanceManager).onModuleStop("gift_mp4")
            WidgetEventTracker.stop(WidgetEventTracker.Stage.ShowVideoGift.name + "-" + getPlayerTypeOf(this@MultiPlayerWidget))
        }

        /**
         * The players are released before resetGift, so the next message starts on freed views.
         * The final performance sample (z = true) is taken while currentMessage still holds the
         * finished gift.
         */
        override fun onComplete() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62053).isSupported) {
                return
            }

            dataCenter?.put("cmd_video_gift_start", false)
            isPlayingSpecialGift = false
            reportPlayState(false, true)
            (ServiceLocator.getService(IPerformanceManager::class.java) as IPerformanceManager).onModuleStop("gift_mp4")
            reportPerformance(this@MultiPlayerWidget, true)
            val foreground = foregroundVideoView
            val background = backgroundVideoView
            if (foreground != null && background != null) {
                multiPlayerController?.release(foreground, background)
            }
            resetGift(this@MultiPlayerWidget)
            reportPlayEvent(this@MultiPlayerWidget, WidgetEventTracker.Stage.ShowVideoGift.name + "-" + getPlayerTypeOf(this@MultiPlayerWidget), currentMessage?.logId
                    ?: "")
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {

        }

        /**
         * z means playback started and z2 means it ended. The state event is sent only when the
         * current gift's sender is the logged-in user.
         */
        private fun reportPlayState(z: Boolean, z2: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (z) 1.toByte() else 0.toByte()), java.lang.Byte.valueOf(if (z2) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 62055).isSupported) {
                return
            }
            val message = currentMessage
            if (message != null) {
                val user = message.user
                if (user != null && user.id == (ServiceLocator.getService(IUserService::class.java) as IUserService).user().getCurrentUserId()) {
                    BigGiftPlayStateHelper.setBigGiftPlayStateEvent(z, z2, currentMessage)
                }
            }
        }

        override fun onLayoutChanged(width: Float, height: Float, startX: Float, startY: Float) {
            if (PatchProxy.proxy(arrayOf<Any?>(width, height, startX, startY), this, changeQuickRedirect, false, 62056).isSupported) {
                return
            }
            updateSwitchButtonLayout(this@MultiPlayerWidget, width, height, startX, startY)
        }
    }

    /**
     * 8 and 0 are Android's View.GONE and View.VISIBLE. Only the container visibility changes, and
     * playback continues.
     */
    fun toggleVideoGift(show: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (show) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 62063).isSupported) {
            return
        }
        val containerView = this.containerView
        if (containerView != null) {
            containerView.visibility = if (!show) 8 else 0
        }
    }

    /**
     * Hiding releases both players as well. Showing does not restart a released video.
     */
    fun setVideoVisible(show: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (show) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 62066).isSupported) {
            return
        }

        val containerView = this.containerView
        if (containerView != null) {
            var visibility = 0
            if (!show) {
                val view1 = foregroundVideoView
                val view2 = backgroundVideoView
                if (view1 != null && view2 != null) {
                    multiPlayerController?.release(view1, view2)
                }
                visibility = 8
            }
            containerView.visibility = visibility
        }
    }

    /**
     * Used by the queue to decide whether this consumer can take a message.
     */
    override fun isIdle(): Boolean {
        return !isPlayingSpecialGift
    }

    /**
     * Every queue message is accepted here; filtering happens in consume(PriorityMessage).
     */
    override fun canConsume(msg: GiftQueueMessage): Boolean {
        val t = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 62068)
        return if (t.isSupported) {
            t.result as Boolean
        } else true
    }

    /**
     * Delegates to the PriorityMessage overload, so both queue paths share the same checks.
     */
    override fun consume(msg: GiftQueueMessage): Boolean {
        val t = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 62074)
        return if (t.isSupported) {
            t.result as Boolean
        } else this.consume(msg as PriorityMessage)
    }

    /**
     * Clears only the flag. A running video is not stopped.
     */
    override fun forceIdle() {
        isPlayingSpecialGift = false
    }

    /**
     * "data_room_gift_status" uses the room's enableGift, not the payload. Hiboard showing hides
     * the video, the effect switch shows it when true, and the toggle defaults to visible. Media
     * introduction applies only in media rooms with gifts enabled.
     */
    override fun onChanged(t: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 62091).isSupported) {
            return
        }
        if (t == null) {
            return
        }
        val key = t.key
        when (key) {
            "data_room_gift_status" -> setVideoVisible(room?.roomAuthStatus?.enableGift
                    ?: false)
            "data_hiboard_showing" -> setVideoVisible(t.getData<Boolean>() != true)
            "cmd_gift_effect_is_open" -> setVideoVisible(t.getData<Boolean>() == true)
            "cmd_toggle_gift_video_view" -> toggleVideoGift(t.getData(true) != false)
            "data_media_introduction_showing" -> if (room != null && room?.isMediaRoom() == true && room?.roomAuthStatus?.enableGift == true) {
                setVideoVisible(t.getData<Boolean>() == true)
            }
        }

    }

    /**
     * Takes a performance sample when progress comes within 25 units of the video's midpoint.
     */
    private inner class ProgressCallback : PlayerProgressListener {
        override fun onProgress(j: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Long.valueOf(j)), this, changeQuickRedirect, false, 62057).isSupported) {
                return
            }
            val duration = multiPlayerController?.getDuration() ?: return
            // Sample performance once, around the middle of the video
            if (duration != 0 && j >= (duration / 2 - 25).toLong()) {
                if (j <= (duration / 2 + 25).toLong()) {
                    reportPerformance(this@MultiPlayerWidget, false)
                }
            }
        }
    }

    /**
     * Error handler for the visibility subscription; it only prints the stack trace.
     */
    object ErrorLogConsumer : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(th: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(th), this, changeQuickRedirect, false, 62050).isSupported) {
                return
            }
            th.printStackTrace()
        }
    }

    /**
     * Static forwarders that let the inner callbacks and other classes reach the private steps.
     * Each one skips the call when its PatchProxy result is supported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Used by the skip timer and onComplete to free the slot and pull the next message.
         */
        @JvmStatic
        fun resetGift(multiPlayerWidget: MultiPlayerWidget) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget), null, changeQuickRedirect, true, 62062).isSupported) {
                multiPlayerWidget.resetAndConsumeNext()
            }
        }

        /**
         * Supplies the player-type suffix for the tracker stage names.
         */
        @JvmStatic
        fun getPlayerTypeOf(multiPlayerWidget: MultiPlayerWidget): String {
            val t = PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget), null, changeQuickRedirect, true, 62088)
            return if (t.isSupported) {
                t.result as String
            } else multiPlayerWidget.getPlayerType()
        }

        /**
         * Forwards the five strings in order, as desc, gift id, message id, asset id and log id.
         */
        @JvmStatic
        fun reportGiftErrorWith(multiPlayerWidget: MultiPlayerWidget, str: String, str2: String, str3: String, str4: String, str5: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget, str, str2, str3, str4, str5), null, changeQuickRedirect, true, 62085).isSupported) {
                multiPlayerWidget.reportGiftError(str, str2, str3, str4, str5)
            }
        }

        @JvmStatic
        fun reportPlayEvent(multiPlayerWidget: MultiPlayerWidget, str: String, str2: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget, str, str2), null, changeQuickRedirect, true, 62092).isSupported) {
                multiPlayerWidget.reportPlayEvent(str, str2)
            }
        }

        @JvmStatic
        fun reportPerformance(multiPlayerWidget: MultiPlayerWidget, z: Boolean) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget, java.lang.Byte.valueOf(if (z) 1.toByte() else 0.toByte())), null, changeQuickRedirect, true, 62075).isSupported) {
                multiPlayerWidget.reportPerformance(z)
            }
        }

        /**
         * Static entry to the private addSpecialMessage, which queues the message and tries to
         * play it.
         */
        @JvmStatic
        fun addSpecialMessage(multiPlayerWidget: MultiPlayerWidget, effectMessage: EffectMessage?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget, effectMessage), null, changeQuickRedirect, true, 62081).isSupported) {
                multiPlayerWidget.addSpecialMessage(effectMessage)
            }
        }

        /**
         * Forwarded from onLayoutChanged with the video's drawn size and origin.
         */
        @JvmStatic
        fun updateSwitchButtonLayout(multiPlayerWidget: MultiPlayerWidget, width: Float, height: Float, startX: Float, startY: Float) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget, width, height, startX, startY), null, changeQuickRedirect, true, 62071).isSupported) {
                multiPlayerWidget.updateSwitchButtonLayout(width, height, startX, startY)
            }
        }

        @JvmStatic
        fun showSwitchButton(multiPlayerWidget: MultiPlayerWidget) {
            if (!PatchProxy.proxy(arrayOf<Any?>(multiPlayerWidget), null, changeQuickRedirect, true, 62077).isSupported) {
                multiPlayerWidget.showSwitchButton()
            }
        }
    }
}
