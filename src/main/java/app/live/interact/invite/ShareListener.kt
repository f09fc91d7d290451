/*
 * On each share event, builds a parameter map tagged with the live type and the panel page, adds
 * the common link parameters, then tracks it as livesdk_share.
 */
package app.live.interact.invite

import app.link.event.LinkLogger
import app.live.entry.EventListener
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.util2.LiveUtils

/**
 *  分享事件的埋点上报
 */
class ShareListener(private val presenter: AnchorInvitePresenter,
                    private val panelType: Int
) : EventListener {
    /**
     * Platform and share tag are only checked to be non-null; the map starts empty.
     */
    override fun onEvent(platform: String, tag: String) {
        val params = LiveUtils.newEmptyMapChecked2(platform, "platform", tag, "shareType") as HashMap<String, String>
        // Invite type 0 means voice_live; any other value, such as 1, gives video_live.
        if (presenter.getInviteType() == 0) {
            params["live_type"] = "voice_live"
        } else {
            params["live_type"] = "video_live"
        }
        // panelType 0 marks apply_message_panel; any other value marks invite_connection_panel.
        if (panelType == 0) {
            params["event_page"] = "apply_message_panel"
        } else {
            params["event_page"] = "invite_connection_panel"
        }
        LinkLogger.putCommonParams(params)
        EventTracker.getInstance().track("livesdk_share", params, AdTrackContext.current())
    }

}
