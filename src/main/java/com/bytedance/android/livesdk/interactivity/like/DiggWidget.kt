/*
 * Turns the viewer's own taps into flying icons, tap effects and batched like requests, and turns
 * like messages from other viewers into a barrage of icons and an updated total. onInit builds the
 * views and both animation controllers. onBind reads the room and registers message, data-center
 * and event-bus listeners, then a scheduled load task calls prepareViewOnLoad to start the request
 * stream and the icon fetch; onReleaseData undoes all of this. Taps enter through onTouchEvent and
 * handleTap, which keep a streak count in diggCount that a restartable timer ends through
 * onTapTimeout. TapEffectController animates the touch point, DiggAnimationController owns the
 * barrage engine and the avatar flights, and bitmaps come from fetched custom icons or from a
 * cache of decoded resources.
 */
package com.bytedance.android.livesdk.interactivity.like

import app.prefs.LiveSettingKeys2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.common.LiveViewStub
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdk.interactivity.like.view.DiggTabCountView
import com.bytedance.android.livesdkapi.degrade.IDegradeManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.ugc.live.barrage.view.BarrageLayout
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.task.BaseTask
import app.common.util.common
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.network.api.NetworkManager
import app.core.ServiceManager
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.torlarex.widget.task.DelayedTask
import app.chat.panel2.DoubleLikeViewModel
import digg.LiveWidgetController
import app.torlarex.widget.task.DelayedTask.TaskBody
import digg.widget.DiggWidgetComponent
import digg.config.DiggSettings
import digg.config.DoubleLikeTipController
import app.digg.subscriber.AvatarBitmapConsumer
import app.digg.subscriber.AvatarThumbFunction
import app.digg.subscriber.BitmapAssigner
import app.digg.subscriber.BitmapBlurFunction
import app.digg.subscriber.BitmapCollector
import app.digg.subscriber.BitmapTransformer
import app.digg.subscriber.ContentVisibilityConsumer
import app.digg.subscriber.ControllerResetAction
import app.digg.subscriber.DiggDegradeTask
import app.digg.subscriber.DiggErrorFunction
import app.digg.subscriber.DiggRequestFunction
import app.digg.subscriber.DiggResultConsumer
import app.digg.subscriber.DiggTickConsumer
import app.digg.subscriber.DiggUpdateListener
import app.digg.subscriber.EmptyPairMapper
import app.digg.subscriber.IconFetchErrorConsumer
import app.digg.subscriber.IgnoreErrorConsumer
import app.digg.subscriber.IgnoreErrorConsumer2
import app.digg.subscriber.ImageLoadFunction
import app.digg.subscriber.ImagePairConsumer
import app.digg.subscriber.ImageResponseMapper
import app.digg.subscriber.LikeEventConsumer
import app.digg.subscriber.MarkDoneAction
import app.digg.subscriber.MinTwoEventsPredicate
import app.digg.subscriber.NonEmptyListPredicate
import app.digg.subscriber.NotRecycledPredicate
import app.digg.subscriber.PendingDigAction
import app.digg.subscriber.PositiveCountPredicate
import app.digg.subscriber.UserListConsumer
import app.digg.subscriber.WidgetCommitAction
import app.digg.barrage.BarrageEngine
import app.digg.barrage.ScaledBarrageItem
import app.chat.likes.DiggBubbleController
import app.chat.likes.DiggCountWidget
import app.chat.likes.DiggHeartViewLottie
import app.chat.likes.DiggState
import app.chat.likes.DiggThankView
import app.animation.ThrottledScheduler
import app.live.doublelike.DiggTracker
import app.live.doublelike.DefaultAvatarSource
import app.live.digg.animation.DotAnimationView
import app.live.digg.animation.FlyingIconLayout
import app.live.digg.animation.FlyingIconLayout2
import app.live.digg.animation.IconFlyer
import app.live.message.ChatMessage5
import app.live.message.DoubleLikeMessage
import app.flags.LiveFeatureToggles
import app.prefs.LivePluginProperties
import app.live.events.InteractionState
import app.live.events.LandscapeRootViewChangeEvent
import app.live.datacenter.util.MessageConstructHelper
import app.room.widget.listener.WidgetCallback
import message.type.MessageType

/**
 * LiveWidgetController exposes tap handling and the running total, OnMessageListener receives like
 * and heart messages, and Observer<KVData> reacts to data-center keys. While bound, the widget
 * publishes itself in DiggWidgetComponent and reads the bubble, count, heart and thank controllers
 * back from that component, so those lookups return null when nothing has set them.
 */
class DiggWidget : RoomRecyclableWidget(), LiveWidgetController, OnMessageListener, Observer<KVData> {
    /**
     * Hosts the Lottie tap views that TapEffectController positions and pools.
     */
    lateinit var tapLottieContainer: FrameLayout

    /**
     * Either a DotAnimationView or a FlyingIconLayout2, chosen in onInit; tap flights and clear()
     * only do something when it is an IconFlyer.
     */
    lateinit var tapView: View

    /**
     * FlyingIconLayout that DiggAnimationController uses as its IconFlyer for self and avatar
     * flights.
     */
    lateinit var bottomSelfDiggView: View

    lateinit var bottomAtmosphereView: SimpleDraweeView

    lateinit var diggBarrageView: BarrageLayout

    lateinit var diggTapCountView: DiggTabCountView

    /**
     * Only assigned in onBind when the degrade config type is 1.
     */
    lateinit var diggDegradeTask: DiggDegradeTask

    /**
     * Throttled scheduler whose task body flies one other-user icon per start; it receives message
     * counts from onLikeMessage and is paused on release.
     */
    var tapHandler: ThrottledScheduler? = null

    var avatarSubscription: Disposable? = null

    var doubleLikeTipController: DoubleLikeTipController? = null

    /**
     * Recreated on each bind and disposed in onReleaseData; addDisposable does nothing while it is
     * null.
     */
    var disposables: CompositeDisposable? = null

    /**
     * loadDiggBitmap uses fetched custom icons only while this is true and the set is non-empty;
     * reset on release.
     */
    var hasCustomBitmaps: Boolean = false

    /**
     * elapsedRealtime of the previous tap, written in handleTap's finally block even when that tap
     * did not count.
     */
    var lastTapTime: Long = 0

    /**
     * Length of the current tap streak. Reset to 0 on bind, on a slow tap and in onTapTimeout;
     * read by the stage logic, shouldShowAvatar and the tap count view.
     */
    var diggCount: Int = 0

    /**
     * 0 when the bound room is null; used for icon fetches and inserted messages.
     */
    var roomId: Long = 0

    var room: Room? = null

    /**
     * Copied from common.isPortrait on bind. The landscape path plays the heart effect only when
     * this is true and the room is not a media room.
     */
    var isInteractive: Boolean = false

