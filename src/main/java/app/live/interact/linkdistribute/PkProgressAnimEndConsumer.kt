/*
 * Ends the PK progress bar's double animation: it marks the animation shown, clears the addition
 * state, stops the animation timer and redraws at the current progress.
 */
package app.live.interact.linkdistribute

import com.bytedance.android.live.renberex.widget.widget.PkProgressBarV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class PkProgressAnimEndConsumer(private val progressBar: PkProgressBarV2) : Consumer<Int> {
    override fun accept(tt: Int) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, it returns
        // without touching the bar.
        if (PatchProxy.proxy(
                arrayOf<Any?>(tt),
                this,
                changeQuickRedirect,
                false,
                27079
            ).isSupported
        ) {
            return
        }
        progressBar.mDoubleAnimShown = true
        progressBar.mInAddition = false
        progressBar.mDoubleAnimTimer.dispose()
        progressBar.refreshProgress(progressBar.currentProgress, true)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
