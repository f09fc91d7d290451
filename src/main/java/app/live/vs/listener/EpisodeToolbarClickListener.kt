/*
 * Handles a tap on an episode in the landscape episode toolbar. The tap is refused while
 * recording. Otherwise it posts a CloseEpisodeEvent carrying this listener's episode id and,
 * during VS video playback, leaves full screen. The full-screen exit is posted to the tapped view
 * as a VideoContextRunnable, so it runs on a later main-thread pass and not inside the click.
 */
package app.live.vs.listener

import android.view.View
import app.common.util.ToastUtils
import app.episode.model.EpisodeInfo2
import app.events.EventBus
import app.live.events.CloseEpisodeEvent
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.VSLandscapeEpisodeInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import live.util2.LiveUtils

class EpisodeToolbarClickListener(@JvmField val widget: VSLandscapeEpisodeInfoWidget, @JvmField val episode: EpisodeInfo2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 54959).isSupported) {
            return
        }

        // While LiveUtils reports recording, only the tip toast is shown; no event is posted and
        // full screen is kept.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        EventBus.getInstance().post(CloseEpisodeEvent(episode.episodeId))
        val playerContext = VsPlayerContext.findByCenter(widget.dataCenter)
        if (playerContext != null) {
            // A missing or false isVSVideo value skips the full-screen exit. A value that is not a
            // Boolean makes this cast throw.
            val isVSVideo = playerContext.isVSVideo?.value as Boolean?
            if (isVSVideo == true) {
                val videoContext = VideoContext.getVideoContext(widget.context)
                v.post(VideoContextRunnable(videoContext))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