    /**
     * Set from common.isAnchor in both onInit and onBind. Selects the tap view type, the Lottie
     * tap effect, the stage animations, haptics and the first-receive notice.
     */
    var isLandscape: Boolean = false

    /**
     * Timer that ends a streak; it is replaced on each counted tap, so only the last tap's timer
     * can fire onTapTimeout.
     */
    var hideTimerDisposable: Disposable? = null

    var messageManager: IMessageManager? = null

    /**
     * True while onScreenModeChanged has hidden the views; in that state onTapTimeout leaves the
     * barrage view's visibility untouched.
     */
    var isBarrageHidden: Boolean = false

    /**
     * Last logged result of updateOtherDiggStatus. Null means nothing has been logged since bind,
     * so the next call logs a first-set event.
     */
    var lastOtherDiggStatus: Boolean? = null

    /**
     * Same role as lastOtherDiggStatus, for the viewer's own permission computed in
     * updateSelfDiggStatus.
     */
    var lastSelfDiggStatus: Boolean? = null

    /**
     * Limits reportDiggDisabled to one log per bind.
     */
    var isDisableReported: Boolean = false

    /**
     * Null until prepareViewOnLoad creates it, so taps by a logged-out viewer before that point
     * emit nothing.
     */
    var unLoginTapSubject: PublishSubject<Unit>? = null

    /**
     * Latest total from a like message, or the room's count after load.
     */
    private var totalDiggCount: Int = 0

    val tapEffects = TapEffectController()

    val diggController = DiggAnimationController()

    /**
     * Drawable ids read from the barrage array in onInit. getDefaultBitmap picks among them at
     * random, and random() throws NoSuchElementException if the list is empty.
     */
    val barrageResourceIds: ArrayList<Int> = ArrayList()

    /**
     * Decoded default bitmaps keyed by resource id, so each resource is decoded once; onRecycle
     * recycles every entry.
     */
    val bitmapCache = SparseArray<Bitmap>()

    val avatarModels = ArrayList<ImageModel>()

