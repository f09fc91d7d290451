/*
 * Keeps the panel's page index in step with its pager. On each non-idle scroll state change, it
 * passes the panel's pendingCount to DynamicEmojiPanel.updatePageIndex before the base handler
 * runs.
 */
package app.renberex.evronex.panel

import app.renberex.videotalk.panel.DynamicEmojiPanel
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecyclerScrollListener(private val presenter: DynamicEmojiPanel) : RecyclerView.OnScrollListener() {

    companion object {
        @Suppress("ObjectPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!(PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 22036).isSupported)) {
            // An idle state neither refreshes the page index nor reaches the base listener
            if (newState == 0) {
                return
            }
            // pendingCount is the position last written by SnapPositionHelper's snap lookups, so
            // this repeats the most recent snap target.
            DynamicEmojiPanel.updatePageIndex(presenter, presenter.pendingCount)
            super.onScrollStateChanged(recyclerView, newState)
        }
    }
}
