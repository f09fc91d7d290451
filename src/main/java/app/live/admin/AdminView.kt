package app.live.admin

import u.a.a.d

/**
 * The admin list view that the admin presenter drives: the admin count, the list items, and which
 * of the loading, empty and error states shows.
 */
interface AdminView {
    fun setAdminCount(curCount: Int, totalCount: Int)

    fun setEmptyViewShow(enable: Boolean)

    fun setErrorViewShow(enable: Boolean)

    fun setList(items: d)

    fun setLoadingViewShow(enable: Boolean)
}