    /**
     * Backed by a ConcurrentHashMap, so iterating it for random() does not throw
     * ConcurrentModificationException when entries are added from another thread.
     */
    val customBitmaps: MutableSet<Bitmap> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Emits once per counted tap; prepareViewOnLoad batches these emissions into requests.
     */
    var diggSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Uses the configured maximum tap interval as the streak window.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        return handleTap(event, LiveConfigSettingKeys.DIGG_TAP_MAX_INTERVAL.value.toLong())
    }

    /**
     * 0 makes the self-digg, atmosphere and barrage views VISIBLE. 4 and 8 make them INVISIBLE and
     * mark the barrage as hidden. Any other value leaves them unchanged.
     */
    fun onScreenModeChanged(i: Int) {
        if (i != 0) {
            if (i == 4 || i == 8) {
                this.bottomSelfDiggView.setVisibility(4)
                this.bottomAtmosphereView.setVisibility(4)
                this.diggBarrageView.setVisibility(4)
                this.isBarrageHidden = true
            }
        } else {
            this.bottomSelfDiggView.setVisibility(0)
            this.bottomAtmosphereView.setVisibility(0)
            this.diggBarrageView.setVisibility(0)
            this.isBarrageHidden = false
        }
    }

    override fun getTotalDiggCount(): Int {
        return totalDiggCount
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_new_style_digg
    }

    /**
     * Recycles the tap-effect bitmaps and every cached default bitmap; the entries themselves stay
     * in the SparseArray.
     */
    override fun onRecycle() {
        this.tapEffects.recycle()
        for (i in 0 until this.bitmapCache.size()) {
            this.bitmapCache.valueAt(i).recycle()
        }
    }

    /**
     * The views must be found before tapEffects.init and diggController.init run. The controller's
     * init lays out diggBarrageView and bottomSelfDiggView and builds an engine on the barrage
     * view.
     */
    override fun onInit(args: Array<Any?>?) {
        this.tapLottieContainer = this.contentView.findViewById(R.id.tap_container)
        val selfDiggStub = this.contentView.findViewById<LiveViewStub>(R.id.self_digg_view)
        val selfDiggView = FlyingIconLayout(this.context)
        this.bottomSelfDiggView = selfDiggView
        selfDiggStub?.replaceWithView(selfDiggView)
        this.bottomAtmosphereView = this.contentView.findViewById(R.id.digg_flow_atmosphere_view)
        val dataCenter = this.dataCenter
        // isLandscape is read here because the tap view choice below depends on it; onBind reads
        // it again.
        if (dataCenter != null) {
            val common = common(dataCenter)
            if (common != null) {
                this.isLandscape = common.isAnchor
            }
        }

        val tapStub = this.contentView.findViewById<LiveViewStub>(R.id.tap_view)
        val tapTarget: View
        // The tap target type decides later behaviour: clear() and showTapEffect only act when it
        // is an IconFlyer.
        if (this.isLandscape && DiggSettings.isTapAnimEnabled) {
            tapTarget = DotAnimationView(this.context)
        } else {
            tapTarget = FlyingIconLayout2(this.context)
        }

        this.tapView = tapTarget
        tapStub?.replaceWithView(this.tapView)
        this.bottomSelfDiggView.setVisibility(0)
        this.bottomAtmosphereView.setVisibility(0)
        this.tapView.setVisibility(0)
        this.diggBarrageView = this.contentView.findViewById(R.id.digg_barrage_view)
        this.diggTapCountView = this.contentView.findViewById(R.id.digg_tap_count_view)
        // Copies every resource id of the barrage array, where an entry with no resource yields 0,
        // and recycles the TypedArray as soon as the ids are copied.
        val array = this.context.resources.obtainTypedArray(R.array.garvinia_barrage)
        val length = array.length()
        for (i in 0 until length) {
            this.barrageResourceIds.add(array.getResourceId(i, 0))
        }

        array.recycle()
        this.tapEffects.init()
        this.diggController.init()

        // Each start of the scheduled task records a performance marker and flies one bitmap
        // through showOtherDigg; a null bitmap skips the flight.
        val taskInitializer = object : DelayedTask.TaskInitializer {
            override fun create(): TaskBody {
                return object : TaskBody {
                    override fun start() {
                        ServiceManager.getService(IPerformanceManager::class.java).monitorPerformance("show_digg")
                        val bitmap = loadDiggBitmap()
                        if (bitmap != null) {
                            diggController.showOtherDigg(bitmap)
                        }
                    }
                }
            }
        }

        val handler = ThrottledScheduler(taskInitializer)
        this.tapHandler = handler
        // The scheduler is attached to the data center here and paused in onReleaseData.
        handler.attach(this.dataCenter)
    }

    /**
     * Resets per-room state, registers listeners and publishes this widget in DiggWidgetComponent.
     * The heavier setup in prepareViewOnLoad runs later as a load task, and only that task's
     * success callback loads the room's count.
     */
    override fun onBind(args: Array<Any?>?) {
        // A new container is needed on each bind: onReleaseData disposes the old one, and a
        // disposed CompositeDisposable immediately disposes anything added to it.
        this.disposables = CompositeDisposable()
        this.diggCount = 0
        val common = common(this.dataCenter)
        val currentRoom = common.room
        this.room = currentRoom
        this.isInteractive = common.isPortrait
        this.isLandscape = common.isAnchor
        this.roomId = if (currentRoom != null) currentRoom.id else 0L
        DiggTracker.logDiggTrigger("a100.a100.a175", "onLoad", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
        registerListeners()

        val component = DiggWidgetComponent.getInstance()
        if (component != null) {
            component.diggWidget.value = this
        }

        val roomContext = this.roomViewModel
        if (roomContext != null) {
            val scheduler = roomContext.widgetLoadTaskScheduler
            if (scheduler != null) {
                // prepareViewOnLoad runs inside the task, which then marks itself done;
                // updateDiggCount runs from the success callback.
                scheduler.observe { runner ->
                    runner.onSuccess(object : BaseTask("digg_widget_load") {
                        override fun run() {
                            prepareViewOnLoad()
                            setDone(true)
                        }
                    }, object : app.room.widget.listener.WidgetCallback {
                        override fun onSuccess() {
                            updateDiggCount()
                        }

                        override fun onFailure() {}
                    })
                }
            }
        }

        // A degrade task is registered only for degrade type 1, while onReleaseData unregisters
        // the same id unconditionally.
        val degradeConfig = LiveConfigSettingKeys.LIVE_SOCIAL_DIGG_DEGRADE_CONFIG.value
        if (degradeConfig != null && degradeConfig.degradeType == 1) {
            this.diggDegradeTask = DiggDegradeTask()
            val manager = ServiceManager.getService(IDegradeManager::class.java)
            if (manager != null) {
                manager.registerDegradeTask(220, this.diggDegradeTask)
            }
        }
    }

    /**
     * Disposes the bind's subscriptions and clears the log-once flags, so the next bind logs
     * again. It also stops the animations and the throttled scheduler, and removes the widget from
     * the component and from the message manager.
     */
    override fun onReleaseData() {
        this.disposables?.dispose()
        this.hasCustomBitmaps = false
        this.isDisableReported = false
        this.lastOtherDiggStatus = null
        this.lastSelfDiggStatus = null
        this.tapEffects.clear()
        this.diggController.clear()
        this.tapHandler?.pause()
        val component = DiggWidgetComponent.getInstance()
        if (component != null) {
            component.diggWidget.value = null
        }

        this.messageManager?.removeMessageListener(this)
        val manager = ServiceManager.getService(IDegradeManager::class.java)
        if (manager != null) {
            manager.unregisterDegradeTask(220)
        }
    }

    /**
     * Returns true only for a tap that extends a streak. Digg is allowed when the room has not
     * turned it off (a null auth status counts as allowed), the audience A/B switch is on, and
     * either both landscape block and lock settings are off, or the view is portrait, or
     * isLandscape is set. A denied or logged-out tap is logged once and returns false without
     * touching lastTapTime.
     */
    override fun handleTap(event: MotionEvent, maxInterval: Long): Boolean {
        updateSelfDiggStatus()
        val diggDisabled = !(this.room?.roomAuthStatus?.enableDigg != false
                && DiggSettings.isAudienceDiggAbTestEnabled()
                && (!LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value && !LiveSettingKeys2.LANDSCAPE_LOCK_ENABLE.value
                || isPortrait() || this.isLandscape))
        if (diggDisabled) {
            reportDiggDisabled()
            return false
        }

        if (!ServiceManager.getService(IUserService::class.java).user().isLogin) {
            reportDiggDisabled()
            // Logged-out taps feed unLoginTapSubject only when the login-page setting is on.
            if (DiggSettings.isCallLoginPageEnabled) {
                this.unLoginTapSubject?.onNext(Unit)
            }
            return false
        }

        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Example with maxInterval 300: after a long pause, a tap at 1000 ms returns false and
        // zeroes diggCount. The finally block still stores 1000, so a tap at 1200 ms (gap 200)
        // counts as diggCount 1.
        try {
            // A tap only counts when it follows the previous one within maxInterval.
            if (elapsedRealtime - this.lastTapTime > maxInterval) {
                this.diggCount = 0
                return false
            }

            this.diggBarrageView?.setVisibilityVisible()
            this.hideTimerDisposable?.dispose()
            // Restarting the timer on every counted tap makes onTapTimeout fire maxInterval after
            // the last tap of the streak.
            this.hideTimerDisposable = Observable.timer(maxInterval, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDispose())
                    .subscribe { onTapTimeout() }
            this.diggCount++
            if (LiveSettingKeys.LIVE_HOTSOON_FOLLOW_GUIDE_NEW_STYLE.value) {
                // Marks in the data center that the viewer has interacted, only when the
                // follow-guide style setting is on.
                this.dataCenter?.put("live_has_interact_behavior", true)
            }

            // These stages are skipped while the thank animation plays. diggCount is at least 1
            // here, so reaching the else branch means diggCount ≥ stage 1, and its first test
            // reduces to diggCount ≥ stage 2. Example with stages 3 and 10: taps 1–2 show the
            // bubble, taps 3–9 show the count in it, and from tap 10 the heart effect plays when
            // isInteractive is set and the room is not a media room. The bubble only changes while
            // the heart effect is CLEAR.
            if (this.isLandscape) {
                val thankView = getThankView()
                if (thankView == null || !thankView.isAnimating()) {
                    val stageOneCount = LiveConfigSettingKeys.DIGG_ANIM_STAGE_1_COUNT.value
                    if (this.diggCount >= 0 && stageOneCount > this.diggCount) {
                        if (getLikeEffect()?.state == DiggState.CLEAR) {
                            getBubbleController()?.show()
                        }
                    } else {
                        val stageOneLimit = LiveConfigSettingKeys.DIGG_ANIM_STAGE_1_COUNT.value
                        val stageTwoLimit = LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.value
                        if ((stageOneLimit > this.diggCount || stageTwoLimit <= this.diggCount) && this.isInteractive
                                && this.room?.isMediaRoom != true) {
                            getBubbleController()?.hide()
                            getLikeEffect()?.play(this.diggCount)
                        } else if (getLikeEffect()?.state == DiggState.CLEAR) {
                            getBubbleController()?.showCount(this.diggCount)
                        }
                    }
                }
            }

            // A new bitmap is chosen for each tap; with no bitmap, neither the tap effect nor the
            // self flight runs.
            val bitmap = loadDiggBitmap()
            if (bitmap != null) {
                this.tapEffects.showTapEffect(bitmap, event)
            }

            val avatarBitmap = this.diggController.avatarBitmap
            // avatarBitmap starts null, so until it is set only the tap effect runs.
            if (bitmap != null && avatarBitmap != null) {
                this.diggController.showSelfDigg(avatarBitmap, bitmap)
            }

            // Feeds the two-second request buffer and adds one to the presenter's double-like
            // tally.
            this.diggSubject.onNext(Unit)
            findDiggPresenter()?.accumulateDoubleLikes(1)
            val component = DiggWidgetComponent.getInstance()
            if (component != null) {
                component.diggTime.value = System.currentTimeMillis()
            }

            return true
        } finally {
            // Runs on every exit from the try, counted or not, so the streak window always
            // measures from the most recent tap.
            this.lastTapTime = elapsedRealtime
        }
    }

    /**
     * Computes the same permission as handleTap, plus login. It logs only on the first computation
     * after bind or when the result flips, so repeated taps do not flood the tracker.
     */
    private fun updateSelfDiggStatus() {
        val enabled: Boolean
        if (ServiceManager.getService(IUserService::class.java).user().isLogin) {
            if (this.room?.roomAuthStatus?.enableDigg == false) {
                enabled = false
            } else {
                enabled = DiggSettings.isAudienceDiggAbTestEnabled()
                        && (!LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value && !LiveSettingKeys2.LANDSCAPE_LOCK_ENABLE.value
                        || isPortrait() || this.isLandscape)
            }
        } else {
            enabled = false
        }

        if (this.lastSelfDiggStatus != null) {
            if (enabled != this.lastSelfDiggStatus) {
                this.lastSelfDiggStatus = enabled
                DiggTracker.logDiggTrigger("a100.a100.a175", "Self Digg Status Changed", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
            }
        } else {
            this.lastSelfDiggStatus = enabled
            DiggTracker.logDiggTrigger("a100.a100.a175", "First Set Self Digg Status", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
        }
    }

    /**
     * True between a counted tap and the onTapTimeout that ends the streak.
     */
    fun isAnimRunning(): Boolean {
        return this.diggCount != 0
    }

    fun addDisposable(disposable: Disposable) {
        this.disposables?.add(disposable)
    }

    /**
     * as? yields null when the component is missing or holds another type; getThankView,
     * getCountController and getLikeEffect follow the same pattern.
     */
    fun getBubbleController(): DiggBubbleController? {
        val value = DiggWidgetComponent.getInstance()?.bubbleValue?.value
        return value as? DiggBubbleController
    }

    private fun getThankView(): DiggThankView? {
        val value = DiggWidgetComponent.getInstance()?.thankAnimationController?.value
        return value as? DiggThankView
    }

    /**
     * Handles the two keys observed in registerListeners; null data or an empty key is ignored.
     */
    override fun onChanged(data: KVData?) {
        if (data == null || TextUtils.isEmpty(data.key)) {
            return
        }

        when (data.key) {
            "data_is_portrait" -> {
                // Only a true portrait value changes margins; false leaves them as they are.
                if (data.getData<Boolean>(true) != null) {
                    val portrait = data.getData<Boolean>()!!
                    if (portrait) {
                        UIUtils.updateLayoutMargin(this.bottomSelfDiggView, -3, -3, 0, -3)
                        UIUtils.updateLayoutMargin(this.bottomAtmosphereView, -3, -3, 0, -3)
                        UIUtils.updateLayoutMargin(this.diggBarrageView, -3, -3, 0, -3)
                    }
                }
            }
            "data_hiboard_showing" -> {
                if (data.getData<Any>() != null) {
                    val showing = data.getData<Boolean>()!!
                    // The whole container is GONE while the board shows and VISIBLE otherwise.
                    UIUtils.setViewVisibility(this.containerView, if (showing) 8 else 0)
                }
            }
        }
    }

    /**
     * Dispatches by message class; other messages are ignored.
     */
    override fun onMessage(message: IMessage?) {
        if (message is DoubleLikeMessage) {
            onLikeMessage(message)
        } else if (message is ChatMessage5) {
            onDoubleLikeHeartMessage(message)
        }
    }

    /**
     * Applies a like message only when the view is valid and the room's auth status explicitly
     * enables digg. The total is stored both here and on the room, so updateDiggCount sees it
     * later.
     */
    private fun onLikeMessage(message: DoubleLikeMessage) {
        // Runs before the validity checks, so status changes are logged even for messages that are
        // then dropped.
        updateOtherDiggStatus()
        if (this.isViewValid) {
            val currentRoom = this.room
            if (currentRoom != null) {
                val authStatus = currentRoom.mRoomAuthStatus
                if (authStatus != null && authStatus.enableDigg) {
                    this.totalDiggCount = message.total
                    currentRoom.diggCount = this.totalDiggCount
                    if (DiggSettings.isAudienceDiggAbTestEnabled()) {
                        getCountController()?.updateCount(message.total)
                        val user = message.user
                        // Likes sent by the current user are not replayed as other-user flights,
                        // since handleTap already animated them locally. A message without a user
                        // counts as someone else's.
                        if (user == null || user.id != ServiceManager.getService(IUserService::class.java).user().currentUserId) {
                            this.tapHandler?.scheduleTicks(message.count)
                        }

                        // May insert the one-time notice, then forwards the message to the
                        // presenter.
                        insertFirstReceiveMessage()
                        findDiggPresenter()?.onDoubleLikeReceived(message)
                    }
                }
            }
        }
    }

    private fun updateOtherDiggStatus() {
        val currentRoom = this.room
        // Other viewers' diggs show only when the view is valid, the room's auth status explicitly
        // enables digg and the A/B switch is on; the result is logged the same way as in
        // updateSelfDiggStatus.
        val showOtherDigg = this.isViewValid && currentRoom != null
                && currentRoom.mRoomAuthStatus?.enableDigg == true && DiggSettings.isAudienceDiggAbTestEnabled()
        if (this.lastOtherDiggStatus != null) {
            if (showOtherDigg != this.lastOtherDiggStatus) {
                this.lastOtherDiggStatus = showOtherDigg
                DiggTracker.logDiggTrigger("a100.a100.a175", "Show Other Digg Status Changed", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
            }
        } else {
            this.lastOtherDiggStatus = showOtherDigg
            DiggTracker.logDiggTrigger("a100.a100.a175", "First Set Show Other Digg Status", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
        }
    }

    /**
     * Inserts a colored notice once, tracked by the DIGG_FIRST_RECEIVE_MESSAGE_SHOWN setting, and
     * only when isLandscape is set. The flag is set before inserting, so a missing message manager
     * still uses up the one chance.
     */
    private fun insertFirstReceiveMessage() {
        if (this.isLandscape) {
            val shown = LiveSettingKeys2.DIGG_FIRST_RECEIVE_MESSAGE_SHOWN
            if (!shown.value) {
                shown.value = true
                val textMessage = MessageConstructHelper.createColoredTextMessage(this.roomId,
                        ScreenUtils2.getString(R.string.garvinia_digg_first_receive_message))
                this.messageManager?.insertMessage(textMessage)
            }
        }
    }

    /**
     * Heart messages reach the presenter under the same view, room and permission checks as like
     * messages, but they update neither totals nor status logs.
     */
    private fun onDoubleLikeHeartMessage(message: ChatMessage5) {
        if (this.isViewValid) {
            val currentRoom = this.room
            if (currentRoom != null) {
                val authStatus = currentRoom.mRoomAuthStatus
                if (authStatus != null && authStatus.enableDigg && DiggSettings.isAudienceDiggAbTestEnabled()) {
                    findDiggPresenter()?.onMessageReceived(message)
                }
            }
        }
    }

    /**
     * onStart and onStop resume and pause the barrage engine.
     */
    override fun onStart() {
        super.onStart()
        this.diggController.resume()
    }

    override fun onStop() {
        super.onStop()
        this.diggController.pause()
    }

    fun getCountController(): DiggCountWidget? {
        val value = DiggWidgetComponent.getInstance()?.diggCountFlipperLayoutController?.value
        return value as? DiggCountWidget
    }

    fun findDiggPresenter(): DoubleLikeViewModel? {
        return DiggWidgetComponent.getInstance()?.doubleLikeManager?.value
    }

    fun getLikeEffect(): DiggHeartViewLottie? {
        val value = DiggWidgetComponent.getInstance()?.heartAnimationController?.value
        return value as? DiggHeartViewLottie
    }

    /**
     * Prefers a random fetched icon and otherwise falls back to a random default resource.
     */
    fun loadDiggBitmap(): Bitmap? {
        return if (!this.customBitmaps.isEmpty() && this.hasCustomBitmaps) {
            this.customBitmaps.random(Random.Default)
        } else {
            getDefaultBitmap()
        }
    }

    /**
     * Decodes in ARGB_4444, which uses two bytes per pixel instead of four. Returns null without a
     * context. A failed decode caches null, so that resource is decoded again the next time it is
     * picked.
     */
    private fun getDefaultBitmap(): Bitmap? {
        val context = this.context
        var bitmap: Bitmap? = null
        if (context != null) {
            val resId = this.barrageResourceIds.random(Random.Default)
            bitmap = this.bitmapCache.get(resId)
            if (bitmap == null) {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_4444
                bitmap = BitmapFactory.decodeResource(this.context?.resources, resId, options)
                this.bitmapCache.put(resId, bitmap)
            }
        }

        return bitmap
    }

    /**
     * Logs the disabled state at most once until onReleaseData clears the flag.
     */
    fun reportDiggDisabled() {
        if (!this.isDisableReported) {
            DiggTracker.logDiggTrigger("a100.a100.a175", "Digg Disabled", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
            this.isDisableReported = true
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a175"
    }

    /**
     * Adds like and heart message listeners when the data center holds a message manager, and
     * observes the board and portrait keys. Landscape margin events and interaction events go to
     * their consumers on the main thread.
     */
    private fun registerListeners() {
        val manager = this.dataCenter.get<IMessageManager?>("data_message_manager", null)
        if (manager != null) {
            manager.addMessageListener(MessageType.LIKE_MESSAGE.intType, this)
            manager.addMessageListener(MessageType.DOUBLE_LIKE_HEART_MESSAGE.intType, this)
        }

        this.messageManager = manager
        this.dataCenter.observe("data_hiboard_showing", this).observe("data_is_portrait", this)
        EventBus.getInstance().observeMain(LandscapeRootViewChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose()).subscribe(LikeEventConsumer(this))
        EventBus.getInstance().observeMain(InteractionState::class.java)
                .observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose()).subscribe(ContentVisibilityConsumer(this))
    }

    /**
     * Takes the room's count, or 0 without a room, into totalDiggCount and the count view.
     */
    private fun updateDiggCount() {
        val count = this.room?.diggCount ?: 0
        this.totalDiggCount = count
        getCountController()?.updateCount(count)
    }

    /**
     * Outside portrait mode, shifts the third margin argument of the three views to the event's
     * marginEnd minus 10 dp.
     */
    fun onLandscapeMarginChanged(event: LandscapeRootViewChangeEvent) {
        if (!common(this.dataCenter).isPortrait) {
            if (!common(this.dataCenter).isPortrait && this.isViewValid) {
                UIUtils.updateLayoutMargin(this.bottomSelfDiggView, -3, -3, event.marginEnd - ScreenUtils2.dpToPxInt(10.0f), -3)
                UIUtils.updateLayoutMargin(this.bottomAtmosphereView, -3, -3, event.marginEnd - ScreenUtils2.dpToPxInt(10.0f), -3)
                UIUtils.updateLayoutMargin(this.diggBarrageView, -3, -3, event.marginEnd - ScreenUtils2.dpToPxInt(10.0f), -3)
            }
        }
    }

    /**
     * Ends a streak: a streak below stage 2 only hides the bubble, and a longer one finishes the
     * heart effect with its final count. With stage 2 at 10, a streak of 7 hides the bubble and a
     * streak of 12 calls finish(12). The barrage view is set GONE unless a screen mode already hid
     * it.
     */
    private fun onTapTimeout() {
        this.hideTimerDisposable = null
        if (this.diggCount < LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.value) {
            getBubbleController()?.hide()
        } else {
            getLikeEffect()?.finish(this.diggCount)
        }

        this.diggCount = 0
        if (!this.isBarrageHidden) {
            this.diggBarrageView?.setVisibilityGone()
        }
    }

    private fun prepareViewOnLoad() {
        // Starts observing the current user's avatar before the request stream is set up.
        this.diggController.loadUserAvatar()
        // Taps are collected for two seconds before they are sent.
        this.diggSubject.buffer(2L, TimeUnit.SECONDS)
                .filter(NonEmptyListPredicate).observeOn(Schedulers.io())
                .flatMap(DiggRequestFunction(this)).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(DiggErrorFunction(this)).`as`(autoDispose())
                .subscribe(DiggResultConsumer(this))
        // Groups logged-out taps into bursts: each buffer closes when 300 ms pass without a tap,
        // and only bursts passing MinTwoEventsPredicate reach UserListConsumer on the main thread.
        val subject = PublishSubject.create<Unit>()
        this.unLoginTapSubject = subject
        val tapDisposable = subject.buffer(subject.debounce(300L, TimeUnit.MILLISECONDS))
                .filter(MinTwoEventsPredicate)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(UserListConsumer(this))
        // Added to the bind's container, so release disposes it.
        addDisposable(tapDisposable)

        // The listener is added to the presenter now; WidgetCommitAction, given the same listener,
        // runs when the container is disposed.
        val doubleLikeListener = DiggUpdateListener(this)
        findDiggPresenter()?.addListener(doubleLikeListener, true)
        addDisposable(Disposables.fromAction(WidgetCommitAction(this, doubleLikeListener)))

        val dataCenter = this.dataCenter
        val tipController = if (dataCenter != null) DoubleLikeTipController(dataCenter) else null
        this.doubleLikeTipController = tipController
        tipController?.onLoad()
        // PendingDigAction runs when the bind's container is disposed.
        addDisposable(Disposables.fromAction(PendingDigAction(this)))

        // Icons are fetched only when the room's auth status explicitly enables digg and the A/B
        // switch is on; otherwise loadDiggBitmap keeps using the defaults.
        val currentRoom = this.room
        if (currentRoom != null) {
            val authStatus = currentRoom.roomAuthStatus
            if (authStatus != null && authStatus.enableDigg && DiggSettings.isAudienceDiggAbTestEnabled()) {
                fetchDiggIcons()
            }
        }

        LiveFeatureFlags.onDiggLoaded()
        UIUtils.updateLayoutMargin(this.bottomSelfDiggView, -3, -3, ScreenUtils2.dpToPxInt(8.0f), ScreenUtils2.dpToPxInt(42.0f))
        UIUtils.updateLayoutMargin(this.diggBarrageView, -3, -3, ScreenUtils2.dpToPxInt(8.0f), ScreenUtils2.dpToPxInt(42.0f))
        DiggTracker.logDiggTrigger("a100.a100.a175", "prepareViewOnLoad", this.isLandscape, isPortrait(), this.isBarrageHidden, this.room)
    }

    /**
     * Requests the room's icons on the io scheduler, maps the response to bitmaps, drops recycled
     * ones and collects the rest on the main thread. Errors and completion each have their own
     * handler.
     */
    private fun fetchDiggIcons() {
        DiggTracker.reportEvent("a100.a100.a175", "Start Fetch Digg Icon")
        NetworkManager.getInstance().getService(DiggApi::class.java).getIcons(this.roomId).subscribeOn(Schedulers.io())
                .flatMap(ImageResponseMapper(this)).filter(NotRecycledPredicate)
                .observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose())
                .subscribe(BitmapCollector(this), IconFetchErrorConsumer(this), MarkDoneAction(this))
    }

    abstract class DiggEffect

    /**
     * Draws what a single tap shows: an optional Lottie burst at the touch point, an icon flight
     * from the touch to the bubble's heart, the tap counter and haptic feedback.
     */
    inner class TapEffectController : DiggEffect() {
        var showExtraEffect: Boolean = false

        /**
         * Holds the diamond bitmap decoded in init so that recycle can free it.
         */
        val bitmaps: HashSet<Bitmap> = HashSet()

        /**
         * Idle Lottie views kept for reuse, at most five.
         */
        val lottieViewPool: HashSet<LottieAnimationView> = HashSet()

        fun init() {
            this.bitmaps.add(BitmapFactory.decodeResource(this@DiggWidget.context.resources, R.drawable.garvinia_ic_big_diamond))
        }

        fun clear() {
            (tapView as? IconFlyer)?.clear()
        }

        fun recycle() {
            val iterator = this.bitmaps.iterator()
            while (iterator.hasNext()) {
                iterator.next().recycle()
            }
        }

        /**
         * The Lottie view is centred on the touch. With TAP_SIZE 255 px, a touch at rawX 500 and
         * the container at screen x 100, x = 500 − 100 − 127 = 273, because TAP_SIZE / 2 is
         * integer division.
         */
        fun showTapEffect(bitmap: Bitmap, event: MotionEvent) {
            if (isLandscape && DiggSettings.isTapAnimEnabled) {
                val location = IntArray(2)
                tapLottieContainer.getLocationOnScreen(location)
                val x = event.rawX - location[0] - TAP_SIZE / 2
                val y = event.rawY - location[1] - TAP_SIZE / 2
                obtainLottieView(PointF(x, y)).playAnimation()
            }

            val location = IntArray(2)
            tapView.getLocationOnScreen(location)
            // The flight starts at the touch point relative to tapView and targets the bubble's
            // heart centre, or (0, 0) when no bubble is registered.
            val position = PointF(event.rawX - location[0], event.rawY - location[1])
            val flyer = tapView as? IconFlyer
            if (flyer != null) {
                val target = getBubbleController()?.heartCenter() ?: PointF()
                val dataCenter = this@DiggWidget.dataCenter
                val vertical = if (dataCenter != null) common(dataCenter).isPortrait else true
                flyer.animateWithFlag(bitmap, position, target, vertical, 0)
                // The extra effect repeats the same flight 150 ms later.
                if (this.showExtraEffect) {
                    tapView.postDelayed({ flyer.animateWithFlag(bitmap, position, target, vertical, 0) }, 150L)
                }
            }

            // The counter receives the streak length that handleTap has already incremented.
            diggTapCountView.onTap(diggCount, this.showExtraEffect, position)
            if (shouldVibrate()) {
                tapView.performHapticFeedback(1, 2)
            }
        }

        /**
         * No vibration when isLandscape or hapticDisabled is set. Otherwise, when the haptic
         * setting is on, the stored preference decides; when it is off, the tap always vibrates.
         */
        private fun shouldVibrate(): Boolean {
            if (isLandscape || hapticDisabled) {
                return false
            }

            return if (DiggSettings.isHapticFeedbackEnabled) LiveSettingKeys2.DIGG_HAPTIC_FEEDBACK_OPEN.value else true
        }

        /**
         * Reuses any pooled view first. Otherwise it creates a view, loads the tap animation from
         * assets and adds it to the container at TAP_SIZE square. The caller starts playback.
         */
        private fun obtainLottieView(point: PointF): LottieAnimationView {
            val pool = if (this.lottieViewPool.isEmpty()) null else this.lottieViewPool
            val cached = pool?.first()
            if (cached != null) {
                this.lottieViewPool.remove(cached)
                startLottieAnimation(cached, point)
                return cached
            }

            val view = LottieAnimationView(this@DiggWidget.context)
            startLottieAnimation(view, point)
            view.setAnimation("digg_tap/data.json")
            view.setImageAssetsFolder("digg_tap/images")
            tapLottieContainer.addView(view, FrameLayout.LayoutParams(TAP_SIZE, TAP_SIZE))
            return view
        }

        /**
         * Shows the view at the given point. The view goes back to the pool when its animation
         * ends or when the widget's autoDispose scope disposes the Single, whichever comes first.
         */
        fun startLottieAnimation(g: LottieAnimationView, f: PointF) {
            g.setVisibility(0)
            g.setX(f.x)
            g.setY(f.y)
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    g.removeAnimatorListener(this)
                    recycleLottieView(g)
                }
            }
            // This Single never emits; it only ties listener removal and recycling to disposal.
            Single.create<Boolean> { g.addAnimatorListener(listener) }
                    .doOnDispose {
                        g.removeAnimatorListener(listener)
                        recycleLottieView(g)
                    }
                    .`as`(this@DiggWidget.autoDispose())
                    .subscribe()
        }

        /**
         * Hides the view and pools it while fewer than five are pooled; beyond that it is removed
         * from the container. The HashSet ignores a view added twice.
         */
        internal fun recycleLottieView(g: LottieAnimationView) {
            g.setVisibility(4)
            if (this.lottieViewPool.size >= 5) {
                tapLottieContainer.removeView(g)
            } else {
                this.lottieViewPool.add(g)
            }
        }
    }

    /**
     * Owns the barrage engine for other viewers' diggs and the self and avatar flights on
     * bottomSelfDiggView. It also has a paused mode, in which incoming diggs only add to
     * pendingCount and a ticker runs.
     */
    inner class DiggAnimationController : DiggEffect() {
        val widget: DiggWidget
            get() = this@DiggWidget

        /**
         * Barrage engine built in init over diggBarrageView; clear() releases it.
         */
        lateinit var diggController: BarrageEngine

        var avatarBitmap: Bitmap? = null

        /**
         * Local flag set by setPaused; the companion's isDiggPaused is a separate, global flag.
         */
        var isPaused: Boolean = false

        var avatarDisposable: Disposable? = null

        var tickDisposable: Disposable? = null

        /**
         * Diggs held back while paused; startTicker seeds it with the given total.
         */
        var pendingCount: Int = 0

        /**
         * Streak count at which shouldShowAvatar next flies the avatar.
         */
        var nextAvatarCount: Int = 0

        val enableLoss: Boolean

        val densityPercent: Float

        /**
         * Engine count cap, applied in showOtherDigg only when the limit toggle is on.
         */
        val maxPathCount: Int

        /**
         * enableLoss defaults to false when the test setting is null.
         */
        init {
            val lossEnabled = PerformanceTestSettings.TEST_DIGG_PATH_ENABLE_LOSS.value
            this.enableLoss = lossEnabled ?: false
            // The configured density fraction as a percentage, so 0.3 becomes 30.
            this.densityPercent = LiveConfigSettingKeys.LIVE_DIGG_ANIM_DENSITY_PERCENT.value.toFloat() * 100
            this.maxPathCount = PerformanceTestSettings.TEST_DIGG_PATH_COUNT.value.toInt()
        }

        fun getFlyerView(): IconFlyer? {
            return bottomSelfDiggView as? IconFlyer
        }

        /**
         * Creates the engine on the barrage view, sizes both views to 68 × 220 dp and registers
         * ten curved paths.
         */
        fun init() {
            this.diggController = BarrageEngine(diggBarrageView, 2000)
            diggBarrageView.addBarrage(this.diggController)
            UIUtils.updateLayout(diggBarrageView, 68.0f.dpToPxInt(), 220.0f.dpToPxInt())
            UIUtils.updateLayout(bottomSelfDiggView, 68.0f.dpToPxInt(), 220.0f.dpToPxInt())
            for (i in 0 until 10) {
                // nextInt's upper bound is exclusive, so each path is shifted by −16 to 15 px.
                val offset = Random.Default.nextInt(-16, 16)
                val controlOffset = ScreenUtils2.dpToPxInt(25.0f)
                val path = Path()
                val startX = ScreenUtils2.dpToPxInt(41.0f).toFloat()
                val offsetX = offset.toFloat()
                path.moveTo(startX + offsetX, ScreenUtils2.dpToPxInt(200.0f).toFloat())
                // Each path is a quadratic curve from (41 dp + offset, 200 dp) to (41 dp + offset,
                // 55 dp). Its control point sits half of 25 dp to the left, at 75 dp. At density 2
                // with offset 0: start (82, 400), control (57, 150), end (82, 110) px.
                path.quadTo(ScreenUtils2.dpToPxInt(41.0f) + offsetX - controlOffset / 2, ScreenUtils2.dpToPxInt(150.0f).toFloat() / 2,
                        ScreenUtils2.dpToPxInt(41.0f) + offsetX, ScreenUtils2.dpToPxInt(55.0f).toFloat())
                this.diggController.addPath(path)
            }

            val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser
            val avatarThumb = currentUser.avatarThumb
            if (avatarThumb != null) {
                // The current user's avatar thumb is loaded on io, passed through
                // BitmapBlurFunction and assigned on the main thread; errors are ignored. A null
                // thumb skips this.
                Observable.just(avatarThumb).observeOn(Schedulers.io())
                        .flatMap(ImageLoadFunction(avatarThumb))
                        .map(BitmapBlurFunction).observeOn(AndroidSchedulers.mainThread())
                        .`as`(this@DiggWidget.autoDispose())
                        .subscribe(BitmapAssigner(this), IgnoreErrorConsumer)
            }
        }

        /**
         * Follows the current user over time: each emission becomes an avatar bitmap for
         * AvatarBitmapConsumer, and errors go to IgnoreErrorConsumer2.
         */
        fun loadUserAvatar() {
            ServiceManager.getService(IUserService::class.java).user().observeCurrentUser()
                    .observeOn(Schedulers.io()).flatMap(AvatarThumbFunction)
                    .map(BitmapTransformer).observeOn(AndroidSchedulers.mainThread())
                    .`as`(this@DiggWidget.autoDispose())
                    .subscribe(AvatarBitmapConsumer(this), IgnoreErrorConsumer2)
        }

        /**
         * Adds one other-user icon to the barrage; a test switch turns this off, and while paused
         * the digg is only counted. With the limit toggle on, nextInt(1, 100) gives 1–99, so a
         * density of 30 drops values 1–29 (about 29 percent), and the path cap applies.
         * Separately, nothing is added once the engine's total reaches 24.
         */
        fun showOtherDigg(normalBitmap: Bitmap) {
            if (PerformanceTestSettings.TEST_DISABLE_DIGG.value) {
                return
            }

            if (this.isPaused) {
                this.pendingCount++
                return
            }

            if (LiveFeatureToggles.isDiggLimitEnabled()) {
                if (this.enableLoss && Random.Default.nextInt(1, 100) < this.densityPercent) {
                    return
                }

                if (this.diggController.getTotalCount() >= this.maxPathCount) {
                    return
                }
            }

            if (this.diggController.getTotalCount() < 24) {
                // Each icon is scaled into a new 34 dp square bitmap and given a random value in
                // [0, 1).
                val showBitmap = Bitmap.createScaledBitmap(normalBitmap, ScreenUtils2.dpToPxInt(34.0f), ScreenUtils2.dpToPxInt(34.0f), false)
                this.diggController.addBarrage(ScaledBarrageItem(showBitmap, Random.Default.nextDouble()), false)
            }
        }

        /**
         * Pausing starts the avatar loop and the ticker with totalCount pending. Unpausing stops
         * both without replaying what is left.
         */
        fun setPaused(isPause: Boolean, totalCount: Int) {
            this.isPaused = isPause
            if (isPause) {
                startAvatarLoop()
                startTicker(totalCount)
            } else {
                stopAvatarLoop()
                stopTicker()
            }
        }

        private fun startAvatarLoop() {
            if (PerformanceTestSettings.TEST_DISABLE_DIGG.value) {
                return
            }

            this.avatarDisposable?.dispose()
            // The previous loop is disposed first, so only one runs at a time; errors become an
            // empty pair.
            val disposable = Observable.create(DefaultAvatarSource).subscribeOn(Schedulers.io())
                    .onErrorReturn(EmptyPairMapper)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ImagePairConsumer(this))
            // Disposing avatarDisposable runs ControllerResetAction with the inner subscription.
            this.avatarDisposable = Disposables.fromAction(ControllerResetAction(this, disposable))
        }

        private fun startTicker(totalCount: Int) {
            this.tickDisposable?.dispose()
            this.pendingCount = totalCount
            // Ticks every 300 ms; only ticks passing PositiveCountPredicate reach DiggTickConsumer
            // on the main thread.
            this.tickDisposable = Observable.interval(300L, TimeUnit.MILLISECONDS).filter(PositiveCountPredicate(this))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(DiggTickConsumer(this))
        }

        private fun stopAvatarLoop() {
            this.avatarDisposable?.dispose()
        }

        private fun stopTicker() {
            this.tickDisposable?.dispose()
        }

        /**
         * Called on release: unpauses (which stops both loops), clears the flyer view and releases
         * the engine.
         */
        fun clear() {
            setPaused(false, 0)
            getFlyerView()?.clear()
            this.diggController.release()
        }

        fun showAvatarDigg(avatarBitmap: Bitmap, normalBitmap: Bitmap) {
            if (PerformanceTestSettings.TEST_DISABLE_DIGG.value) {
                return
            }

            // Skipped while the global isDiggPaused flag is set.
            if (isDiggPaused) {
                return
            }

            // nextInt(-32, 32) / 2 is integer division, giving −16 to 15 px around 34 dp. At
            // density 3, x ranges from 86 to 117 px, and the flight runs from 192 dp up to 55 dp.
            val x = ScreenUtils2.dpToPxInt(34.0f).toFloat() + Random.Default.nextInt(-32, 32) / 2
            val start = PointF(x, ScreenUtils2.dpToPxInt(192.0f).toFloat())
            val end = PointF(x, ScreenUtils2.dpToPxInt(55.0f).toFloat())
            getFlyerView()?.animateBetween(avatarBitmap, normalBitmap, start, end, 3)
        }

        /**
         * Flies the viewer's own tap; like showOtherDigg, it only counts while paused. A roll of
         * nextInt(1, 100) below the density percentage then skips the flight, so a density of 30
         * skips about 29 percent of taps, whether or not the limit toggle is on.
         */
        fun showSelfDigg(avatarBitmap: Bitmap, normalBitmap: Bitmap) {
            if (PerformanceTestSettings.TEST_DISABLE_DIGG.value) {
                return
            }

            if (this.isPaused) {
                this.pendingCount++
                return
            }

            val chance = Random.Default.nextInt(1, 100).toFloat()
            if (chance < LiveConfigSettingKeys.LIVE_DIGG_ANIM_DENSITY_PERCENT.value.toFloat() * 100) {
                return
            }

            val x = ScreenUtils2.dpToPxInt(34.0f).toFloat() + Random.Default.nextInt(-32, 32) / 2
            val start = PointF(x, ScreenUtils2.dpToPxInt(192.0f).toFloat())
            val end = PointF(x, ScreenUtils2.dpToPxInt(55.0f).toFloat())
            // An avatar flight pairs the avatar with the icon, while other flights carry the icon
            // alone; each kind passes its own mode number.
            if (shouldShowAvatar()) {
                getFlyerView()?.animateBetween(avatarBitmap, normalBitmap, start, end, 1)
            } else {
                getFlyerView()?.animateFromStart(normalBitmap, start, end, 2)
            }
        }

        // The own avatar flies every few taps, at a randomly chosen tap count.
        private fun shouldShowAvatar(): Boolean {
            if (isDiggPaused || this.isPaused) {
                return false
            }

            // Each streak picks a first target of 2 to 4 when diggCount is 1.
            if (diggCount == 1) {
                this.nextAvatarCount = Random.Default.nextInt(2, 5)
            }

            // Being within one tap of the target counts as a hit, and the target moves forward by
            // 2 to 4. With target 3, tap 1 differs by 2 and misses, while tap 2 differs by 1,
            // flies the avatar and moves the target, say to 6. If skipped taps let diggCount pass
            // the target by two or more, no avatar flies until a streak resets it at count 1.
            if (Math.abs(diggCount - this.nextAvatarCount) < 2) {
                this.nextAvatarCount = this.nextAvatarCount + Random.Default.nextInt(2, 5)
                return true
            }

            return false
        }

        fun resume() {
            this.diggController.resume2()
        }

        fun pause() {
            this.diggController.pause2()
        }
    }

    companion object {
        /**
         * Global switch read by shouldVibrate; true turns off tap haptics.
         */
        @JvmField
        var hapticDisabled: Boolean = false

        /**
         * Global switch read by showAvatarDigg and shouldShowAvatar.
         */
        @JvmField
        var isDiggPaused: Boolean = false

        /**
         * Size of each Lottie tap view, also used to centre it on the touch.
         */
        val TAP_SIZE: Int = ScreenUtils2.dpToPxInt(85.0f)

        val TAP_MARGIN_TOP: Int = ScreenUtils2.dpToPxInt(32.0f)

        val TAP_MARGIN_SIDE: Int = ScreenUtils2.dpToPxInt(28.0f)

        val TAP_MARGIN_BOTTOM: Int = ScreenUtils2.dpToPxInt(32.0f)

        @JvmField
        var diggDelay: Long = 200L

        /**
         * Builds a size × size circular copy of bitmap: a filled circle is drawn first, then
         * SRC_IN keeps only the source pixels inside it. The source is stretched to the square
         * without keeping its aspect ratio. With withBorder, a 1.3 dp white ring is stroked on the
         * circle's edge, so half of its width falls outside the bitmap.
         */
        fun toCircleBitmap(bitmap: Bitmap, size: Int, withBorder: Boolean): Bitmap {
            // ARGB_4444 halves memory against ARGB_8888, and the new bitmap starts fully
            // transparent.
            val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(result)
            val paint = Paint()
            paint.isAntiAlias = true
            val rect = Rect(0, 0, size, size)
            val rectF = RectF(rect)
            // Example: size 100 gives radius 50, so the rounded rect becomes a full circle.
            val radius = (size / 2).toFloat()
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = -12434878
            canvas.drawRoundRect(rectF, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, null, rect, paint)
            if (withBorder) {
                paint.color = Color.parseColor("#ffffff")
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = ScreenUtils2.dpToPxInt(1.3f).toFloat()
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint)
            }

            return result
        }
    }
}
