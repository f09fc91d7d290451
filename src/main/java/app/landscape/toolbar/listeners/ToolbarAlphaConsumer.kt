/*
 * Applies dimming events to the landscape top toolbar. Each event names a toolbar item by key, and
 * the matching view is set to 0.4 alpha while dimmed and 1 otherwise. Keys with no view in viewMap
 * are ignored.
 */
package app.landscape.toolbar.listeners

import com.bytedance.android.live.room.navi.landtoptool.LandscapeTopToolbarWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.broadcast.toolbar.ToolbarStateManager
import io.reactivex.functions.Consumer

class ToolbarAlphaConsumer<T>(toolbar: LandscapeTopToolbarWidget) : Consumer<T> {
    private val toolbar = toolbar
    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31724).isSupported) {
            return
        }
        // T is erased, so this cast is the only type check; any other event type throws
        // ClassCastException.
        val event = t as ToolbarStateManager.VisibilityChange
        val view = toolbar.viewMap[event.key]
        // Dim the toolbar item while the flag is set
        view?.run {
            if (event.isDimmed) {
                alpha = 0.4f
            } else {
                alpha = 1f
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
