/*
 * Turns voice commands into actions on the feed's current video. The object holds the control
 * URIs, all built on the flavor's scheme prefix, and a map from each command name to one of two
 * three-flag lists. handleVideoAction, reached through dispatch, reads the event's schema and
 * action and drives the player singleton, the current holder's view model, the event bus and the
 * trackers. Many actions first compare the requested state with the current one, so a repeated
 * command does nothing. Most of them then send a voice-guide report.
 */
package app.event4

import org.greenrobot.eventbus.EventBus
import android.view.View
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel
import account.ui.resend.EnterFromEvent
import app.autoplay.stats.AutoPlayTracker
import app.collection.CollectionPermission
import app.ads.flavor.PlatformFlavor
import app.feed.event.FeedEvent2
import app.feed.util.hasCollected
import app.player.flow.PlayerController2
import app.voice.guide.VoiceGuideTracker

object VoiceControlActions {

    /**
     * Each URI is the scheme prefix plus "://control/" plus a command name. That command name is
     * the same string used as a key in eventFlagMap and as an action in handleVideoAction.
     */
    @JvmField val awemeUri: String = "${PlatformFlavor.schemePrefix}://control/aweme"
    @JvmField val awemeCloseUri: String = "${PlatformFlavor.schemePrefix}://control/aweme_close"
    @JvmField val resumePlayUri: String = "${PlatformFlavor.schemePrefix}://control/resume_play"
    @JvmField val pausePlayUri: String = "${PlatformFlavor.schemePrefix}://control/pause_play"
    @JvmField val previousFeedUri: String = "${PlatformFlavor.schemePrefix}://control/previous_feed"
    @JvmField val nextFeedUri: String = "${PlatformFlavor.schemePrefix}://control/next_feed"
    @JvmField val backUri: String = "${PlatformFlavor.schemePrefix}://control/back"
    /**
     * The %s placeholder takes the keyword, so the string has to be formatted before use; used as
     * it stands, it carries a literal "%s".
     */
    @JvmField val searchUri: String = "${PlatformFlavor.schemePrefix}://control/search?keyword=%s"
    /**
     * The URI ends in "?", so callers append the query parameters directly after it.
     */
    @JvmField val switchTabUri: String = "${PlatformFlavor.schemePrefix}://control/switch_tab?"
    @JvmField val diggUri: String = "${PlatformFlavor.schemePrefix}://control/digg"
    @JvmField val undiggUri: String = "${PlatformFlavor.schemePrefix}://control/undigg"
    @JvmField val followUri: String = "${PlatformFlavor.schemePrefix}://control/follow"
    @JvmField val unfollowUri: String = "${PlatformFlavor.schemePrefix}://control/unfollow"
    @JvmField val openCommentUri: String = "${PlatformFlavor.schemePrefix}://control/open_comment"
    @JvmField val closeCommentUri: String = "${PlatformFlavor.schemePrefix}://control/close_comment"
    @JvmField val openMyPublishUri: String = "${PlatformFlavor.schemePrefix}://control/open_my_publish"
    @JvmField val openMyFavoriteUri: String = "${PlatformFlavor.schemePrefix}://control/open_my_favorite"
    @JvmField val openMyCollectUri: String = "${PlatformFlavor.schemePrefix}://control/open_my_collect"
    @JvmField val collectUri: String = "${PlatformFlavor.schemePrefix}://control/collect"
    @JvmField val uncollectUri: String = "${PlatformFlavor.schemePrefix}://control/uncollect"
    @JvmField val autoPlayOpenUri: String = "${PlatformFlavor.schemePrefix}://control/auto_play_open"
    @JvmField val autoPlayStopUri: String = "${PlatformFlavor.schemePrefix}://control/auto_play_stop"
    @JvmField val closeLoginPageUri: String = "${PlatformFlavor.schemePrefix}://control/close_login_page"
    @JvmField val openHotSpotListUri: String = "${PlatformFlavor.schemePrefix}://control/open_hot_spot_list"
    @JvmField val playHotSpotVideoUri: String = "${PlatformFlavor.schemePrefix}://control/play_hot_spot_video"
    @JvmField val switchTheaterChildTabUri: String = "${PlatformFlavor.schemePrefix}://control/switch_theater_child_tab"
    /**
     * Unlike the other commands, this one contains dots. The map key below repeats the full dotted
     * string, so it must be kept in step with the URI.
     */
    @JvmField val setMoveUri: String = "${PlatformFlavor.schemePrefix}://control/ai.dueros.video.set_move"
    @JvmField val changePlaybackSpeedUri: String = "${PlatformFlavor.schemePrefix}://control/change_playback_speed"

    /**
     * Both flag lists are shared instances, referenced by many map entries. Mutating one through a
     * cast would change the flags of every command that points to it.
     */
    @JvmField val PLAYBACK_PANEL_OCCUPY = listOf(true, false, false)
    @JvmField val LIVE_OCCUPY = listOf(true, true, false)

