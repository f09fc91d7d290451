/*
 * On a true value it takes one of three paths: release the player if the session is live, show the
 * video listener if it has a timeline and episode access, or else resume the progress service.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import app.live.stats.EventTracker
import app.live.room.callback.RoomStatus
import app.core.ServiceLocator
import app.live.vsplayer.util.EpisodeAccess
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Handles the play-finished signal: releases or resumes playback, then reports "play_finish".
 */
class PlayFinishObserver(val owner: VSVideoFragment) : Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Boolean?) {
        // When the patch proxy handles the call, nothing below runs, including the tracking.
        if (PatchProxy.proxy(
                arrayOf(value),
                this,
                changeQuickRedirect,
                false,
                52130
            ).isSupported
        ) {
            return
        }
        if (value == true) {
            if (owner.videoSession.state == RoomStatus.LIVE_STARTED) {
                owner.getRoomHost().playerController.release()
            } else {
                // A missing listener, a null timeline or no access all fall through to resuming
                // progress.
                if (owner.videoListener?.getTimeline() != null && EpisodeAccess.hasCurrentEpisodeAccess(
                        owner.dataCenter
                    )
                ) {
                    owner.videoListener?.setVisible(true)
                } else {
                    // If either lookup returns null, nothing is resumed, but "play_finish" is
                    // still tracked.
                    ServiceLocator.getService(IVSPlayerService::class.java)
                        ?.provideVSProgressService(owner.dataCenter)?.resume()
                }
            }
            EventTracker.of(owner.dataCenter).track("play_finish", null)
        }
    }

}
