package app.search.common.state

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search.result.holder.BottomPaddingRecyclerAdapter
import app.search.result.holder.SearchState

/**
 * Finds the search state that a row view belongs to: the state of the search adapter of the
 * nearest list that holds the view; a view outside such a list gets a fresh, disabled state.
 */
object SearchStateProvider {

    @JvmStatic
    fun provideState(view: View): SearchState {
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView) {
                val state = (parent.adapter as? BottomPaddingRecyclerAdapter<*>)?.searchConfig
                if (state != null) return state
            }
            parent = parent.parent
        }
        return SearchState(false)
    }
}
