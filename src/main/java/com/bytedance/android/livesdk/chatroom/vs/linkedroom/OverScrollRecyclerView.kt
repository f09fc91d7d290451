/*
 * A RecyclerView that runs normal touch dispatch first and then hands the same event to an
 * over-scroll handler. The handler is built around this view on the first dispatched event and
 * reused afterwards. The value returned to the parent comes from normal dispatch, so the handler's
 * work does not change whether the event counts as consumed.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.live.sdk.feature.overscroll.OverScrollTouchHandler
import app.live.sdk.feature.overscroll.adapter.OverScrollTarget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class OverScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    /**
     * Null until the first dispatched event creates it; the same instance then receives each later
     * event.
     */
    var base: OverScrollTouchHandler? = null
    companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}

    init {
        setOnTouchListener(null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When an installed Robust patch supports this call, its result is returned and none of
        // the steps below run.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 51358)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            val dispatched = super.dispatchTouchEvent(ev)
            // The over-scroll handler is created on the first dispatched event
            if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51360).isSupported && base == null) {
                base = OverScrollTouchHandler(OverScrollTarget(this))
                setOnTouchListener(null)
            }
            // Runs after super, so the list has already handled the event before the over-scroll
            // effect sees it.
            base?.onTouch(this, ev)
            dispatched
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 51361)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            super.onTouchEvent(ev)
        }
    }
}
