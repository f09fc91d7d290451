/*
 * Runnable posted by the controller in one-item mode after a visibility event. It stops current
 * playback, finds the first playable position, starts that one holder if it is prepared, and
 * records it as playingPositions.
 */
package live.feed.autoplay

import app.feed.state.VisibilityState
import app.player.PlaybackControl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ScrollPlayTask : Runnable {
    private val owner: AutoPlayController
    /**
     * Column of the event's position within its row as the controller computed it; only the value
     * 0 changes the outcome.
     */
    private val groupIndex: Int
    private val event: VisibilityState?

    constructor(sender: AutoPlayController, groupIndex: Int, event: VisibilityState?) {
        this.owner = sender
        this.groupIndex = groupIndex
        this.event = event
    }

    override fun run() {

        if (PatchProxy.proxy(arrayOf<Any>(), this as Any, changeQuickRedirect, false, 58478).isSupported) {
            return
        }

        AutoPlayController.releaseController(owner)
        // A patch registered on the controller may supply the position; otherwise
        // findFirstPlayablePosition is read.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(owner), null, AutoPlayController.changeQuickRedirect, true, 58493)
        val playPosition = if (result.isSupported) result.result as Int else owner.findFirstPlayablePosition
        // Negative means no completely visible item, so nothing plays and playingPositions stays
        // cleared.
        if (playPosition < 0) {
            return
        }
        // Shift to the next position when the first span is flagged by the event
        val positionToPlay = if (groupIndex == 0 && event?.enabled == true) playPosition + 1 else playPosition
        (owner.recyclerView?.findViewHolderForAdapterPosition(positionToPlay) as? PlaybackControl)?.apply {
            if (this.isPrepared()) {
                play()
            }
        }
        // Recorded even when the holder is missing or unprepared, so the next tryAutoPlay compares
        // against this position.
        owner.playingPositions = intArrayOf(
            positionToPlay
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
