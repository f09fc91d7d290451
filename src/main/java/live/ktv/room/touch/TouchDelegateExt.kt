/*
 * Lets a view group hold several touch delegates: the first call wraps any existing delegate and
 * the new one in an ExpandedTouchDelegate, and later calls add to it.
 */
package live.ktv.room.touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.ViewGroup

fun ViewGroup.addTouchDelegate(delegate: TouchDelegate) {
    val current = touchDelegate
    if (current is ExpandedTouchDelegate) {
        current.addDelegate(delegate)
        return
    }
    val expanded = ExpandedTouchDelegate(Rect(), this)
    current?.let { expanded.addDelegate(it) }
    expanded.addDelegate(delegate)
    touchDelegate = expanded
}
