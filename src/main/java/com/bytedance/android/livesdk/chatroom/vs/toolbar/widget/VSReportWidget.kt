/*
 * Builds a report page URL from an episode room event and shows it in a bottom web dialog that the
 * widget closes when it is destroyed. buildReportUrl returns only a string, which a caller passes
 * to showWebDialog. The `dialog` field is shared by showWebDialog and onDestroy: it stops a second
 * dialog from opening and lets onDestroy dismiss the one that is open.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.hybrid.debugconsole.BaseConsoleFragment
import app.core.ServiceLocator
import app.accessibility.widget.CommonDialogFragment
import app.live.events.EpisodeRoomEvent
import app.live.analytics.EpisodeParams
import app.net.url.UrlBuilder
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys

class VSReportWidget : LiveWidget() {

    /**
     * Stays null until a non-null URL is shown, and afterwards keeps the last dialog built.
     */
    var dialog: CommonDialogFragment? = null

    /**
     * Starts from the base URL in LIVE_ANCHOR_REPORT_URL and appends query parameters in a fixed
     * order: episode log fields, then room log fields, then the episode id and stage, then fixed
     * and caller-supplied report fields.
     */
    fun buildReportUrl(episodeRoomEvent: EpisodeRoomEvent): String {
        val urlBuilder = UrlBuilder(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.value)
        urlBuilder.addString("web_bg_color", "%2300000000")
        urlBuilder.addString("sec_target_anchor_id", episodeRoomEvent.anchorId ?: "")

        // These defaults, "" and 0, are sent when neither an episode nor a room extra supplies a
        // value.
        var episode_id = ""
        var vs_episode_stage = 0

        episodeRoomEvent.episode?.let { episode ->
            val map = EpisodeParams.fromEpisode(episode).toLogMap()
            episode_id = episode.id.toString()
            vs_episode_stage = episode.episodeMod?.episodeStage ?: 0
            for (key in map.keys) {
                // Skipped here because vs_episode_stage is added only once below, as an int taken
                // from episodeMod.
                if (TextUtils.equals(key, "vs_episode_stage")) {
                    continue
                }
                urlBuilder.addString(key, map[key] ?: "")
            }
        }

        // Room values take precedence over the episode's when both are present
        episodeRoomEvent.room?.let { room ->
            val map = EpisodeParams.fromRoom(room).toLogMap()
            // When the room carries an episodeExtra, its values overwrite the episode values.
            room.episodeExtra?.let { extra ->
                episode_id = extra.id.toString()
                vs_episode_stage = extra.episodeMod?.episodeStage ?: 0
            }
            for (key in map.keys) {
                if (TextUtils.equals(key, "vs_episode_stage")) {
                    continue
                }
                urlBuilder.addString(key, map[key] ?: "")
            }
        }

        // Added after both blocks, so the value comes from the room's episodeExtra if present,
        // otherwise from the episode, otherwise the default.
        urlBuilder.addString("episode_id", episode_id)
        urlBuilder.addInt("vs_episode_stage", vs_episode_stage)

        urlBuilder.addString("user_id", episodeRoomEvent.userId ?: "")
        urlBuilder.addInt("is_full_page", 0)
        urlBuilder.addString("target_audience_id", episodeRoomEvent.targetAudienceId ?: "")
        urlBuilder.addString("sec_target_audience_id", episodeRoomEvent.secTargetAudienceId ?: "")
        urlBuilder.addString("report_scene", "vs")

        urlBuilder.addString("show_type", episodeRoomEvent.showType ?: "")
        // show_type is sent as given, even when empty, but report_type falls back to a derived
        // value: with showType null and anchorId "a1", userId "a1" gives "report_anchor" and
        // userId "u2" gives "report_user".
        var reportType = episodeRoomEvent.showType ?: ""
        if (TextUtils.isEmpty(reportType)) {
            reportType = if (TextUtils.equals(episodeRoomEvent.anchorId, episodeRoomEvent.userId)) "report_anchor" else "report_user"
        }
        urlBuilder.addString("report_type", reportType)
        urlBuilder.addString("request_page", episodeRoomEvent.requestPage)
        urlBuilder.addString("is_reported_user_authorized", if (episodeRoomEvent.isReportedUserAuthorized) "1" else "0")
        urlBuilder.addInt("anchor_ab_type", LiveSettingKeys.REPORT_ANCHOR_TYPE.value.toInt())
        urlBuilder.addString("live_type", "video_live")
        urlBuilder.addString("livesdk_profile_hide_confirm", "0")
        return urlBuilder.build()
    }

    fun showWebDialog(url: String?, context: Context) {
        if (dialog?.isShowingDialog() == true) {
            return
        }
        val dm = context.resources.displayMetrics
        val density = dm.density
        // Sizes are converted to dp: 2400x1080 px at density 3 gives 800x360, which the swap below
        // turns into width 360 and height 800, so the dialog is 560 tall.
        var screenWidth = (dm.widthPixels / density).toInt()
        var screenHeight = (dm.heightPixels / density).toInt()
        // Use the shorter side as width so the dialog fits in landscape too
        if (screenHeight < screenWidth) {
            val temp = screenHeight
            screenHeight = screenWidth
            screenWidth = temp
        }
        // With a null URL nothing is shown, and `dialog` keeps its previous value.
        if (url != null) {
            dialog = ServiceLocator.getService<IBrowserService>(IBrowserService::class.java).buildWebDialog(url)
                .setWidth(screenWidth)
                .setHeight((screenHeight * 0.7f).toInt())
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true).setCancelOnTouchOutside(true)
                .setAnimations(0).setShowTitle(false).build()
            // The context must be a FragmentActivity, as the cast here assumes.
            CommonDialogFragment.showDialog(context as FragmentActivity, dialog as BaseConsoleFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog only if it is currently showing.
        if (dialog?.isShowingDialog() == true) {
            dialog?.dismiss()
        }
    }
}
