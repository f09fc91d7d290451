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

/** The first and last visible adapter positions; null when the list is not laid out linearly. */
fun RecyclerView.getVisibleRange(): Pair<Int, Int>? {
    val manager = layoutManager as? LinearLayoutManager ?: return null
    return Pair(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
}

/** The list's orientation; RecyclerView.VERTICAL when it is not laid out linearly. */
val RecyclerView.orientation: Int
    get() = (layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
