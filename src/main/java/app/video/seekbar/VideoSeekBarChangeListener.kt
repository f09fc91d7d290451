/*
 * Relays the seek bar's touch callbacks to the widget, and each callback returns at once when
 * seeking is disabled. Starting a drag saves the current progress, pauses and shows the time
 * texts, and user moves report a "drag" click. Stopping reports a "click", stores the final
 * progress, seeks the player and hides the texts. Each callback is then forwarded to the first
 * element of every registered listener pair.
 */
package app.video.seekbar

import android.widget.SeekBar
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class VideoSeekBarChangeListener(
    private val widget: VideoSeekBarWidget
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!widget.isSeekingEnable) {
            return
        }
        if (fromUser) {with(widget) {
            reportProgressClick(
                progress,
                "drag"
            )
        }
        }
        widget.listeners.forEach {
            it.first.onProgressChanged(
                seekBar,
                progress,
                fromUser
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (!widget.isSeekingEnable) {
            return
        }
        widget.previousProgress = widget.progress
        with(widget) {
            pause(false)
        }
        widget.showTimeTexts()
        widget.listeners.forEach { it.first.onStartTrackingTouch(seekBar) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (!widget.isSeekingEnable) {
            return
        }
        // -1 marks a null seekBar; the widget's stored progress then stays unchanged before
        // seeking.
        val progress = seekBar?.progress ?: -1
        if (progress != -1) {with(widget) {
            reportProgressClick(
                progress,
                "click"
            )
        }
            widget.progress = progress
        }
        widget.seekPlayerToProgress()
        widget.hideTimeTexts()
        widget.listeners.forEach { it.first.onStopTrackingTouch(seekBar) }
    }
}
