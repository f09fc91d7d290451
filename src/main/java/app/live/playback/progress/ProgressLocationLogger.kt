/*
 * When run, reads the progress bar's on-screen position, logs it and hands it to the TaskData held
 * in the room view model's videoListener.
 */
package app.live.playback.progress

import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressBarWidget
import live.util2.LiveUtils
import live.vs.room.task.data.TaskData

/**
 * 获取下 progressbar 的位置
 * */
class ProgressLocationLogger(val widget: VSProgressBarWidget): Runnable {
    override fun run() {
        val data = widget.roomViewModel?.videoListener?.value
        // Nothing happens when the view model, its listener or the value is null, or when the
        // value is not TaskData.
        if (data is TaskData) {
            val locationOnView = IntArray(2)
            // Fills the array with the bar's screen coordinates: index 0 is x and index 1 is y.
            VSProgressBarWidget.seekBarOf(widget).getLocationOnScreen(locationOnView)
            LiveUtils.appendAndLog(
                StringBuilder().append("progressBar`s location is :").append(locationOnView[0]).append(' ')
                , locationOnView[1], "VSProgressBarWidget"
            )
            (widget.roomViewModel?.videoListener?.value as TaskData)
                .updateCounts("VSProgressBarWidget", locationOnView)
        }
    }
}
