package app.feed.panel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Set as a list's fling listener: a fling toward the end of the list loads the next page when the
 * page can load more. The fling itself is left to the list.
 */
class FlingListener(
    private val recyclerView: RecyclerView,
    private val callback: FeedPanelCallback
) : RecyclerView.OnFlingListener() {

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val horizontal = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val towardEnd = if (horizontal) velocityX > 0 else velocityY > 0
        if (towardEnd && callback.canLoadMore()) {
            callback.loadMore()
        }
        return false
    }
}
