/*
 * Watches touches on the live room's root view and turns a vertical drag or fling into a single
 * ScrollState event marked UP or DOWN, which it dispatches through the FeedbackTrigger base.
 * interceptTouch handles the intercept pass. On ACTION_DOWN it clears the per-gesture flags,
 * caches weak references to the message list, the vertical pager above the root and the gesture
 * layout, and records whether the press landed on the message list. dispatchTouch handles the
 * touch pass with its own slop and velocity tests. Both passes share downX/downY, isSliding,
 * horizontalSwipe and feedbackShown, and feedbackShown stops a second dispatch while it stays
 * true. startObserve registers the trigger with the room's InteractionViewModel, and reset
 * unregisters it.
 */
package app.live.slide

import android.graphics.Rect
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.common.util.isRoomValid
import app.common.util.room
import app.logging.LogUtils
import app.scroll.state.ScrollState
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger
import app.feedback.light2.ViewUtils2
import app.live.ui2.TouchInterceptor
import app.live.room.InteractionViewModel
import app.live.quality.StreamQualityEntry
import app.live.panel.check.PanelPrecondition
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView
import com.bytedance.android.livesdk.widget.GestureDetectLayout
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager
import com.bytedance.ies.sdk.widgets.DataCenter
import java.lang.ref.WeakReference
import androidx.core.view.ViewCompat
import kotlin.math.abs

/**
 * 上下滑离开直播间
 */
