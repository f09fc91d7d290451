/*
 * Opens a report flow for a user in a live room and can log a report event. showUserReport checks
 * the room and network, then works out the report target and reason source from the user and the
 * optional UserProfileEvent. It then opens either a comment-report web page through
 * showCommentReportWebPage or the host's native report dialog. When isFastReport is set, it first
 * sends livesdk_live_user_report through logUserReport. The log and the web page both resolve
 * report_type and request_page through DataCardTypes from the same source and report-type strings.
 */
package app.live.profile.card

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.net.url.UrlBuilder
import app.live.analytics2.DistributeSourceInfo
import app.live.analytics2.RoomMessageState
import app.live.datacard.DataCardTypes
import app.live.entry.LiveRoomInfo
import app.live.events.CommentReportModel
import app.live.listeners.HostService
import live.room.profile.ProfileCardParams
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.android.common.util.NetworkUtils
import live.search.params.AdTrackContext
import live.search.params.EventParams

/**
 * Holds no state: each call takes what it needs from its arguments or from global services.
 */
class UserReportHelper {

    /**
     * Returns false when no report UI was opened (zero room id, no network, or a null share
     * service) and true once a web page or dialog has been launched.
     */
    @SuppressLint("CheckResult")
    fun showUserReport(
        activity: Activity,
        user: User,
        room: Room,
        useReportDialog: Boolean,
        event: UserProfileEvent?,
        isFastReport: Boolean = false,
    ): Boolean {
        if (room.id == 0L) {
            return false
        }
        // The missing network is the only early exit that tells the user why, through a toast.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return false
        }
        // The share service provides the native report dialog, so without it the method stops
        // before any logging.
        val service =
            (GarviNiaSDKContext.getHostService() as HostService).shareService() ?: return false
        // A null event turns every field into an empty string, which matches neither
        // "personal_profile" nor "live_barrage", so the web page is skipped and the native dialog
        // opens.
        val source = event?.mSource ?: ""
        val reportSource = event?.mReportSource ?: ""
        val reportType = event?.mReportTypeForLog ?: ""
        val targetUserId = user.id
        // The target counts as the anchor when its id string equals the room owner id; the room id
        // then replaces the user id as the first id passed to LiveRoomInfo.
        val isAnchorReport = user.idStr == room.ownerUserId.toString()
        val realOpenId = if (isAnchorReport) room.id else targetUserId
        // Example: source "personal_profile" always gives "live_comment"; any other source gives
        // "live" for the owner and "user" for anyone else.
        val reasonSource = if (TextUtils.equals("personal_profile", source)) {
            "live_comment"
        } else {
            if (isAnchorReport) "live" else "user"
        }
        TextUtils.equals("live_barrage", source)

        // Fast reports are logged before the branch below, so the event is sent whether the web
        // page or the dialog opens.
        if (isFastReport) {
            logUserReport(reportType, source, targetUserId, event?.mCommentReportModel)
        }
        if (!isAnchorReport) {
            TextUtils.equals(source, "anchor_none_link_pk")
        }

        val commentReportModel = event?.mCommentReportModel
        val commentReportUrl = LiveSettingKeys.LIVE_COMMENT_REPORT_URL.value
        // The web page needs all three: a non-empty configured URL, one of the two comment
        // sources, and a comment model on the event.
        if (!TextUtils.isEmpty(commentReportUrl) &&
            (TextUtils.equals("personal_profile", source)
                || TextUtils.equals("live_barrage", source))
            && commentReportModel != null
        ) {
            showCommentReportWebPage(activity, user, room, commentReportModel, event)
            return true
        }

        // When the interaction view model reports a current scene with id 10, the room service is
        // told to mute audio for a full page before the dialog appears.
        val vcdPlayState =
            InteractionViewModel.getOrCreate()?.voiceFenneVanSubScene?.value
        if (vcdPlayState != null) {
            val currentScene = vcdPlayState.currentScene
            if (currentScene?.sceneId == 10) {
                ServiceLocator.getService(IRoomService::class.java)
                    .setIsOnNeedMuteAudioFullPage(true)
            }
        }
        // roomId is set on its own because, for a non-anchor target, the first id given to fromIds
        // is the user id rather than the room id.
        val builder = LiveRoomInfo.fromIds(realOpenId, targetUserId)
        builder.roomId = room.id
        service.showReportDialog(activity, builder.build(), reasonSource)

