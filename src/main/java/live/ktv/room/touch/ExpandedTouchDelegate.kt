/*
 * Touch delegate that passes each event on to the delegates added through addDelegate.
 * onTouchEvent never calls super, so the bounds and view given to the constructor are used only by
 * the base class. With an empty list the method returns false.
 */
package live.ktv.room.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.ArrayList

internal class ExpandedTouchDelegate(bounds: Rect, delegateView: View) : TouchDelegate(bounds, delegateView) {
    @JvmField
    val delegates: MutableList<TouchDelegate> = ArrayList()
    fun addDelegate(delegate: TouchDelegate) {
        if (PatchProxy.`proxy`(arrayOf(delegate), this, changeQuickRedirect, false, 79014).`isSupported`) {
            return
        }
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.`proxy`(arrayOf(event), this, changeQuickRedirect, false, 79013)
        if (result.`isSupported`) {
            return (result.result as Boolean?)!!
        }
        var consumed = false
        val x: Float = event.x
        val y: Float = event.y
        // every delegate gets the event, even after an earlier one consumed it
        for (delegate in delegates) {
            // A TouchDelegate can move the event's location while forwarding it, so the original
            // coordinates are restored before each delegate sees the event.
            event.setLocation(x, y)
            // The call sits on the left of the ||, so it still runs when consumed is already true.
            consumed = delegate.onTouchEvent(event) || consumed
        }
        return consumed
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
