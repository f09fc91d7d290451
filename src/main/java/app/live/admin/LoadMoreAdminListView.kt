package app.live.admin

import app.live.tasks.Dismissible
import ui.recycler.items.ItemList

/**
 * Admin list that can be refreshed, paged and dismissed.
 */
interface LoadMoreAdminListView : AdminListView, Dismissible {
    fun onRefresh()
    fun setListData(list: ItemList)
    fun onLoadFinish()
    fun setLoadingMore(visible: Boolean)
}
