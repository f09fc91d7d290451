/*
 * A no-argument callable that copies the main widget's ViewModel remainingCount into the
 * selected-music button each time it is invoked. The musicList constructor argument is not stored.
 */
package mimetor.widget.handlers

import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomMainWidget

/**
 * 主界面：用 ViewModel 中 remainingCount 的值刷新已点按钮
 */
class MainMusicButtonRefresher(
    private val button: SelectedMusicButton,
    musicList: List<*>,
    private val widget: FriendsKtvRoomMainWidget,
) : () -> Unit {
    /**
     * 刷新按钮显示内容，没有值时显示 0
     */
    override fun invoke() {
        // remainingCount is read at call time, so each call shows the current value; a LiveData
        // that holds no value gives 0.
        val count = widget.viewModel.remainingCount.value ?: 0
        button.updateSelectedNum(count)
    }
}