class SlideToLeaveRoomTrigger(
        private val dataCenter: DataCenter?,
        private val callback: FeedbackCallback
) : FeedbackTrigger<ScrollState>(), TouchInterceptor , PanelPrecondition {

    private val TAG = "SlideToLeaveRoomTrigger"

    /**
     * Identifies this trigger to the feedback framework.
     */
    override fun getId(): FeedbackEvent = FeedbackEvent.SLIDE_TO_LEAVE_ROOM

    /**
     * Gate checked at the top of both touch passes. When it returns false, both return false
     * without feeding the velocity tracker or changing any flag.
     */
    interface FeedbackCallback {

        /** 反馈是否可以展示 */
        fun isFeedbackReadyToShow(): Boolean
    }

    /**
     * 判断是否是非上下滑的Touch
     * true：非上下滑，不拦截，本次触摸不再处理
     * false：继续处理
     */
    private var horizontalSwipe = false
    /** 是否点击公屏 */
    private var clickedTorlaRex = false
    /**
     * Float.MIN_VALUE means no down position is recorded yet. The move handlers then use the first
     * move's coordinates, so dx and dy start at 0.
     */
    private var downX = Float.MIN_VALUE
    private var downY = Float.MIN_VALUE
    /**
     * 判定是否为drag，如果为drag则拦截触摸
     */
    private var isSliding = false
    /**
     * Set right after sendSlideEvent so one gesture dispatches at most once. Only interceptTouch's
     * ACTION_DOWN clears it.
     */
    private var feedbackShown = false
    /**
     * 拦截触摸事件
     */
    private var intercepted = false

    /**
     * -1 means not loaded yet. initTouchConfig fills all three from ViewConfiguration on the first
     * handled event.
     */
    private var touchSlop = -1
    private var minFlingVelocity = -1
    private var maxFlingVelocity = -1
    /**
     * Obtained lazily and fed every event in both passes. It is recycled and nulled on UP or
     * CANCEL in dispatchTouch.
     */
    private var velocityTracker: VelocityTracker? = null
    private val tempRect = Rect()
    /**
     * Held weakly so the trigger keeps no room views alive. Each cache method looks the view up
     * again once its reference is cleared.
     */
    private var messageListRef: WeakReference<LiveMessageRecyclerView>? = null
    private var viewPagerRef: WeakReference<LiveVerticalViewPager>? = null
    private var gestureLayoutRef: WeakReference<GestureDetectLayout>? = null

    override fun startObserve() {
        super.startObserve()
        // Skips registration only when a data center exists and its room is invalid. A null
        // dataCenter still reaches registerRoomContext.
        if (dataCenter != null && !dataCenter.isRoomValid()) return
        logEvent("startObserve", "roomId" to dataCenter?.room()?.idStr)
        registerRoomContext(true)
    }

    override fun canShow(): Boolean {
        // True only once the current gesture has been judged vertical by either touch pass.
        return isSliding
    }

    override fun dispatchTouch(decorView: ViewGroup, ev: MotionEvent): Boolean {
        LogUtils.debug(TAG, "onTouchEvent action:${ev.action}")
        // Clearing horizontalSwipe before the check below keeps a new gesture from inheriting the
        // last one's horizontal verdict.
        if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            horizontalSwipe = false
        }
        if (horizontalSwipe) {
            return false
        }
        if (!callback.isFeedbackReadyToShow()) {
            return false
        }
        ensureVelocityTracker()
        initTouchConfig(decorView)
        velocityTracker?.addMovement(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                // Keeps the pager from taking the move while the direction is still undecided.
                requestDisallowIntercept()
                val curX = ev.x
                val curY = ev.y
                if (downX == Float.MIN_VALUE) {
                    downX = curX
                }
                if (downY == Float.MIN_VALUE) {
                    downY = curY
                }
                val dy = curY - downY
                val dx = curX - downX
                LogUtils.debug(TAG, "onTouch: curX:$curX\tcurY:$curY\tdx:$dx\tdy:$dy")
                if (!isSliding) {
                    //判定是上下滑，还是左右滑。
                    if (abs(dy) > touchSlop || abs(dx) > touchSlop) {
                        // Comparing squares equals comparing absolute values. With slop 10, dx=12
                        // and dy=15 counts as vertical. dx=15 and dy=12 counts as horizontal: the
                        // pager may intercept again, and later events return false at the
                        // horizontalSwipe check until the next down.
                        if (dy * dy > dx * dx) {
                            //上下滑，要拦截
                            isSliding = true
                            requestDisallowIntercept()
                            LogUtils.debug(TAG, "onTouch:上下滑，要拦截")
                        } else {
                            //左右滑，不拦截
                            horizontalSwipe = true
                            allowIntercept()
                            LogUtils.debug(TAG, "onTouch:非上下滑，不拦截")
                        }
                    }
                }
                // dy<0 means the finger moved toward the top since the down. For example, dy=-40
                // sends UP.
                if (isSliding && feedbackShown.not()) {
                    sendSlideEvent(dy < 0)
                    feedbackShown = true
                    LogUtils.debug(TAG, "通知展示问卷")
                }
                LogUtils.debug(TAG, "onTouch: isSlide: $isSliding\tevent ${ev.action}")
                // The move counts as consumed only after the drag is judged vertical.
                return isSliding
            }
            // This down path leaves feedbackShown and clickedTorlaRex alone. Only interceptTouch's
            // down resets them.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isSliding = false
                cacheGestureLayout(decorView)
                requestDisallowIntercept()
                LogUtils.debug(TAG, "onTouch: isSlide: $isSliding\tevent ${ev.action}")
                return isSliding
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A drag already judged vertical takes its direction from the finger's travel.
                var up = ev.y < downY
                // Undecided gestures are settled by release velocity, in pixels per second, capped
                // at maxFlingVelocity. For example, yVelocity=-2000, xVelocity=300 and
                // minFlingVelocity=50 make isSliding true with direction UP.
                if (!isSliding) {
                    velocityTracker?.apply {
                        computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                        val curYV = abs(yVelocity)
                        val curXV = abs(xVelocity)
                        up = yVelocity < 0
                        LogUtils.debug(TAG, "onInterceptTouchEvent：curXV:$curXV\tcurYV:$curYV")
                        isSliding = curYV > curXV && curYV > minFlingVelocity
                    }
                }
                if (isSliding && feedbackShown.not()) {
                    LogUtils.debug(TAG, "onTouchEvent：展示问卷，fling")
                    sendSlideEvent(up)
                    feedbackShown = true
                }

                // Released at the end of every gesture. The next event obtains a fresh tracker
                // through ensureVelocityTracker.
                velocityTracker?.apply {
                    recycle()
                }
                velocityTracker = null
            }
        }

        LogUtils.debug(TAG, "onTouch: isSlide: $isSliding\tevent ${ev.action}")
        return isSliding
    }

    /**
     * Once intercepted turns true it stays true until the next ACTION_DOWN, so every later event
     * in the gesture returns true.
     */
    override fun interceptTouch(decorView: ViewGroup, ev: MotionEvent): Boolean {
        LogUtils.debug(TAG, "intercept action:${ev.action}")
        if (!callback.isFeedbackReadyToShow()) {
            return false
        }
        ensureVelocityTracker()
        initTouchConfig(decorView)
        velocityTracker?.addMovement(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isSliding = false
                horizontalSwipe = false
                clickedTorlaRex = false
                intercepted = false
                feedbackShown = false
                cacheMessageList(decorView)
                cacheVerticalViewPager(decorView)
                cacheGestureLayout(decorView)
                // Must run after cacheMessageList, because it reads messageListRef.
                checkClickedTorlaRex(downX, downY, decorView)
                requestDisallowIntercept()
            }
            MotionEvent.ACTION_MOVE -> {
                requestDisallowIntercept()
                val curX = ev.x
                val curY = ev.y
                if (downX == Float.MIN_VALUE) {
                    downX = curX
                }
                if (downY == Float.MIN_VALUE) {
                    downY = curY
                }
                val dy = curY - downY
                val dx = curX - downX
                LogUtils.debug(TAG, "onInterceptTouchEvent: action:${ev.action}\tcurX:$curX\tcurY:$curY\tdx:$dx\tdy:$dy")
                if (abs(dy) > touchSlop || abs(dx) > touchSlop) {
                    // Looser than dispatchTouch's test: |dy| must exceed slop and be at least half
                    // of |dx|. With slop 10 and dx=30, dy=16 is vertical (16 ≥ 15), while dy=14
                    // falls to the else branch and lets the pager intercept.
                    if (abs(dy) > touchSlop && abs(dy) >= abs(dx) * 0.5f) {
                        //上下滑，gestureDetectLayout 拦截
                        if (clickedTorlaRex) {
                            //点击了公屏，公屏无法继续滚动时才拦截
                            if ((dy < 0 && canScrollMessageList(true).not())
                                    || (dy > 0 && canScrollMessageList(false).not())) {
                                LogUtils.debug(TAG, "onInterceptTouchEvent：gestureDetectLayout拦截消费")
                                intercepted = true
                                isSliding = true
                            }
                        } else {
                            LogUtils.debug(TAG, "onInterceptTouchEvent：gestureDetectLayout拦截消费")
                            intercepted = true
                            isSliding = true
                        }
                    } else {
                        //左右滑，不拦截，需要让viewpager拦截。
                        allowIntercept()
                    }
                }
            }
            // Flings are checked only when no move claimed the gesture. A drag claimed during
            // moves sends nothing here; dispatchTouch sends it when it later finds isSliding
            // already true. This pass does not handle ACTION_CANCEL.
            MotionEvent.ACTION_UP -> {
                if (!intercepted) {
                    velocityTracker?.apply {
                        computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                        val curYV = abs(yVelocity)
                        val curXV = abs(xVelocity)
                        var up = yVelocity < 0
                        LogUtils.debug(TAG, "onInterceptTouchEvent：curXV:$curXV\tcurYV:$curYV")
                        // Same fling rule as dispatchTouch: vertical speed must beat horizontal
                        // speed and exceed minFlingVelocity.
                        intercepted = curYV > curXV && curYV > minFlingVelocity
                        if (intercepted) {
                            LogUtils.debug(TAG, "onInterceptTouchEvent：展示问卷，fling")
                            sendSlideEvent(up)
                            feedbackShown = true
                        }
                    }
                }
            }
        }

        return intercepted
    }

    /**
     * Leaves clickedTorlaRex as the down handler cleared it when no message list is cached. The
     * rectangle is emptied in finally so the shared tempRect starts clean on the next call.
     */
    private fun checkClickedTorlaRex(downX: Float, downY: Float, decorView: ViewGroup) {
        messageListRef?.get()?.apply {
            ViewUtils2.getRectInAncestor(decorView, this, tempRect)
            clickedTorlaRex = try {
                tempRect.contains(downX.toInt(), downY.toInt())
            } finally {
                tempRect.setEmpty()
            }
            LogUtils.debug(TAG,"是否点击了公屏：$clickedTorlaRex")
        }
    }

    /**
     * Sets the disallow flag on the cached pager, which also passes the request up its parent
     * chain. It does nothing once the pager reference is gone.
     */
    private fun requestDisallowIntercept() {
        viewPagerRef?.get()?.apply {
            requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * Lifts that request, letting the pager intercept a horizontal swipe.
     */
    private fun allowIntercept() {
        viewPagerRef?.get()?.apply {
            requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Maps up to direction 1 and anything else to -1. A missing list reports false, which lets the
     * interceptor claim the drag.
     */
    private fun canScrollMessageList(up: Boolean): Boolean {
        val can = messageListRef?.get()?.let {
            ViewCompat.canScrollVertically(it, if (up) 1 else -1)
        } ?: false
        LogUtils.debug(TAG,"public screen can scroll ${if (up) "up" else "down"} $can")
        return can
    }

    /**
     * Searches decorView's subtree only when no live reference is held.
     */
    private fun cacheMessageList(decorView: ViewGroup) {
        decorView.apply {
            if (messageListRef == null || messageListRef?.get() == null) {
                val view = findMessageRecyclerView()
                if (view is LiveMessageRecyclerView) {
                    messageListRef = WeakReference(view)
                }
            }
        }
    }

    /**
     * Walks upward from decorView through its parents, not down into children.
     */
    private fun cacheVerticalViewPager(decorView: ViewGroup) {
        decorView.apply {
            if (viewPagerRef == null || viewPagerRef?.get() == null) {
                val view = findVerticalViewPager()
                if (view is LiveVerticalViewPager) {
                    viewPagerRef = WeakReference(view)
                }
            }
        }
    }

    private fun cacheGestureLayout(decorView: ViewGroup) {
        // Caches only when decorView itself is a GestureDetectLayout, and keeps the first one that
        // is still alive.
        if (decorView !is GestureDetectLayout) return
        gestureLayoutRef?.let {
            if(it.get() == null) {
                gestureLayoutRef = WeakReference(decorView)
            }
        } ?: run {
            gestureLayoutRef = WeakReference(decorView)
        }
    }

    /**
     * Depth-first, in child order. It returns the first LiveMessageRecyclerView found, or null.
     */
    private fun View.findMessageRecyclerView(): ViewGroup? {
        if (this is LiveMessageRecyclerView) {
            return this
        } else if (this is ViewGroup && this.childCount > 0){
            (0..this.childCount).forEach {
                val child = this.getChildAt(it)
                if (child != null) {
                    var view = child.findMessageRecyclerView()
                    if (view is LiveMessageRecyclerView) {
                        return view
                    }
                }
            }
        }
        return null
    }

    private fun View.findVerticalViewPager(): ViewGroup? {
        if (this is LiveVerticalViewPager) {
            return this
        } else {
            val parent = this.parent
            if (parent is View) {
                return parent.findVerticalViewPager()
            }
        }
        return null
    }

    private fun initTouchConfig(view: View) {
        // Any field still at -1 triggers one load of all three values from the view's context.
        if (touchSlop == -1 || minFlingVelocity == -1 || maxFlingVelocity == -1) {
            val configuration = ViewConfiguration.get(view.context)
            touchSlop = configuration.scaledTouchSlop
            minFlingVelocity = configuration.scaledMinimumFlingVelocity
            maxFlingVelocity = configuration.scaledMaximumFlingVelocity
            LogUtils.debug(TAG, "touchSlop:${touchSlop}" +
                    "\tminFlingVelocity:${minFlingVelocity}" +
                    "\tmaxFlingVelocity:${maxFlingVelocity}")
        }
    }
    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Registering sets this trigger as the room's feedbackGestureTouchListener and posts the pair
     * (1, this) to gestureLayoutBehaviorEvent. Unregistering clears the listener and removes the
     * trigger as a watcher from the cached gesture layout. A null view model skips both.
     */
    private fun registerRoomContext(register: Boolean) {
        val context = InteractionViewModel.getOrCreate(dataCenter)
        if (context != null) {
            if (register) {
                logEvent("register roomContext handle touch", "roomId" to context.currentRoom?.value?.idStr)
                context.feedbackGestureTouchListener.value = this
                context.gestureLayoutBehaviorEvent.post(1 to this)
            } else {
                logEvent("unregister roomContext handle touch", "roomId" to context.currentRoom?.value?.idStr)
                context.feedbackGestureTouchListener.value = null
                gestureLayoutRef?.get()?.removeWatcher(this)
            }
        }
    }

    /**
     * Wraps the direction in a new ScrollState and hands it to the base class's dispatch.
     */
    private fun sendSlideEvent(up: Boolean) {
        val direction = if (up) "上滑" else "下滑"
        logEvent("on action：上下滑离开直播间", "direction" to direction)
        val event = ScrollState().apply {
            this.apply { this@apply.direction = if(up) ScrollState.Direction.UP else ScrollState.Direction.DOWN }
        }
        dispatch(event)
    }

    override fun reset() {
        super.reset()
        // Runs after the base reset and detaches the trigger from the room's touch routing.
        registerRoomContext(false)
    }

}
