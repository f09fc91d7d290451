/*
 * View contract for an admin list: empty, error and loading toggles, list data, and item-range
 * change updates.
 */
package app.live.admin

import u.a.a.d

interface AdminListView {
    fun setEmptyViewShow(visible: Boolean)

    fun setErrorViewShow(visible: Boolean)

    fun setList(list: d)

    fun setLoadingViewShow(visible: Boolean)

    fun onItemRangeChanged(start: Int, count: Int)
}
