/*
 * Declares callbacks for recycler scrolls, position selection and loading-state changes.
 */
package app.live.drawer.listener

import androidx.recyclerview.widget.RecyclerView

interface DrawerScrollListener {
    fun onRecyclerScrolled(recyclerView: RecyclerView, i: Int)

    fun onPositionSelected(i: Int)

    fun onLoadingChanged(boolean: Boolean)
}
