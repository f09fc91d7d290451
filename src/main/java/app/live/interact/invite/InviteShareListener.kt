/*
 * Turns each share event into a "livesdk_share" log that carries the platform, the share type, the
 * live type and the panel the share came from, then adds common link parameters before sending it.
 */
package app.live.interact.invite

import app.live.entry.EventListener
import app.live.stats.EventTracker
import app.link.event.LinkLogger
import live.search.params.AdTrackContext

class InviteShareListener(private val presenter: ApplyListPresenter, private val sourceType: Int) : EventListener {
    override fun onEvent(platform: String?, shareType: String?) {
        val labels = hashMapOf("platform" to platform, "shareType" to shareType)
        // A null room or a non-audio room is labelled video_live; a sourceType of 0 means the
        // apply message panel and any other value means the invite connection panel.
        if (presenter.room?.isLiveTypeAudio == true) {
            labels["live_type"] = "voice_live"
        } else {
            labels["live_type"] = "video_live"
        }

        if (sourceType == 0) {
            labels["event_page"] = "apply_message_panel"
        } else {
            labels["event_page"] = "invite_connection_panel"
        }

        LinkLogger.putCommonParams(labels as HashMap<String, String>)
        EventTracker.getInstance().sendLog("livesdk_share", labels, AdTrackContext.create())
    }
}
