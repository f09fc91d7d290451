/*
 * Wraps a refresh layout so that stopping its refresh can be posted as a delayed Runnable, which
 * the apply list posts 1000 ms after a page arrives mid-refresh.
 */
package app.live.interact.invite

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.BaseRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 结束下拉刷新
 * Finishes the pull-to-refresh
 */
class RefreshRunnable(val refreshLayout: BaseRefreshLayout) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<kotlin.Any>(),
                this,
                changeQuickRedirect,
                false,
                15502
            ).isSupported
        ) {
            return
        }

        // Stops the refresh on the layout that was captured when the runnable was created.
        refreshLayout.stopRefreshing()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
