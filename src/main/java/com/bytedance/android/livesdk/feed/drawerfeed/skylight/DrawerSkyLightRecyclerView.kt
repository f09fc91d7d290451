/*
 * A RecyclerView that posts IndexHolder(1) on the app EventBus whenever a touch starts, ends or is
 * cancelled, then lets normal dispatch continue. Listeners learn of the touch before the list or
 * its children handle it; moves post nothing.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.skylight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.events.EventBus
import app.feed.state.IndexHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawerSkyLightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun postSkyLightEvent() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58626).isSupported) {
            return
        }
        EventBus.getInstance().post(IndexHolder(1))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var result = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 58623)
        var patch = result.isSupported
        if (patch) {
            return result.result as Boolean
        }
        var action = ev?.getAction()
        // Action codes 0, 1 and 3 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_CANCEL. A
        // null event posts nothing but is still passed to super.
        if (action != null && action == 0) {
            postSkyLightEvent()
        } else if (action != null && action == 3) {
            postSkyLightEvent()
        } else if (action != null && action == 1) {
            postSkyLightEvent()
        }
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        return dispatchTouchEvent
    }

}
