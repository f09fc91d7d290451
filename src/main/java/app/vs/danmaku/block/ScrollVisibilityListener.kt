/*
 * Waits for a view to become visible. On every scroll in its view tree it refills the shared Rect
 * with the view's local visible area. Once that area has positive height, it runs the callback a
 * single time and removes itself from the observer.
 */
package app.vs.danmaku.block

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScrollVisibilityListener(
    private val rect: Rect,
    private val callback: () -> Unit,
    private val view: View
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 50878
            ).isSupported
        ) {
            return
        }

        view.getLocalVisibleRect(rect)
        if (rect.bottom - rect.top > 0) {
            callback.invoke()
            view.viewTreeObserver.removeOnScrollChangedListener(this)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
