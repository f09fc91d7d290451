/*
 * Each click refreshes the fragment's view model; the fragment uses it as the error view's retry
 * action.
 */
package app.theater.album.ui

import android.view.View

/**
 * 刷新点击监听器
 */
class RefreshClickListener(private val fragment: TheaterRecommendListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.refresh()
    }
}
