/*
 * Logs a slide_video_list event with the last scroll direction each time the mix bar list comes to
 * rest.
 */
package app.feed.mixbar

import androidx.recyclerview.widget.RecyclerView
import app.mix.tracking.CompilationLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MixScrollListener(val panel: MixBarPanel) : RecyclerView.OnScrollListener() {

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    var scrollDirection = ""

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, newState), this, changeQuickRedirect, false, 136435).isSupported) {
            return
        }
        // Nothing is logged before the first onScrolled, because the direction starts out matching
        // neither up nor down.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (scrollDirection == "down" || scrollDirection == "up")) {
            CompilationLogger.logEvent(panel.mixId, panel.enterFrom, "slide_video_list", scrollDirection, false, true, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, dx, dy), this, changeQuickRedirect, false, 136436).isSupported) {
            return
        }
        // A positive dy is recorded as up, and zero or negative dy as down, so a zero-distance
        // callback counts as down.
        scrollDirection = if (dy > 0) "up" else "down"
    }
}
