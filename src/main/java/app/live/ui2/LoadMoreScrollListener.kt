/*
 * Asks a LoadStateHost to load more items as a RecyclerView nears its end. Each scroll that is not
 * upward, made while the host is not already loading, compares the last fully visible position
 * with the item count less the host's retry count, and calls refresh once that margin is reached.
 */
package app.live.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * RecyclerView 滚动时，判断是否需要刷新加载更多
 */
class LoadMoreScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val loadMoreSubject: LoadStateHost
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // If a registered patch handles this call, the method returns without running its own
        // body.
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy),this, changeQuickRedirect, false, 87068).isSupported) {
            return
        }
        if (dy < 0) {
            return
        }
        if (loadMoreSubject.isLoading()){
            return
        }
        val totalCount = this.layoutManager.itemCount
        val lastCompletelyVisibleItemPosition = this.layoutManager.findLastCompletelyVisibleItemPosition()
        // With 20 items and a retry count of 2, refresh fires once position 17 is fully visible.
        // With no items and a retry count of 0, the threshold is -1, so refresh also fires when
        // nothing is visible.
        if (lastCompletelyVisibleItemPosition >= (totalCount - 1 - loadMoreSubject.getRetryCount())
        ) {
            loadMoreSubject.refresh()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
