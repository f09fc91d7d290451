/*
 * Click listener that reloads the history list from the first page through the fragment's
 * viewModel3.
 */
package app.theater.feed.history

import android.view.View

/**
 * 点击时刷新列表
 */
internal class RefreshClickListener(
    private val host: TheaterHistoryListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.viewModel3.refresh()
    }
}
