/*
 * Takes each new playback position and mirrors it onto a VSProgressPanel. The position is
 * formatted into the current-time label, and the label is widened for long times. The position is
 * then passed, with the context's total time, to the panel's seek bar when one exists.
 */
package app.live.ui2

import app.common.util.dpToPxInt
import app.common.util.setLayoutWidth
import app.toolbar.registry.ProgressServiceContext
import app.ui.util.TimeFormatter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PlaybackTimeConsumer(private val roomContext: ProgressServiceContext,
                                    private val panel: VSProgressPanel) : Consumer<Long> {
    override fun accept(time: Long) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 87402).isSupported) {
            return
        }
        panel.curTimeView.text = TimeFormatter2.format(time)
        // Times of an hour or more need a wider label
        if ((time) >= 3_600_000) {
            // Example: 3_600_000 gets 105 dp, and 3_599_999 gets 70 dp.
            panel.curTimeView.setLayoutWidth(105.dpToPxInt())
        } else {
            panel.curTimeView.setLayoutWidth(70.dpToPxInt())
        }
        // getSeekBar can return null, and then the progress update is skipped.
        panel.getSeekBar()?.updateProgress(time, roomContext.totalTime.value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
