/*
 * Snap listener for the panel's pager. It records each snap result into the panel's pendingCount
 * and refreshes the page index from it. Both overrides leave the snap calculation to
 * DrawerEventListener and only add this bookkeeping, unless a redirect handles the call.
 */
package app.renberex.evronex.panel

import app.renberex.videotalk.panel.DynamicEmojiPanel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.ui2.snap.DrawerEventListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SnapPositionHelper(private val presenter: DynamicEmojiPanel) : DrawerEventListener() {

    companion object {
        @Suppress("ObjectPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * When the base finds a view, that view's layout position becomes pendingCount. With no snap
     * view, pendingCount and the page index stay unchanged and null is returned.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(layoutManager), this, changeQuickRedirect, false, 22038)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        val findSnapView: View? = super.findSnapView(layoutManager)
        findSnapView?.also {
            presenter.pendingCount = layoutManager.getPosition(it)
            DynamicEmojiPanel.updatePageIndex(presenter, presenter.pendingCount)
            return it
        }
        return null
    }

    /**
     * Unlike findSnapView, this always overwrites pendingCount, even when the base returns a
     * negative position. That same value is what the method returns.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(layoutManager, Integer.valueOf(velocityX), Integer.valueOf(velocityY)),
            this,
            changeQuickRedirect,
            false,
            22037
        )
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        presenter.pendingCount = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        DynamicEmojiPanel.updatePageIndex(presenter, presenter.pendingCount)
        return presenter.pendingCount
    }
}
