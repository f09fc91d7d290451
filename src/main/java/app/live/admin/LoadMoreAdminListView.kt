/*
 * Extends AdminListView with refresh, list data, load-finish and load-more progress callbacks,
 * plus Dismissible.
 */
package app.live.admin

import app.live.tasks.Dismissible
import u.a.a.d

interface LoadMoreAdminListView : AdminListView, Dismissible {
    fun onRefresh()
    fun setListData(list: d)
    fun onLoadFinish()
    fun setLoadingMore(visible: Boolean)
}
