/*
 * Turns touch drags and hardware volume keys on a landscape live room into seek, brightness and
 * volume changes. The widget registers two processors for a shared event chain. One feeds touches
 * through handleTouch, which uses ACTION_DOWN to choose the side and adjuster. The first move past
 * the slop then fixes the mode as seek or vertical adjust, and UP or CANCEL finishes the gesture.
 * Volume keys are re-posted on the EventBus and come back through handleVolumeEvent. The isActive
 * flag gates both paths; it is set on bind and release, and the view model's showing state flips
 * it.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.Disposable
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.pow
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainHandler
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorItem
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorSource
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.events.EventBus
import app.room.subscription.SubscriptionHub
import app.live.events.input.KeyEventObserver
import app.live.events.input.ProcessKeyEvent
import app.live.events.input.TouchEvent
import app.live.events.input.TouchUpObserver
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.ui.util.ScreenUtil
import g.a.a.a.v4.landscape.LandscapeInteractionViewModel
import app.event.VolumeKeyEvent
import live.volume.indicator.IndicatorControl
import live.volume.indicator.IndicatorHost

/**
 * Renders the brightness/volume layout and feeds its processors into the room's touch and key
 * chains.
 */
class LandscapeGestureWidget : LiveRecyclableWidget(), Observer<KVData>, ProcessorSource {
    /**
     * Assigned only when onBind finds a room, so release checks isInitialized before disposing.
     */
    private lateinit var mDisposable: Disposable
    private var isActive = false
    /**
     * Cleared by a DOWN in the protect zone, so later MOVEs are ignored until UP or CANCEL sets it
     * back.
     */
    private var isTouchAllowed = true
    private lateinit var mBrightnessView: IndicatorHost
    private lateinit var mVolumeView: IndicatorControl

    private var downX = 0f
    private var downY = 0f
    /**
     * Offsets from the DOWN point, not from the previous move.
     */
    private var deltaX = 0f
    private var deltaY = 0f

    private var gestureMode = 0 // 0 未确定, 1 seek, 2 调整

    private lateinit var mRoom: Room

