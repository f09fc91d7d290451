package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A pull-to-refresh container for a list. Pulling the content down while it is at its top moves it
 * with the finger; let go past the threshold, it starts a refresh that lasts until
 * [stopRefreshing]. Pulling is off until [setmIsDisable] (false) turns it on.
 */
open class BaseRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnRefreshListener {
        /** The refresh starts: show its progress. */
        fun onShowProgress()
        fun onPullStart()
        fun onPullEnd()
        /** Load the list again; the caller ends the refresh with [stopRefreshing]. */
        fun onRefresh()
    }

    /** True from the start of a refresh until [stopRefreshing]. */
    var isLoading = false
        private set

    private var isDisable = true
    private var listener: OnRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val threshold = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var pulling = false

    fun setmIsDisable(disable: Boolean) {
        isDisable = disable
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /** Ends the refresh and puts the content back in place. */
    fun stopRefreshing() {
        isLoading = false
        content()?.animate()?.translationY(0f)?.start()
    }

    private fun content(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canPull(): Boolean {
        val child = content() ?: return false
        return !isDisable && !isLoading && !child.canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> if (!pulling && ev.y - downY > touchSlop && canPull()) {
                pulling = true
                listener?.onPullStart()
            }
        }
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!pulling) {
            return super.onTouchEvent(event)
        }
        val offset = ((event.y - downY) / 2).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> content()?.translationY = offset
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                listener?.onPullEnd()
                if (event.actionMasked == MotionEvent.ACTION_UP && offset >= threshold) {
                    isLoading = true
                    content()?.translationY = threshold
                    listener?.onShowProgress()
                    listener?.onRefresh()
                } else {
                    content()?.animate()?.translationY(0f)?.start()
                }
            }
        }
        return true
    }
}
