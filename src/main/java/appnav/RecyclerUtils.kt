package appnav

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Positions of a list's items on screen. */
object RecyclerUtils {
    /**
     * The first and last visible positions of the list, (-1, -1) when nothing is visible or the
     * list is not laid out linearly.
     */
    @JvmStatic
    fun visibleRange(recyclerView: RecyclerView?): Pair<Int, Int> {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return Pair(-1, -1)
        return Pair(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }
}
