/*
 * Search-page version of the main refresher: invoking it writes the ViewModel's remainingCount
 * into the selected-music button.
 */
package mimetor.widget.handlers

import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSearchWidget

/**
 * 搜索页：用 ViewModel 中 remainingCount 的值刷新已点按钮
 */
class SearchMusicButtonRefresher(
    private val button: SelectedMusicButton,
    musicList: List<*>,
    private val widget: FriendsKtvRoomSearchWidget,
) : () -> Unit {
    /**
     * 刷新按钮显示内容，没有 ViewModel 或没有值时显示 0
     */
    override fun invoke() {
        // Both viewModel and remainingCount may be null; either being null, or an empty LiveData,
        // yields 0, so the button always gets a number.
        val count = widget.viewModel?.remainingCount?.value ?: 0
        button.updateSelectedNum(count)
    }
}
