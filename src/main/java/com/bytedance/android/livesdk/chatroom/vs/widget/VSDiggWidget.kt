/*
 * Shows the digg effects for a live room and sends the viewer's own taps to the server as batched
 * digg requests. onInit builds the views, barrage lanes, bitmap sources and a throttled loader,
 * and onBind must run after it to wire the like-message listener, tap batching, icon loading, bus
 * events and player visibility for one room. A tap goes from the gesture detector to handleTap,
 * which starts local animations and emits on tapSubject; that stream is buffered for two seconds
 * and turned into one request by DiggSendMapper. Like messages from other users schedule ticks on
 * diggLoader, and each tick may add one barrage. tapCount, lastTapTime and the bitmap sources read
 * by pickDiggBitmap are shared by these paths, onReleaseData undoes what onBind registered, and
 * onRecycle recycles the decoded bitmaps.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.content.res.TypedArray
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
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.api.VSDiggApi
import com.bytedance.android.livesdk.chatroom.vs.view.digg.VSDiggTabCountView
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.common.LiveViewStub
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.barrage.view.BarrageLayout
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.core.ServiceManager
import app.common.util.common
import app.common.util.vsCompatRoom
import app.common.util.ErrorToaster
import app.common.util.setLayoutMarginBottom
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import app.logging.LogUtils
import message.type.MessageType
import valvodor.model.ValvoDorInfo
import app.live.events.InteractionState
import app.live.events.LandscapeRootViewChangeEvent
import app.barrage.scroll.BarrageSpawner
import app.barrage.scroll.ImageBarrage
import app.follow.TouchListenerRegistry
import app.live.episode.monitor.RxEventReporter
import app.animation.BubbleLayer
import app.animation.BubbleView
import app.animation.Clearable
import app.live.digg.animation.FlyingIconLayout2
import app.live.digg.animation.IconFlyer
import app.animation.ThrottledScheduler
import app.live.vs.listener.BlurBitmapFilter
import app.live.vs.listener.AvatarThumbMapper
import app.live.vs.listener.BlurBitmapMapper
import app.live.vs.listener.CoverBitmapConsumer
import app.live.vs.listener.CoverBitmapConsumerB
import app.live.vs.listener.DiggBitmapCollector
import app.live.vs.listener.DiggImageLoader
import app.live.vs.listener.DiggReadyAction
import app.live.vs.listener.ErrorIgnoreConsumer
import app.live.vs.listener.IgnoreErrorConsumer
import app.live.vs.listener.IgnoreErrorConsumerC
import app.live.vs.listener.ImageModelMapper
import app.live.vs.listener.NotRecycledPredicate
import app.live.bus.RxBus
import app.live.stats.EventTracker
import app.live.message.DoubleLikeMessage
import app.torlarex.widget.task.DelayedTask
import app.torlarex.widget.task.DelayedTask.TaskBody

/**
 * Widget for the digg animations and floating bitmap animations (diamond animation).
 * Also responsible for sending digg requests to the server.
 */
class VSDiggWidget : LiveRecyclableWidget(), OnMessageListener, Observer<KVData> {

