/*
 * Moves playback to another room: it ends the current video with JUMP_TO_OTHER, then asks the
 * fragment's video listener to enter the player with the room, anchor and entry details carried by
 * the JumpToOtherEvent.
 */
package app.live.vs.episode.observers

import app.room.event.JumpToOtherEvent
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class JumpToOtherRunnable(
    @JvmField val fragment: VSVideoFragment,
    @JvmField val request: JumpToOtherEvent
) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52162).isSupported) {
            return
        }
        fragment.videoEngine.endVideo(EndReason.JUMP_TO_OTHER)
        val videoListener = fragment.videoListener
        // With no listener the video still ends, but no other room is entered.
        if (videoListener != null) {
            val request = this.request
            videoListener.enterPlayer(
                request.roomId,
                request.anchorId,
                request.enterExtra,
                request.enterMethod,
                request.enterFrom
            )
        }
    }
}
