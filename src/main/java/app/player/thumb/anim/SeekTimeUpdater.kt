/*
 * Handles each current playback time in milliseconds: it writes the formatted time to the
 * current-time label, sizes that label, moves the seek bar progress against the total time and,
 * while the seek bar is being dragged, asks the holder to show the thumb.
 */
package app.player.thumb.anim

import app.common.util.dpToPxInt
import app.common.util.setLayoutWidth
import app.toolbar.registry.ProgressServiceContext
import app.ui.util.TimeFormatter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SeekTimeUpdater internal constructor(
    private val viewModel: ProgressServiceContext,
    private val controller: ThumbProcessViewHolder
) : Consumer<Any> {
    override fun accept(time: Any) {
        val value = time as Long
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 52549)
        if (proxy.isSupported) {
            return
        }

        controller.curTimeText?.text = TimeFormatter2.format(value)
        // Wider label once the time reaches one hour
        if (value >= 3600000) {
            // For example 3,599,999 ms keeps the 70 dp width and 3,600,000 ms gets 105 dp.
            controller.curTimeText?.setLayoutWidth(105.dpToPxInt())
        } else {
            controller.curTimeText?.setLayoutWidth(70.dpToPxInt())
        }

        val seekBar = controller.seekBar
        // totalTime and isSeekbarOnTracking are read as non-null; a null value makes these casts
        // throw.
        seekBar?.updateProgress(value, (viewModel.totalTime.value as Number).toLong())

        if (viewModel.isSeekbarOnTracking.value as Boolean) {
            // This second check goes through the holder's static redirect; only when it does not
            // report the call as handled is handleThumbShow run.
            val proxy2 = PatchProxy.proxy(
                arrayOf<Any?>(controller),
                null,
                ThumbProcessViewHolder.changeQuickRedirect,
                true,
                52596
            )
            if (!proxy2.isSupported) {
                controller.handleThumbShow()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
