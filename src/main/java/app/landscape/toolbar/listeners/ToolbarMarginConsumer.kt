/*
 * Forwards landscape root view change events to the toolbar's handleRootViewChanged and ignores
 * any other value the stream emits.
 */
package app.landscape.toolbar.listeners

import com.bytedance.android.live.room.navi.landtoptool.LandscapeTopToolbarWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.events.LandscapeRootViewChangeEvent
import io.reactivex.functions.Consumer

class ToolbarMarginConsumer<T>(toolbar: LandscapeTopToolbarWidget) : Consumer<T> {
    private val toolbar = toolbar
    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31726).isSupported) {
            return
        }
        // A type check rather than a cast lets this consumer sit on a stream of mixed types
        // without throwing.
        if (t is LandscapeRootViewChangeEvent) {
            toolbar.handleRootViewChanged(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
