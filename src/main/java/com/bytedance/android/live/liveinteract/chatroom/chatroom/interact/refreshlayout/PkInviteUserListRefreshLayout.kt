/*
 * A pull-to-refresh container for the PK invite list. Once the list cannot scroll up, a downward
 * drag beyond the touch slop is intercepted, and the first child follows at half the finger
 * distance. Releasing at or past the threshold pins the child there, sets refreshing and calls
 * onRefresh; otherwise the child springs back and onPullCancel fires. The caller ends a refresh
 * with finishRefresh, and autoRefresh enters the same state without a gesture. Pulling stays off
 * until setmIsDisable(false) is called.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

open class PkInviteUserListRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnRefreshListener {
        fun onPullStart()
        fun onRefresh()
        fun onRefreshFinish()
        fun onPullCancel()
    }

    @JvmField
    var refreshing = false

    private var isDisable = true
    private var listener: OnRefreshListener? = null
    private var recyclerView: RecyclerView? = null
    private var firstView: View? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * This is 64dp in px; for example, at density 3 it is 192px. Because the offset is half the
     * drag, the finger must then travel 384px.
     */
    private val threshold = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var pulling = false

    fun setmIsDisable(disable: Boolean) {
        isDisable = disable
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setFirstView(view: View?) {
        firstView = view
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /**
     * Calls made while already refreshing are ignored, so onRefresh does not fire twice. This path
     * never calls onPullStart.
     */
    fun autoRefresh() {
        if (refreshing) {
            return
        }
        refreshing = true
        content()?.translationY = threshold
        listener?.onRefresh()
    }

    fun finishRefresh() {
        refreshing = false
        content()?.animate()?.translationY(0f)?.start()
        listener?.onRefreshFinish()
    }

    private fun content(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canPull(): Boolean {
        if (isDisable || refreshing) {
            return false
        }
        // A RecyclerView that has been set is checked in preference to the first child. With
        // neither present, no pull can start.
        val list = recyclerView ?: content() ?: return false
        if (list.canScrollVertically(-1)) {
            return false
        }
        // With a first view set, a pull starts only when that view's top is not above the
        // container's top edge.
        val first = firstView ?: return true
        return first.top >= 0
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
        // Halving the drag gives the pull resistance. The clamp at 0 stops a drag back above the
        // start point from moving the content upward.
        val offset = ((event.y - downY) / 2).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> content()?.translationY = offset
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                // CANCEL never starts a refresh, even past the threshold; only a real lift of the
                // finger does.
                if (event.actionMasked == MotionEvent.ACTION_UP && offset >= threshold) {
                    refreshing = true
                    content()?.translationY = threshold
                    listener?.onRefresh()
                } else {
                    content()?.animate()?.translationY(0f)?.start()
                    listener?.onPullCancel()
                }
            }
        }
        return true
    }
}