        return true
    }

    /**
     * Builds a string map and sends it as livesdk_live_user_report, with the profile-card tracker
     * as the filter.
     */
    fun logUserReport(
        reportTypeForLog: String,
        source: String,
        targetUserId: Long,
        commentReportModel: CommentReportModel?,
    ) {
        // Same comment-source rule as in showUserReport, so the logged report_type matches the one
        // the web page sends.
        val isFromComment =
            TextUtils.equals("personal_profile", source)
                || TextUtils.equals("live_barrage", source)
        val params = HashMap<String, String>()
        params["report_type"] = DataCardTypes.resolveReportType(
            source,
            reportTypeForLog,
            isFromComment
        )
        params["request_page"] = DataCardTypes.resolveCardType(
            source,
            reportTypeForLog
        )
        params["to_user_id"] = targetUserId.toString()
        val interactService = ServiceLocator.getService(IInteractService::class.java)
        // Interact scene 12 adds function_type "party", and video friend mode adds play_type
        // "video_friend"; both can appear in one event.
        if (interactService != null && interactService.currentScene == 12) {
            params["function_type"] = "party"
        }
        val evroNexService =
            ServiceLocator.getService(IInteractService::class.java)?.evroNexService
        if (evroNexService != null && evroNexService.isVideoFriendMode()) {
            params["play_type"] = "video_friend"
        }
        // Uses the shared tracker params when present, otherwise an empty ProfileCardParams.
        val filter = ProfileCardReporter.sharedTracker ?: ProfileCardParams()
        // Comment fields are added only with a model; a null comment type is sent as an empty
        // string.
        if (commentReportModel != null) {
            params["to_comment_id"] = commentReportModel.commentId.toString()
            params["to_comment_type"] = commentReportModel.commentType ?: ""
        }
        EventTracker.getInstance().sendLog(
            "livesdk_live_user_report",
            params,
            filter,
            Room::class.java,
            EventParams(),
            AdTrackContext.current()
        )
    }

    /**
     * Builds the query string on the configured comment-report URL and opens it in the host's live
     * browser with an empty Bundle.
     */
    private fun showCommentReportWebPage(
        activity: Activity,
        user: User,
        room: Room,
        commentReportModel: CommentReportModel,
        event: UserProfileEvent?,
    ) {
        val commentReportUrl = LiveSettingKeys.LIVE_COMMENT_REPORT_URL.value
        val source = event?.mSource ?: ""
        val reportType = event?.mReportTypeForLog ?: ""
        val builder = UrlBuilder(commentReportUrl)
        builder.addParam("comment", Uri.encode(commentReportModel.content))
        // The secure user id is preferred; the plain user id is sent only when the model has an
        // empty or null secure id.
        if (!TextUtils.isEmpty(commentReportModel.secUserId)) {
            builder.addParam("sec_reported_user_id", commentReportModel.secUserId)
        } else {
            builder.addParam("reported_user_id", user.id)
        }
        builder.addParam("msg_id", commentReportModel.commentId)
        builder.addParam("chat_type", commentReportModel.chatType)
        builder.addParam("room_id", room.id)
        builder.addParam("comment_ab_type", LiveSettingKeys.REPORT_COMMENT_TYPE.value)
        builder.addParam("show_type", reportType)
        val isFromComment =
            TextUtils.equals("personal_profile", source)
                || TextUtils.equals("live_barrage", source)
        builder.addParam(
            "report_type",
            DataCardTypes.resolveReportType(source, reportType, isFromComment)
        )
        builder.addParam(
            "request_page",
            DataCardTypes.resolveCardType(source, reportType)
        )
        // Tracking extras are copied only when the current filter has the expected type and holds
        // the key, so absent keys are left out rather than sent empty.
        val eventParams =
            EventTracker.getInstance().getFilter(EventParams::class.java)
        if (eventParams is DistributeSourceInfo) {
            if (eventParams.extras.containsKey("enter_from_merge")) {
                builder.addParam(
                    "enter_from_merge",
                    eventParams.extras.get("enter_from_merge") as String?
                )
            }
            if (eventParams.extras.containsKey("enter_method")) {
                builder.addParam(
                    "enter_method",
                    eventParams.extras.get("enter_method") as String?
                )
            }
            if (eventParams.extras.containsKey("action_type")) {
                builder.addParam(
                    "action_type",
                    eventParams.extras.get("action_type") as String?
                )
            }
        }
        // Room-level tracking values follow the same rule, copied only from a RoomMessageState
        // filter and only for keys it contains.
        val roomParams = EventTracker.getInstance().getFilter(Room::class.java)
        if (roomParams is RoomMessageState) {
            if (roomParams.params.containsKey("anchor_id")) {
                builder.addParam(
                    "anchor_id",
                    roomParams.params.get("anchor_id") as String?
                )
            }
            if (roomParams.params.containsKey("log_pb")) {
                builder.addParam("log_pb", roomParams.params.get("log_pb") as String?)
            }
            if (roomParams.params.containsKey("request_id")) {
                builder.addParam("request_id", roomParams.params.get("request_id") as String?)
            }
        }
        builder.addParam("is_reported_user_authorized", if (user.isVcdContentAuthorized) "1" else "0")
        // A room layout of 1 maps to "media"; every other value maps to "normal".
        builder.addParam("room_layout", if (room.roomLayout == 1L) "media" else "normal")
        // Example: a stream type with ordinal 1 gives "voice_live" and ordinal 2 gives
        // "third_party"; a null stream type or any other ordinal keeps "video_live".
        var liveType = "video_live"
        val liveMode = room.streamType
        if (liveMode != null) {
            when (liveMode.ordinal) {
                1 -> liveType = "voice_live"
                2 -> liveType = "third_party"
            }
        }
        builder.addParam("live_type", liveType)
        builder.addParam("report_type", "report_message")
        builder.addParam("is_sale", if (room.hasCommerceGoods) "1" else "0")
        builder.addParam("livesdk_profile_hide_confirm", "0")
        val url = builder.build()
        val bundle = Bundle()
        (GarviNiaSDKContext.getHostService() as HostService).hostAction.openLiveBrowser(url, bundle, activity)
    }
}