    /**
     * Keys are bare command names without the scheme or query. A lookup with a full URI, or with a
     * name not listed here, returns null. Some keys, such as the go_to_ ones, have no URI constant
     * in this object.
     */
    @JvmField val eventFlagMap = mapOf(
            "aweme" to PLAYBACK_PANEL_OCCUPY,
            "aweme_close" to PLAYBACK_PANEL_OCCUPY,
            "resume_play" to PLAYBACK_PANEL_OCCUPY,
            "pause_play" to PLAYBACK_PANEL_OCCUPY,
            "previous_feed" to PLAYBACK_PANEL_OCCUPY,
            "next_feed" to PLAYBACK_PANEL_OCCUPY,
            "collect" to PLAYBACK_PANEL_OCCUPY,
            "uncollect" to PLAYBACK_PANEL_OCCUPY,
            "open_my_favorite" to PLAYBACK_PANEL_OCCUPY,
            "open_my_collect" to PLAYBACK_PANEL_OCCUPY,
            "close_login_page" to PLAYBACK_PANEL_OCCUPY,
            "back" to PLAYBACK_PANEL_OCCUPY,
            "go_to_detail" to PLAYBACK_PANEL_OCCUPY,
            "auto_play_open" to PLAYBACK_PANEL_OCCUPY,
            "auto_play_stop" to PLAYBACK_PANEL_OCCUPY,
            "digg" to PLAYBACK_PANEL_OCCUPY,
            "undigg" to PLAYBACK_PANEL_OCCUPY,

            "search" to LIVE_OCCUPY,
            "go_to_teen" to LIVE_OCCUPY,
            "go_to_nearby" to LIVE_OCCUPY,
            "switch_tab" to LIVE_OCCUPY,
            "open_comment" to LIVE_OCCUPY,
            "close_comment" to LIVE_OCCUPY,
            "go_to_follow" to LIVE_OCCUPY,
            "go_to_recommend" to LIVE_OCCUPY,
            "go_to_theater" to LIVE_OCCUPY,
            "follow" to LIVE_OCCUPY,
            "unfollow" to LIVE_OCCUPY,
            "open_my_publish" to LIVE_OCCUPY,
            "open_hot_spot_list" to LIVE_OCCUPY,
            "play_hot_spot_video" to LIVE_OCCUPY,
            "switch_theater_child_tab" to LIVE_OCCUPY,
            "ai.dueros.video.set_move" to LIVE_OCCUPY,
            "change_playback_speed" to LIVE_OCCUPY)

    /** A voice event that the feed page does not handle itself goes to the panel's video actions. */
    @JvmStatic
    fun dispatch(event: VoiceEvent, panel: BaseListFragmentPanel) {
        // Forwards every event unchanged; no filtering happens at this level.
        handleVideoAction(event, panel)
    }

