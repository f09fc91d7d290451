package com.ss.android.ugc.aweme.feed.ui

import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.feed.skylight.handler.LiveTouchHandler
import kotlin.math.abs

/**
 * The follow feed's layer under the live skylight. A drag that the scroll predicate does not hand
 * to the feed (predicate false for the drag's offsets) is taken here and opens the skylight
 * through the callback, once per gesture; while the skylight animates no drag is taken, and while
 * it is shown (needIntercept) every touch stays here. A press held for the long-press timeout
 * without moving performs a long click.
 */
class LiveSkyLightTouchEventFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Runs the long click of a press that was held; handed over through LiveTouchHandler. */
    inner class CheckForLongPress : Runnable {
        override fun run() {
            if (pressed) {
                pressed = false
                performLongClick()
            }
        }
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val handler = LiveTouchHandler(Looper.getMainLooper())
    private var scrollPredicate: ((Float, Float) -> Boolean)? = null
    private var callBack: ((Float, Float) -> Unit)? = null
    private var skyLightAnimating = false
    private var needIntercept = false
    private var downX = 0f
    private var downY = 0f
    private var pressed = false
    private var opened = false

    /** Decides for a drag's offsets (x, y) whether the feed keeps it (true) or the skylight opens. */
    fun setScrollPredicate(predicate: (Float, Float) -> Boolean) {
        scrollPredicate = predicate
    }

    /** Told the drag's offsets (x, y) when a drag opens the skylight. */
    fun setCallBack(callback: (Float, Float) -> Unit) {
        callBack = callback
    }

    fun setSkyLightAnimating(animating: Boolean) {
        skyLightAnimating = animating
    }

    fun setNeedIntercept(intercept: Boolean) {
        needIntercept = intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                opened = false
                pressed = true
                handler.removeMessages(WHAT_LONG_PRESS)
                handler.sendMessageDelayed(
                    Message.obtain(handler, WHAT_LONG_PRESS, CheckForLongPress()),
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    cancelLongPress()
                    if (!skyLightAnimating && !opened && scrollPredicate?.invoke(dx, dy) == false) {
                        opened = true
                        callBack?.invoke(dx, dy)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelLongPress()
        }
        return needIntercept || super.onInterceptTouchEvent(ev)
    }

    override fun cancelLongPress() {
        pressed = false
        handler.removeMessages(WHAT_LONG_PRESS)
        super.cancelLongPress()
    }

    companion object {
        private const val WHAT_LONG_PRESS = 1
    }
}
