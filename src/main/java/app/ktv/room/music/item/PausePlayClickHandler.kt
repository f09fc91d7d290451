/*
 * Click handler for the pause/play button that forwards the button's current selected state
 * through the shared main scene view model.
 */
package app.ktv.room.music.item

import android.view.View
import ktv.main.scene.KtvMainSceneViewModel

class PausePlayClickHandler(private val holder: SelectedMusicHolder) : (View) -> Unit {

    override fun invoke(v: View) {
        // 发送暂停/播放切换事件，已播放过后再同步按钮状态
        KtvMainSceneViewModel.getInstance()?.togglePausedEvent?.send(holder.pauseRestartBtn.isSelected)
        // Elapsed falls back to 0 when the view model or controller is missing, so the sync is
        // skipped then; e.g. 0 skips it, 1 or more runs it.
        if ((KtvMainSceneViewModel.getInstance()?.ktvCoreController?.value?.getElapsed() ?: 0L) >= 1L) {
            holder.setPauseRestartSelected(holder.pauseRestartBtn.isSelected)
        }
    }

}