    @JvmStatic
    fun handleVideoAction(event: VoiceEvent, panel: BaseListFragmentPanel) {
        // The schema is checked before the action. A matching schema ends the call before any
        // action is looked at.
        val schema = event.schema
        val eventType = event.action
        Logger.i("VideoPlayFlow", "handleVideoAction, event type: $eventType")

        // Picks the player call from the player's state. When the player is released, initialized
        // or idle, playback starts from the current holder's video at its saved position. When it
        // is paused, it resumes. In any other state nothing happens beyond a debug log.
        fun resumeOrPlay() {
            if (PlayerController2.instance.isReleased() ||
                    PlayerController2.instance.isInitialized() ||
                    PlayerController2.instance.isIdle()) {
                val holder = panel.currentFeedHolder
                // Only a VideoControlViewHolder carries the video and saved position. With any
                // other holder, or none, a stopped player stays stopped.
                if (holder is VideoControlViewHolder) {
                    PlayerController2.instance.startPlay(holder.aweme, holder.savedPosition)
                }
            } else if (PlayerController2.instance.isPaused()) {
                PlayerController2.instance.resume(true, true)
            } else {
                Logger.d("VideoPlayFlow", "forbid resumeOrPlay")
            }
        }

        fun resumeAndPlay() {
            // A resource flag chooses the behaviour. When true, the state-aware resumeOrPlay runs.
            // When false, resume is called whatever the player's state, which may not start a
            // player that was never playing.
            if (AwemeApplication.getApplication().resources.getBoolean(R.bool.should_voice_control_combined_resume_and_play)) {
                resumeOrPlay()
            } else {
                PlayerController2.instance.resume(true, true)
            }
        }

        when (schema) {
            "enter_mix" -> {
                // Sets the mix-click flag on the current holder's view model. If there is no
                // holder, the command is dropped silently and the action switch is still skipped.
                panel.currentVideoViewHolder?.viewModel?.mixClickEvent?.value = true
                return
            }
        }

        // There is no else branch. An action not listed here is only logged, and nothing is
        // reported for it.
        when (eventType) {
            "resume_play" -> {
                // The pause report goes out before the player call, with pause false for a resume.
                AutoPlayTracker.reportClickPause(panel.eventType, "voice", false, panel.enterType == 2, panel.pageType)
                resumeAndPlay()

                // Resume is the only action whose guide report depends on the event's status (0 when
                // audio focus came back); every other handled action except close_login_page reports
                // unconditionally.
                if (event.status == 1) {
                    VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
                }
            }
            "pause_play" -> {
                // Same report as resume, with pause set to true, sent before the player is paused.
                AutoPlayTracker.reportClickPause(panel.eventType, "voice", true, panel.enterType == 2, panel.pageType)
                PlayerController2.instance.pauseByUser(true, true)

                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "previous_feed" -> {
                // Scrolling moves the feed to the neighbouring video. The guide report below is
                // sent even if no holder is present.
                panel.scrollToPreviousVideo(true)

                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "next_feed" -> {
                panel.scrollToNextVideo(true)

                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }

            "digg" -> {
                // voiceDiggEvent toggles, so it fires only when the state differs from the request:
                // userDigg 0 for digg, 1 for undigg. This keeps a repeated "digg" from undoing the
                // like.
                panel.currentVideoViewHolder?.apply {
                    if (aweme.userDigg == 0) {
                        viewModel.voiceDiggEvent.value = true
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "undigg" -> {
                panel.currentVideoViewHolder?.apply {
                    // The mirror of digg: the toggle fires only when userDigg is 1. Any value
                    // other than 0 or 1 makes both digg and undigg do nothing.
                    if (aweme.userDigg == 1) {
                        viewModel.voiceDiggEvent.value = true
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "follow" -> {
                panel.currentVideoViewHolder?.apply {
                    // Follows the same guard pattern as digg. follow fires only when followStatus
                    // is 0, and unfollow fires for any nonzero value, so each status lets exactly
                    // one of the two commands through.
                    if (aweme.author.followStatus == 0) {
                        viewModel.followEvent.value = true
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "unfollow" -> {
                panel.currentVideoViewHolder?.apply {
                    if (aweme.author.followStatus != 0) {
                        viewModel.followEvent.value = true
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "open_comment" -> {
                panel.currentVideoViewHolder?.apply {
                    // Sets the flag with no state check, so a repeated command sets it again. The
                    // report is sent whether or not a holder exists.
                    viewModel.openCommentByVoice.value = true
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "close_comment" -> {
                panel.currentVideoViewHolder?.apply {
                    // Close comment
                    EventBus.getDefault().post(FeedEvent2(28))
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "close_login_page" -> {
                // Only posts the enter-from parameters. This is the one handled action that sends
                // no voice-guide report.
                EventBus.getDefault().post(EnterFromEvent(VoiceGuideTracker.enterFromParams()))
            }
            "collect" -> {
                panel.currentVideoViewHolder?.apply {
                    // Both collect and uncollect do nothing without permission. The guide report
                    // after the block is still sent.
                    if (CollectionPermission.isAllowed()) {
                        if (!aweme.hasCollected()) {
                            // Collecting works by simulating a tap on the collect button in the
                            // holder's quick root view. If that view or button is absent, no click
                            // happens.
                            mQuickRootView?.findViewById<View>(R.id.collect_container_view)?.performClick()
                        }
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "uncollect" -> {
                panel.currentVideoViewHolder?.apply {
                    if (CollectionPermission.isAllowed()) {
                        if (aweme.hasCollected()) {
                            // The same button toggles the collected state, which is why this
                            // branch requires hasCollected() to be true before clicking.
                            mQuickRootView?.findViewById<View>(R.id.collect_container_view)?.performClick()
                        }
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "auto_play_open" -> {
                panel.currentVideoViewHolder?.apply {
                    // The toast, the enable call and the auto-click report happen only when auto
                    // play is off. A repeated command just sends the guide report.
                    if (!AutoPlayManager.isEnabled) {
                        UIUtils.displayToast(this.context, R.string.already_carousel)
                        AutoPlayManager.enable()
                        // The last argument is true when the holder's feedMode is 2. The same
                        // argument is used for auto_play_stop.
                        AutoPlayTracker.reportAutoClick(awemeId, "voice", true, feedMode == 2)
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
            "auto_play_stop" -> {
                panel.currentVideoViewHolder?.apply {
                    // Mirrors auto_play_open. The toast, the disable call and the report run only
                    // when auto play is currently on.
                    if (AutoPlayManager.isEnabled) {
                        UIUtils.displayToast(this.context, R.string.already_cancel_carousel)
                        AutoPlayManager.disable()
                        AutoPlayTracker.reportAutoClick(awemeId, "voice", false, feedMode == 2)
                    }
                }
                VoiceGuideTracker.reportVoiceAction(eventType, panel.eventType)
            }
        }
    }

}
