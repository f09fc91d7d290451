/*
 * Runnable posted by the controller in two-item mode after a visibility event; it stops current
 * playback and runs a fresh autoplay pass.
 */
package live.feed.autoplay

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedPlayTask : Runnable {
    private val owner: AutoPlayController

    constructor(sender: AutoPlayController) {
        this.owner = sender
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58479).isSupported) {
            return
        }

        // Releasing first clears playingPositions, so tryAutoPlay restarts even when the range is
        // unchanged.
        AutoPlayController.releaseController(owner)
        AutoPlayController.tryAutoPlayController(owner)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
