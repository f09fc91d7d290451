/*
 * Click callback that hides the search view's keyboard and then switches the ViewModel mode.
 */
package mimetor.widget.handlers

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSearchWidget

/**
 * 点击时收起搜索框键盘并将 ViewModel 切换到模式 3
 */
class SearchViewClickHandler(private val widget: FriendsKtvRoomSearchWidget) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // searchView and viewModel are both nullable; a null one only skips its own step, and the
        // other step still runs.
        widget.searchView?.hideKeyboard()
        widget.viewModel?.setCurrentMode(3)
    }
}
