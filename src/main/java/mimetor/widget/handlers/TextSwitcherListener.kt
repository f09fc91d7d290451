/*
 * Listener on the main widget's text switcher that moves the ViewModel to mode 1 on either kind of
 * click. Only the special-text click also stores its text as the placeholder.
 */
package mimetor.widget.handlers

import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomMainWidget

/**
 * 文字切换器回调：记录文案并切换 ViewModel 的当前模式
 */
class TextSwitcherListener(
    private val widget: FriendsKtvRoomMainWidget,
) : KtvTextSwitcher.TextSwitchListener {

    /**
     * 收到特殊文案时调用：保存文案后切换到模式 1
     */
    override fun onItemClick(specialText: String) {
        widget.viewModel.let {
            // placeholder is assigned before setCurrentMode runs, so it already holds the new text
            // when the mode changes.
            it.placeholder = specialText
            it.setCurrentMode(1)
        }
    }

    /**
     * 收到默认文案时调用：切换到模式 1
     */
    override fun onHintClick(defaultText: String) {
        // defaultText is not stored, so the placeholder keeps whatever value it held before.
        widget.viewModel.setCurrentMode(1)
    }
}