    /**
     * Lazy caches the first lookup, including a null when no player service is registered.
     */
    private val progressServiceHolder = lazy {
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)
    }
    private val viewModelHolder = lazy {
        getViewModel(LandscapeInteractionViewModel::class.java)
    }

    private val gestureListener = object : ProcessorItem<TouchEvent> {
        override fun process(event: TouchEvent): Boolean {
            var handle = false
            // Touches pass through unhandled while the widget is inactive, for example while the
            // view model reports showingState as true.
            if (isActive) {
                val view = event.view
                val motionEvent = event.event
                val onTouchEvent = handleTouch(view, motionEvent)
                handle = onTouchEvent
            }
            return handle
        }

        override fun handlerClass(): Class<out ChainHandler<TouchEvent>> {
            return TouchUpObserver::class.java
        }
    }

    private val keyListener = object : ProcessorItem<ProcessKeyEvent> {
        override fun process(event: ProcessKeyEvent): Boolean {
            val keyCode = event.keyCode
            // Volume keys are consumed while active and re-posted so that handleVolumeEvent runs
            // on the main thread.
            if (isActive && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
                EventBus.getInstance().post(VolumeKeyEvent(0, keyCode, event.event))
                return true
            }
            return false
        }

        override fun handlerClass(): Class<out ChainHandler<ProcessKeyEvent>> {
            return KeyEventObserver::class.java
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a270"
    }

    override fun getProcessors(): Set<ProcessorItem<*>> {
        return setOf(gestureListener, keyListener)
    }

    override fun onInit(os: Array<Any?>) {
    }

    override fun onBind(os: Array<Any?>) {
        isActive = true
        mBrightnessView = findViewById(R.id.brightness_view) as IndicatorHost
        mVolumeView = findViewById(R.id.volume_view) as IndicatorControl
        val context = context
        if (context is Activity) {
            mBrightnessView.attachWindow(context.window)
        }

        val room = dataCenter?.get("data_room") as Room?
        if (room == null) {
            return
        }
        this.mRoom = room
        mBrightnessView.setRoom(this.mRoom)
        mBrightnessView.bindDataCenter(dataCenter)

        mDisposable = EventBus.getInstance().observeMain(VolumeKeyEvent::class.java)
            .`as`(autoDispose())
            .subscribe { event -> handleVolumeEvent(event) }
        SubscriptionHub().bind(dataCenter)
        val service = ServiceLocator.getService(IVSPlayerService::class.java)
        service?.provideVSPlayerViewControlService(dataCenter)
        // A null value leaves isActive unchanged; showing true disables gestures and volume keys.
        getViewModel().showingState.observe(this, Observer<Boolean?> { showing ->
            if (showing != null) {
                isActive = !showing
            }

        })
    }



    override fun onChanged(value: KVData?) {}

    override fun onReleaseData() {
        if (::mDisposable.isInitialized && !mDisposable.isDisposed) {
            mDisposable.dispose()
        }
        mBrightnessView.release()
        // The tracker is recycled here and obtained again lazily by the next seek.
        velocityTracker?.recycle()
        velocityTracker = null
        isActive = false
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        Logger.d("LandscapeGestureWidget", String.format("onTouchEvent, Event={%f, %f}, action=%d", event.x, event.y, event.action))
        if (!isActive) {
            return false
        }
        // Touches left of this line drive brightness and touches right of it drive volume. A touch
        // exactly on the line matches neither branch and keeps the previous adjuster.
        val halfWidth = (view.width / 2).toFloat()
        // The action is compared unmasked, so pointer-down/up actions of extra fingers reach the
        // else branch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                gestureMode = 0
                downX = event.x
                downY = event.y
                // The DOWN point is recorded before this check. gestureMode is already 0, so the
                // matching UP returns false.
                if (isInProtectZone(downX, downY)) {
                    isTouchAllowed = false
                    return false
                }
                lastDeltaY = 0f
                lastX = event.x
                velocityTracker?.clear()
                isLeftSide = event.x < halfWidth
                if (isLeftSide) {
                    currentAdjuster = mBrightnessView
                    mVolumeView.hide()
                }
                isVoiceGesture = event.x > halfWidth
                if (isVoiceGesture) {
                    currentAdjuster = mVolumeView
                    mBrightnessView.hide()
                }
                // Seeking starts from the displayed time at touch-down, or from 0 with no progress
                // service.
                currentProgress = getProgressService()?.getCurrentDisplayTimeInContext() ?: 0L
                getProgressService()?.onProgressGestureStartTouch()
                // DOWN is never consumed, so later handlers in the chain still see the gesture
                // start.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isTouchAllowed) {
                    return false
                }
                deltaX = event.x - downX
                deltaY = event.y - downY
                deltaXStep = event.x - lastX
                lastX = event.x
                // Both axes must stay within the slop for the move to be ignored. Once either
                // passes it, the mode is locked for the rest of the gesture.
                if (abs(deltaY) < touchSlop && abs(deltaX) < touchSlop) {
                    return false
                }
                if (gestureMode == 0) {
                    // Example: dx=40, dy=-25 gives seek mode; dx=10, dy=-30 gives adjust mode.
                    gestureMode = if (abs(deltaX) > abs(deltaY)) 1 else 2
                    if (gestureMode == 1) {
                        dataCenter?.put("cmd_change_landscape_visibility", true)
                    }
                }
                when (gestureMode) {
                    1 -> {
                        handleSeek(event)
                    }
                    2 -> {
                        handleBrightness()
                    }
                }
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                getProgressService()?.onProgressGestureEndTouch()
                isTouchAllowed = true
                // Returns true and consumes the UP only when a mode was chosen, so a plain tap
                // still reaches other handlers.
                return when (gestureMode) {
                    1 -> {
                        true
                    }
                    2 -> {
                        currentAdjuster?.fadeOut()
                        reportBrightnessChange()
                        true
                    }
                    else -> false
                }
            }
            else -> return false
        }
    }

    private var lastDeltaY = 0f
    private var lastX = 0f
    private var isVoiceGesture = false
    private var deltaXStep = 0f
    private var isLeftSide = false
    private var currentProgress: Long = 0

    private fun getTotalDuration() : Long = getProgressService()?.getTotalTimeInContext()?:0L

    private fun isInProtectZone(x: Float, y: Float): Boolean {
        Logger.d("LandscapeGestureWidget", String.format("isInProtectZone, Event={%f, %f}, width=%d, height=%d", x, y, screenWidth, screenHeight))
        // The zone covers the top, bottom and left edges of the system screen, 21dp wide; the
        // right edge is not included.
        return y <= protectZoneSize || y >= screenHeight - protectZoneSize || x <= protectZoneSize
    }

    private fun handleBrightness() {
        // Steps one notch per slop of vertical travel since the last applied step. Upward travel
        // has negative y, so it increases. Example: deltaY=-40px, lastDeltaY=0 with a slop of 30px
        // gives one increase, and lastDeltaY becomes -40.
        if (abs(deltaY - lastDeltaY) > touchSlop) {
            if (deltaY - lastDeltaY < 0) {
                currentAdjuster?.increase()
            } else {
                currentAdjuster?.decrease()
            }
            lastDeltaY = deltaY
        }
    }

    private var velocityTracker: VelocityTracker? = null

    private var pendingProgress = 0f
    private var currentAdjuster: IndicatorControl? = null
    private fun handleSeek(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        // Local copy for smart-casting the mutable field.
        val velocityTracker = velocityTracker ?: return
        velocityTracker.addMovement(event)
        // 1000 yields velocity in pixels per second.
        velocityTracker.computeCurrentVelocity(1000)
        val xVelocity = velocityTracker.xVelocity
        // Seek step grows with the horizontal velocity and is capped at 1/60 of the total duration
        val density = ScreenUtils2.dpToPx(1f)
        val maxStep = (getTotalDuration() / 60).toInt()
        // Movement is counted in 0.1dp units; the remainder below 0.1 carries into the next move
        // through pendingProgress and keeps its sign.
        val moved = deltaXStep / density + pendingProgress
        pendingProgress = moved % 0.1f
        // Example at density 3: a 0.6px move is 0.2dp, so 2 units. At 300px/s the velocity is
        // 100dp/s, and 100*2=200, squared 40000, /2000000=0.02, +3, *20 gives a step of 60. Moves
        // under 0.1dp give 0 units and the floor step of 60. The square makes the value positive
        // either way.
        var step = (((xVelocity / density * (moved / 0.1).toInt()).toDouble().pow(2.0) / 2000000 + 3) * 20).toInt()
        if (step > maxStep) {
            step = maxStep
        }
        // The direction comes from this move's sign, not from the velocity.
        currentProgress += (if (deltaXStep > 0) step else -step)
        // Clamped to 0..total, and total is itself kept non-negative when no service reports it.
        currentProgress = currentProgress.coerceIn(0, getTotalDuration().coerceAtLeast(0))

        getProgressService()?.onProgressGestureTracking(currentProgress, getTotalDuration())
    }

    private fun reportBrightnessChange() {
        if (!::mRoom.isInitialized) {
            return
        }
        val params = HashMap<String, String>()
        params["room_id"] = mRoom.idStr
        // Reported on the UP of an adjust gesture; the event name depends on which side the touch
        // started.
        val gestureAction = if (isVoiceGesture) "livesdk_fullscreen_gesture_voice" else "livesdk_fullscreen_gesture_brightness"
        EventTracker.getInstance().sendLog(gestureAction, params, EventParams(), Room::class.java);
    }


    private fun getProgressService(): IVSProgressService? {
        return progressServiceHolder.value
    }

    private fun getViewModel(): LandscapeInteractionViewModel {
        return viewModelHolder.value
    }

    private fun handleVolumeEvent(event: VolumeKeyEvent) {
        // Only action 0 (KeyEvent.ACTION_DOWN) adjusts, so holding a key repeats while the key-up
        // is ignored.
        if (event.action != 0) {
            return
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                mVolumeView.decrease()
                mVolumeView.fadeOut()
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                mVolumeView.increase()
                mVolumeView.fadeOut()
            }
        }
    }

    companion object {
        /**
         * Read once when the class loads and shared by every instance.
         */
        private val screenWidth = ScreenUtil.getSystemScreenWidth()
        private val screenHeight = ScreenUtil.getSystemScreenHeight()
        /**
         * Minimum travel for choosing a mode, and the step size for brightness and volume notches.
         */
        private val touchSlop = ScreenUtils2.dpToPxInt(15f)
        private val protectZoneSize = ScreenUtils2.dpToPxInt(21f)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_landscape_brightness_volume_layout
    }

}
