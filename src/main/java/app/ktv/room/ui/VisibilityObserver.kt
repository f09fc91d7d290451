/*
 * Copies a Boolean visibility value onto the room view's atmosphere view, telling the view its new
 * state before changing its visibility.
 */
package app.ktv.room.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

/**
 * 可见性观察者
 */
class VisibilityObserver<T>(@JvmField val roomView: KtvSingRoomView, first: Long, second: Long) : y_2<Any?> {
    override fun onChanged(t: Any?) {
        val value = t as Boolean?
        if (PatchProxy.`proxy`(arrayOf(value), this, changeQuickRedirect, false, 78890).`isSupported`) {
            return
        }
        // Only an explicit false hides the view; null and true both take the visible branch with
        // state 4. If atmosphereView is null, neither branch has any effect.
        if (value == false) { // invisible
            roomView.atmosphereView?.onStateChanged(3)
            roomView.atmosphereView?.visibility = View.GONE
        } else { // visible
            roomView.atmosphereView?.onStateChanged(4)
            roomView.atmosphereView?.visibility = View.VISIBLE
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
