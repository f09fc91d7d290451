package app.live.admin

import ui.recycler.items.ItemList

interface AdminListView {
    fun setEmptyViewShow(visible: Boolean)

    fun setErrorViewShow(visible: Boolean)

    fun setList(list: ItemList)

    fun setLoadingViewShow(visible: Boolean)

    /**
     * Reports a changed item range starting at start with count items.
     */
    fun onItemRangeChanged(start: Int, count: Int)
}
