/*
 * Sits between a SeekBar and a SeekBarWithProgress. Each progress change first updates the
 * widget's progress text. Every event is then passed on to the widget's own
 * onSeekBarChangeListener when one is set. With no listener set, only the text updates.
 */
package app.live.ui2

import android.widget.SeekBar
import com.bytedance.android.livesdk.widget.SeekBarWithProgress

/**
 * SeekBar变化监听代理
 *
 */
internal class SeekBarListenerProxy(private val progressBar: SeekBarWithProgress) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressBar.setProgressText(progress)
        progressBar.onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        progressBar.onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        progressBar.onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
    }
}
