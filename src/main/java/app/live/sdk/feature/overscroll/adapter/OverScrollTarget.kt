package app.live.sdk.feature.overscroll.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Tells an over-scroll handler which view to move and whether its list is at either end.
 * The axis follows the list's layout manager; lists without a linear or staggered one count
 * as vertical.
 */
class OverScrollTarget(private val recyclerView: RecyclerView) {

    val view: View
        get() = recyclerView

    fun isHorizontal(): Boolean {
        val layoutManager = recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation == RecyclerView.HORIZONTAL
            is StaggeredGridLayoutManager -> layoutManager.orientation == RecyclerView.HORIZONTAL
            else -> false
        }
    }

    /** True when the list cannot scroll further back (towards its first item). */
    fun isInAbsoluteStart(): Boolean {
        return if (isHorizontal()) !recyclerView.canScrollHorizontally(-1) else !recyclerView.canScrollVertically(-1)
    }

    /** True when the list cannot scroll further forward (towards its last item). */
    fun isInAbsoluteEnd(): Boolean {
        return if (isHorizontal()) !recyclerView.canScrollHorizontally(1) else !recyclerView.canScrollVertically(1)
    }
}
