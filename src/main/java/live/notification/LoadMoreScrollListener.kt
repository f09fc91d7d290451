/*
 * Asks the host fragment for more follow-status data when the list stops scrolling at its end. The
 * check runs only while the host is not loading and has receiveAll set. host.updateLoading(true)
 * is called before the load is posted to the main handler, so later idle events are ignored until
 * the host clears loading.
 */
package live.notification

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.MainThreadUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadMoreScrollListener(@JvmField val host: NotificationSettingFragment) : RecyclerView.OnScrollListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val patch1 = PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, changeQuickRedirect, false, 81886)
        if (patch1.isSupported) return
        if (!host.loading && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (host.receiveAll) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Returns -1 when no item is completely shown; with a null adapter the compared
                // value is also -1, so that case matches too.
                val visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition()
                val adapter = host.adapter
                // Load the next page once the last item is fully visible
                if (visibleItemCount == (adapter?.itemCount ?: 0) - 1) {
                    host.updateLoading(true)
                    MainThreadUtils.getMainHandler().post(object : Runnable {
                        override fun run() {
                            val patch2 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 81885)
                            if (patch2.isSupported) return
                            host.presenter?.loadFollowStatus()
                        }
                    })
                }
            }
        }
    }
}