    companion object {
        private val selfDiggOffsetPx = 85f.dpToPxInt()

        internal val tapMarginPx = (35f - 3f).dpToPxInt()

        /**
         * Cap on barrages alive at once in the spawner; a task adds no more once getTotalCount()
         * reaches 24.
         */
        private val maxDiggs = 24

        /**
         * Crops input to a circle of sizePx by sizePx, optionally with a white ring; for sizePx =
         * 100 the corner radius is 50, so the rounded rect is a full circle of diameter 100.
         */
        fun makeCircleBitmap(
            input: Bitmap, sizePx: Int,
            paintStroke: Boolean
        ): Bitmap {
            val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(output)

            val paint = Paint()
            paint.isAntiAlias = true

            val rectSrc = Rect(0, 0, sizePx, sizePx)
            val rectF = RectF(rectSrc)
            val roundPx: Float = (sizePx / 2).toFloat()

            // Clears the new bitmap to fully transparent, so only the circle drawn next has any
            // coverage.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = -0xbdbdbe
            // This fill only serves as the mask shape: after the SRC_IN mode is set, the source
            // bitmap is kept only where the circle was drawn.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            // The whole input is scaled into rectSrc, so a non-square input is stretched rather
            // than center-cropped.
            canvas.drawBitmap(input, null, rectSrc, paint)
            if (paintStroke) {
                // The ring is stroked on the circle's edge, so half of its 1.3dp width falls
                // outside the circle and is clipped by the bitmap bounds.
                val strokeWidthPx = 1.3f.dpToPxInt()
                paint.color = Color.parseColor("#ffffff")
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidthPx.toFloat()
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint)
            }
            return output
        }
    }

    /**
     * Frees the big diamond bitmap held by tapHandler and every resource bitmap that
     * pickDiggBitmap has decoded into bitmapCache.
     */
    override fun onRecycle() {
        tapHandler.recycleBitmaps()
        for (i in 0 until bitmapCache.size()) {
            bitmapCache.valueAt(i)
                .recycle()
        }
    }

    // Whether the custom bitmaps may be used for diggs
    var useCustomBitmaps = false

    /**
     * Called before onBind; every lateinit view, barrageResIds and diggAnimator.diggController are
     * set here, and later methods use them without checks.
     */
    override fun onInit(objects: Array<Any?>?) {

        tapContainer = contentView.findViewById(R.id.tap_container)

        val selfDiggStub = contentView.findViewById<LiveViewStub>(R.id.self_digg_view)
        // The stubs are replaced by views created in code, so later casts to BubbleLayer and
        // IconFlyer depend on these two concrete classes.
        bottomSelfDiggView = BubbleView(context)
        selfDiggStub?.replaceWithView(bottomSelfDiggView)

        val tapStub = contentView.findViewById<LiveViewStub>(R.id.tap_view)
        tapView = FlyingIconLayout2(context)
        tapStub?.replaceWithView(tapView)

        bottomSelfDiggView.visibility = View.VISIBLE
        tapView.visibility = View.VISIBLE

        (contentView.findViewById<BarrageLayout>(R.id.digg_barrage_view)).let {
            diggBarrageView = it
        }
        (contentView.findViewById<VSDiggTabCountView>(R.id.digg_tap_count_view)).let {
            diggTapCountView = it
        }

        // Each entry of the garvinia_barrage array is a drawable id; a missing id reads as 0 and is
        // still added.
        val animation: TypedArray =
            context.resources.obtainTypedArray(R.array.garvinia_barrage)
        val barrageSize: Int = animation.length()
        // barrageResIds must end up non-empty, because pickDiggBitmap calls random() on it and
        // Kotlin's random() throws on an empty list.
        for (i: Int in 0..barrageSize - 1) {
            val barrageResourceId = animation.getResourceId(i, 0)
            barrageResIds.add(barrageResourceId)
        }
        animation.recycle()

        tapHandler.bitmaps.add(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.garvinia_ic_big_diamond
            )
        )

        // init digg animator and barrage controller
        val animator = diggAnimator
        // The spawner renders into diggBarrageView and is also registered with it; both the
        // throttled loader and spawnDigg's pause and resume go through this one controller.
        animator.diggController =
            BarrageSpawner(diggBarrageView, 2000).apply {

                diggBarrageView.addBarrage(this)
            }
        // The new style makes both views 75dp wide instead of 68dp; onBind later sets the bottom
        // margins again under the same flag.
        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value?.vsExtensionAreaNewStyle == true) {
            UIUtils.updateLayout(bottomSelfDiggView, 75f.dpToPxInt(), 220f.dpToPxInt())
            UIUtils.updateLayout(diggBarrageView, 75f.dpToPxInt(), 220f.dpToPxInt())
        } else {
            UIUtils.updateLayout(bottomSelfDiggView, 68f.dpToPxInt(), 220f.dpToPxInt())
            UIUtils.updateLayout(diggBarrageView, 68f.dpToPxInt(), 220f.dpToPxInt())
        }

        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value?.vsExtensionAreaNewStyle == true) {
            UIUtils.updateLayoutMargin(
                bottomSelfDiggView,
                -3,
                -3,
                -3,
                UIUtils.dip2Px(context, 8f).toInt()
            )
            UIUtils.updateLayoutMargin(
                diggBarrageView,
                -3,
                -3,
                -3,
                UIUtils.dip2Px(context, 8f).toInt()
            )
        } else {
            UIUtils.updateLayoutMargin(
                bottomSelfDiggView,
                -3,
                -3,
                -3,
                UIUtils.dip2Px(context, 32f).toInt()
            )
            UIUtils.updateLayoutMargin(
                diggBarrageView,
                -3,
                -3,
                -3,
                UIUtils.dip2Px(context, 32f).toInt()
            )
        }


        // add lane paths for barrage
        for (i: Int in 0..9) {
            // Random.nextInt's upper bound is exclusive, so each of the 10 lanes shifts its x by
            // -16 to 15 px (pixels, not dp) around 46dp.
            val left = Random.nextInt(-16, 16)
            val pathWidth = 25f.dpToPxInt()
            animator.diggController.addLanePath(
                Path().apply {
                    // Each lane is a quadratic curve from y = 200dp up to y = 55dp; its control
                    // point sits half of pathWidth to the left at y = 75dp, so the lane bows
                    // slightly left.
                    moveTo(46f.dpToPxInt() + left.toFloat(), 200f.dpToPxInt().toFloat())
                    quadTo(
                        46f.dpToPxInt() + left.toFloat() - pathWidth / 2,
                        150f.dpToPxInt().toFloat() / 2,
                        46f.dpToPxInt() + left.toFloat(), 55f.dpToPxInt().toFloat()
                    )
                }
            )
        }


        // use avatar image for the digg animation
        (ServiceManager.getService(IUserService::class.java)).user()
            .currentUser.avatarThumb?.let { imageModel ->
                Observable.just(imageModel)
                    .observeOn(Schedulers.io())
                    .flatMap(ImageModelMapper<ImageModel, Bitmap>(imageModel))
                    .map(BlurBitmapMapper.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDispose())
                    .subscribe(
                        CoverBitmapConsumer<Bitmap>(
                            animator
                        ),
                        IgnoreErrorConsumer.INSTANCE
                    )
            }

        // Remote like counts are fed to diggLoader, which starts a task on a throttle; each
        // task adds at most one 34dp barrage.
        diggLoader = ThrottledScheduler(object : DelayedTask.TaskInitializer {
            override fun create(): TaskBody {
                return object : TaskBody {
                    /**
                     * Runs once per tick; it records a performance sample even when the cap or a
                     * missing bitmap means that no barrage is added.
                     */
                    override fun start() {
                        ServiceManager.getService(IPerformanceManager::class.java)
                            .monitorPerformance("show_digg")

                        val animator = diggAnimator
                        val controller = animator.diggController
                        // For example, with 24 barrages alive the tick does nothing; with 23 it
                        // adds one, and the next tick is skipped until one ends.
                        if (controller.getTotalCount() < maxDiggs) {
                            val bitmap = pickDiggBitmap()
                            if (bitmap != null) {
                                val sizePx = 34f.dpToPxInt()
                                // Resource bitmaps are cached and shared, so a scaled copy is made
                                // for each barrage instead of changing the cached one.
                                val resizedBitmap =
                                    Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, false)
                                controller.addBarrage(
                                    ImageBarrage(
                                        resizedBitmap,
                                        Random.nextDouble()
                                    ), false
                                )
                            }
                        }
                    }
                }
            }
        })
        // The loader is attached to the data center only after its task factory exists, so ticks
        // scheduled from onMessage have something to run.
        dataCenter.let {
            diggLoader?.attach(it)
        }
    }

    /**
     * Sets up the per-room wiring; with no room it returns early, so taps still animate locally
     * but nothing is sent and no like messages arrive.
     */
    override fun onBind(objects: Array<Any?>?) {
        // Starts a new tap streak for this binding, so the tap count shown does not carry over
        // from an earlier room.
        tapCount = 0
        val isEnded = common(dataCenter).isPortrait

        val room = vsCompatRoom(dataCenter)

        if (room == null) {
            LogUtils.error(
                "VSDiggWidget",
                "on load failed; room or episode is null; room=${room}"
            )
            return
        }

        // init message manager
        messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)?.also {
            it.addMessageListener(MessageType.LIKE_MESSAGE.intType, this)
        }

        // Unlike the one-shot avatar load in onInit, this follows later changes of the current
        // user and updates the avatar bitmap that spawnDigg needs.
        ServiceManager.getService(IUserService::class.java).user().observeCurrentUser()
            .observeOn(Schedulers.io())
            .flatMap(AvatarThumbMapper.INSTANCE)
            .map(BlurBitmapFilter.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(CoverBitmapConsumerB<Bitmap>(diggAnimator), IgnoreErrorConsumerC.INSTANCE)

        // collect taps for two seconds, then send them as one digg request
        tapSubject
            .buffer(2L, TimeUnit.SECONDS)
            .filter(NonEmptyListFilter)
            .doOnNext(Consumer { logLike(it.size) })
            .observeOn(Schedulers.io())
            .flatMap(DiggSendMapper(room))
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // The error is toasted and replaced with an empty response, so the failure is not
                // passed on to subscribe(), which has no error handler.
                ErrorToaster.showError(context, it)
                ApiResponse3<Any>()
            }
            .`as`(autoDispose())
            .subscribe()

        loadDiggIcons(room)

        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value?.vsExtensionAreaNewStyle == true) {
            bottomSelfDiggView.setLayoutMarginBottom(UIUtils.dip2Px(context, 8f).toInt())
            diggBarrageView.setLayoutMarginBottom(UIUtils.dip2Px(context, 8f).toInt())
        } else {
            bottomSelfDiggView.setLayoutMarginBottom(UIUtils.dip2Px(context, 30f).toInt())
            diggBarrageView.setLayoutMarginBottom(UIUtils.dip2Px(context, 30f).toInt())
        }

        // Both keys are handled in onChanged; the chained call registers this widget as the
        // observer for each key.
        dataCenter.observe("data_hiboard_showing", this).observe("data_is_portrait", this)

        RxBus.getInstance().register(LandscapeRootViewChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(Consumer<LandscapeRootViewChangeEvent> {
                onLandscapeRootViewChanged(it)
            })
        RxBus.getInstance().register(InteractionState::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(Consumer<InteractionState> {
                // While the interaction state reports resumed, the whole content view is gone; it
                // shows again when resumed is false.
                if (isViewValid) {
                    contentView?.visibleOrGone(!it.resumed)
                }
            })

        // The same listener handles single and double taps, so each tap reaches handleTap once,
        // through whichever callback the detector fires.
        val detector = GestureDetector(context, gestureListener)
        TouchListenerRegistry.companion.getInstance(dataCenter).addTouchListener(TapGestureListener(detector))

        val playerViewModel = ServiceManager.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(dataCenter)
            ?.getWidgetParams()
        if (playerViewModel != null) {
            // This subscription is not tied to autoDispose; it is disposed in onReleaseData.
            playerViewDisposable?.dispose()
            // isAlive() drops updates that arrive after the widget is no longer alive; null or
            // false values hide the digg views.
            playerViewDisposable = playerViewModel.playerViewVisible.asObservable()
                .filter(Predicate<Boolean> { isAlive() })
                .subscribe(Consumer<Boolean> {
                    LogUtils.info("VSDiggWidget", "playerViewVisible changed to $it")
                    setDiggViewVisibility(if (true == it) View.VISIBLE else View.INVISIBLE)
                })
        }
    }

    /**
     * Reverses onBind's listeners and animations; the views, caches and diggLoader stay in place
     * for the next onBind.
     */
    override fun onReleaseData() {
        useCustomBitmaps = false
        (tapView as? IconFlyer)?.clear()
        (bottomSelfDiggView as? BubbleLayer)?.clear()
        diggAnimator.diggController.release()
        // The loader is paused, not detached, so the same instance can take ticks again after a
        // later bind.
        diggLoader?.pause()
        messageManager?.removeMessageListener(this)
        playerViewDisposable?.dispose()
        playerViewDisposable = null
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_layout_digg

    /**
     * The data_hiboard_showing value hides the whole container when true; data_is_portrait only
     * changes margins when true.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null || TextUtils.isEmpty(kvData.key)) {
            return
        }

        val key = kvData.key
        when (key) {
            "data_hiboard_showing" -> {
                if (kvData.getData<Boolean>() != null) {
                    val hidden = kvData.getData<Boolean>()!!
                    UIUtils.setViewVisibility(containerView, if (hidden) View.GONE else View.VISIBLE)
                }
            }

            "data_is_portrait" -> {
                // The null check reads the value with a default of true, but the read on the next
                // line uses no default, so the two calls can disagree for a missing value.
                if (kvData.getData(true) != null) {
                    val portrait = kvData.getData<Boolean>()!!
                    if (portrait) {
                        // In portrait the third margin argument of both views is set to 0, undoing
                        // the 2dp-plus-marginEnd value that onLandscapeRootViewChanged sets.
                        UIUtils.updateLayoutMargin(bottomSelfDiggView, -3, -3, 0, -3)
                        UIUtils.updateLayoutMargin(diggBarrageView, -3, -3, 0, -3)
                    }
                }
            }
        }
    }

    /**
     * Remote likes are dropped while the player control widget is showing, matching handleTap,
     * which ignores taps in that state.
     */
    override fun onMessage(message: IMessage?) {
        if (message is DoubleLikeMessage && isViewValid) {
            val service = ServiceManager.getService(IVSPlayerService::class.java)
            if (service != null) {
                val controlService = service.provideVSPlayerViewControlService(dataCenter)
                if (controlService != null && controlService.isWidgetShowing()) {
                    return
                }
            }
            // the own likes are already shown locally
            val user = message.user
            // A message with no user is still shown; for example, a message from another user with
            // count 3 schedules 3 ticks on diggLoader.
            if (user == null || user.id != ServiceManager.getService(IUserService::class.java).user().currentUserId) {
                diggLoader?.scheduleTicks(message.count)
            }
        }
    }

    /**
     * Resuming and pausing the controller follows the widget's start and stop, so barrages do not
     * move while it is stopped.
     */
    override fun onStart() {
        super.onStart()
        diggAnimator.resumeDigg()
    }

    override fun onStop() {
        super.onStop()
        diggAnimator.pauseDigg()
    }

    /**
     * Emits one Unit per counted tap; onBind buffers these into two-second batches to send.
     */
    private val tapSubject: PublishSubject<Unit> = PublishSubject.create()

    private lateinit var tapContainer: FrameLayout

    private lateinit var tapView: View
    private lateinit var bottomSelfDiggView: View
    private lateinit var diggBarrageView: BarrageLayout
    private lateinit var diggTapCountView: VSDiggTabCountView

    /**
     * Time of the last tap that passed the login, control-widget and container checks; handleTap
     * always updates it in its finally block.
     */
    private var lastTapTime = 0L
    /**
     * Length of the current tap streak; it grows in handleTap, is shown by showTapEffect, is
     * passed to addBubble, and is reset by the hide timer, by onBind and by a slow tap.
     */
    var tapCount = 0
    /**
     * Timer that hides diggBarrageView once no tap has come within the tap interval; each counted
     * tap replaces it.
     */
    private var hideDisposable: Disposable? = null
    private var playerViewDisposable: Disposable? = null

    private var messageManager: IMessageManager? = null
    private val tapHandler = TapHandler()
    private val diggAnimator = DiggAnimator()

    private val barrageResIds = arrayListOf<Int>()
    internal val imageModels = ArrayList<ImageModel>()

    /**
     * Custom digg bitmaps, preferred over the built-in ones when enabled
     */
    val customBitmaps: MutableSet<Bitmap> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * True while the player view is hidden; the hide timer then leaves diggBarrageView alone, so
     * it is not changed from INVISIBLE to GONE.
     */
    private var playerHidden = false

    private var diggLoader: DelayedTask? = null
    /**
     * Decoded resource bitmaps keyed by drawable id; entries are reused by pickDiggBitmap and
     * recycled only in onRecycle.
     */
    private val bitmapCache = SparseArray<Bitmap>()

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return handleTap(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return handleTap(e)
        }
    }

    override fun getSpm(): String = "a100.a100.a175"

    /**
     * Returns true only for a counted tap. A tap counts when it comes no later than
     * VS_DIGG_TAP_MAX_INTERVAL ms after the previous tap that reached the interval check. Because
     * lastTapTime starts at 0, the first tap after a long pause only records its time and returns
     * false; a second tap within the interval starts the effects.
     */
    fun handleTap(e: MotionEvent): Boolean {
        if (!ServiceManager.getService(IUserService::class.java).user().isLogin) return false
        val service = ServiceManager.getService(IVSPlayerService::class.java)
        if (service != null) {
            val controlService = service.provideVSPlayerViewControlService(dataCenter)
            if (controlService?.isWidgetShowing() ?: false) {
                return false
            }
        }

        // only taps inside the container count
        val tapContainer: View = containerView
        val x = e.x
        // Only the x coordinate is checked against the container's left and right, and a tap
        // exactly on an edge is ignored.
        if (x <= tapContainer.left || x >= tapContainer.right) {
            return false
        }

        val currentTime = SystemClock.elapsedRealtime()

        try {
            val diffTime = currentTime - lastTapTime
            // Example: with an interval of 300 ms, taps 200 ms apart each count, while a tap 500
            // ms after the last one resets tapCount to 0 and is not counted, though it becomes the
            // new reference time.
            if (diffTime <= LiveConfigSettingKeys.VS_DIGG_TAP_MAX_INTERVAL.value) {

                diggBarrageView.let {
                    it.setVisibilityVisible()

                    hideDisposable?.dispose()
                    hideDisposable =
                        Observable.timer(
                            LiveConfigSettingKeys.VS_DIGG_TAP_MAX_INTERVAL.value,
                            TimeUnit.MILLISECONDS
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(autoDispose())
                            .subscribe(Consumer<Long> {
                                hideDisposable = null
                                tapCount = 0
                                if (!playerHidden) {
                                    diggBarrageView?.setVisibilityGone()
                                }
                            })

                    tapCount++

                    pickDiggBitmap()?.also { bitmap ->
                        diggAnimator.spawnDigg(bitmap)
                        tapHandler.showTapEffect(bitmap, e)
                    }
                    tapSubject.onNext(Unit)
                }
                return true
            }
            tapCount = 0
        } finally {
            lastTapTime = currentTime
        }
        return false
    }

    /**
     * Custom bitmaps are used only when useCustomBitmaps is set and the set is non-empty;
     * otherwise a random barrage drawable is decoded once and then taken from bitmapCache.
     */
    fun pickDiggBitmap(): Bitmap? {
        if (customBitmaps.isNotEmpty() && useCustomBitmaps) {
            return customBitmaps.random()
        } else {
            context ?: return null
            val bitmapId = barrageResIds.random()
            var bitmap = bitmapCache.get(bitmapId)
            if (bitmap == null) {
                // ARGB_4444 uses half the memory of ARGB_8888 for each cached drawable, at lower
                // color depth.
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_4444
                }
                bitmap = BitmapFactory.decodeResource(context?.resources, bitmapId, options)
                bitmapCache.put(bitmapId, bitmap)
            }
            return bitmap
        }
    }

    /**
     * A room without episode detail loads no icons, so pickDiggBitmap keeps using the built-in
     * drawables.
     */
    private fun loadDiggIcons(room: ValvoDorInfo) {
        val episodeDetail = room.getEpisodeDetail() ?: return
        NetworkManager.getInstance().getService(VSDiggApi::class.java)
            .getIcons(episodeDetail.episodeId, episodeDetail.roomId)
            .subscribeOn(Schedulers.io())
            .compose(
                RxEventReporter(
                    "garvinia_vs_digg_get_icon",
                    mapOf("author_id" to room.ownerUserId.toString())
                )
            )
            .flatMap(DiggImageLoader(this))
            .filter(NotRecycledPredicate)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(DiggBitmapCollector(this), ErrorIgnoreConsumer, DiggReadyAction(this))
    }

    /**
     * Only in landscape: the third margin argument of both views becomes 2dp plus the event's
     * marginEnd, for example 2dp plus 40px.
     */
    private fun onLandscapeRootViewChanged(event: LandscapeRootViewChangeEvent) {
        if (common(dataCenter).isPortrait) return
        if (!common(dataCenter).isPortrait && isViewValid) {
            UIUtils.updateLayoutMargin(bottomSelfDiggView, -3, -3, 2f.dpToPxInt() + event.marginEnd, -3)
            UIUtils.updateLayoutMargin(diggBarrageView, -3, -3, 2f.dpToPxInt() + event.marginEnd, -3)
        }
    }

    /**
     * Reports one "like" event per sent batch, with the batch size as a string.
     */
    private fun logLike(count: Int) {
        dataCenter?.let {
            EventTracker.of(it).track("like", mapOf("like_amount" to count.toString()))
        }
    }

    /**
     * Visibility values other than VISIBLE, INVISIBLE and GONE are ignored; GONE is applied as
     * INVISIBLE.
     */
    private fun setDiggViewVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                bottomSelfDiggView.visibility = View.VISIBLE
                diggBarrageView.visibility = View.VISIBLE
                playerHidden = false
            }

            View.INVISIBLE, View.GONE -> {
                bottomSelfDiggView.visibility = View.INVISIBLE
                diggBarrageView.visibility = View.INVISIBLE
                playerHidden = true
            }
        }
    }


    //~~~ tap handler
    abstract class TapHandlerBase {

    }

    /**
     * Holds the big diamond bitmap loaded in onInit and draws the per-tap effect at the finger's
     * position.
     */
    inner class TapHandler : TapHandlerBase() {
        val bitmaps = hashSetOf<Bitmap>()
        private val extraBitmaps = hashSetOf<Bitmap>()

        fun recycleBitmaps() {
            for (bitmap in bitmaps) {
                bitmap.recycle()
            }
        }

        fun showTapEffect(
            gbitmap: Bitmap,
            e: MotionEvent
        ) {
            val location = IntArray(2)
            tapView.getLocationOnScreen(location)
            // Raw screen coordinates minus tapView's screen position give the point inside
            // tapView; for example, rawX 500 with the view at x 300 gives 200.
            val startPoint = PointF(e.rawX - location[0], e.rawY - location[1])
            val changePoint = PointF()

            (tapView as? IconFlyer)?.animateWithFlag(gbitmap, startPoint, changePoint, false, 0)

            val count = tapCount
            // The count shown is the streak length after handleTap's increment, so the first
            // counted tap shows 1.
            diggTapCountView.showTapCount(count, startPoint)

            // FLAG_IGNORE_GLOBAL_SETTING asks for the vibration even when the system setting for
            // touch feedback is off.
            tapView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    /**
     * Owns the barrage spawner for remote likes and adds the rising avatar bubbles for the user's
     * own taps.
     */
    inner class DiggAnimator : TapHandlerBase() {

        /**
         * Avatar bitmap used by the bubbles; until it is set, spawnDigg returns without drawing
         * anything.
         */
        var pendingBitmap: Bitmap? = null
        lateinit var diggController: BarrageSpawner

        fun spawnDigg(bitmap: Bitmap) {
            if (PerformanceTestSettings.TEST_DISABLE_DIGG.value) {
                return
            }
            val avatarBitmap = pendingBitmap ?: return
            // skip a share of the diggs depending on the configured density
            if (Random.nextInt(1, 100) < 100 * LiveConfigSettingKeys.LIVE_DIGG_ANIM_DENSITY_PERCENT.value) {
                return
            }

            // Integer division truncates toward zero, so the x offset ranges from -16 to 15 px
            // around 34dp.
            val randomX = Random.Default.nextInt(-32, 32) / 2
            val startX = 34f.dpToPxInt().toFloat() + randomX
            val startY = 200f.dpToPxInt().toFloat()
            val midPoint = PointF(startX, 192f.dpToPxInt().toFloat())
            val endPoint = PointF(startX, 55f.dpToPxInt().toFloat())

            (bottomSelfDiggView as? BubbleLayer)?.addBubble(
                tapCount, avatarBitmap,
                bitmap,
                midPoint,
                PointF(startX, 2 * startY / 3),
                endPoint,
                PointF(startX + 32, startY / 3)
            )
        }

        fun resumeDigg() {
            diggController.resume2()
        }

        fun pauseDigg() {
            diggController.pause2()
        }
    }

}
