/*
 * Click callback for the main widget that asks its ViewModel to switch mode; the clicked view is
 * not read.
 */
package mimetor.widget.handlers

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomMainWidget

/**
 * 主界面点击后切换 ViewModel 的当前模式
 */
class MainWidgetClickHandler(
    private val widget: FriendsKtvRoomMainWidget,
) : (View) -> Unit {
    /**
     * 点击时切换到模式 3
     */
    override fun invoke(view: View) {
        // Every click sends the same mode, so repeated clicks repeat the same request.
        widget.viewModel.setCurrentMode(3)
    }
}
