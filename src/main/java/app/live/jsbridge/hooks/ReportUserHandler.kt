/*
 * Handles a bridge command that reports a user from a live room. invoke checks the network,
 * unpacks the user, room and source from ReportParams and logs the report through logUserReport.
 * It then either opens a web report page through openCommentReportPage or shows the host's native
 * report dialog. The same DataCardTypes inputs produce report_type and request_page for both the
 * log event and the page URL, so the two agree. Each method first calls PatchProxy.proxy and
 * returns at once when it reports the call as supported.
 */
package app.live.jsbridge.hooks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.live.analytics2.DistributeSourceInfo
import app.live.analytics2.RoomMessageState
import app.live.datacard.DataCardTypes
import app.live.entry.LiveRoomInfo
import app.live.events.CommentReportModel
import app.live.listeners.HostService
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.EventParams
import app.common.util.ActivityUtils
import app.net.url.UrlBuilder
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils

class ReportUserHandler : CommandMethod<ReportUserHandler.ReportParams, Unit>() {
    override fun invoke(p: ReportParams, ctx: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(p, ctx), this, changeQuickRedirect, false, 72546).isSupported) {
            return
        }
        // check throws IllegalStateException when no network is available, so nothing is logged or
        // opened offline.
        check(NetworkUtils.isNetworkAvailable(ctx.context))
        // Each !! throws a NullPointerException before any logging if the payload lacks user, room
        // or from_source.
        val user = p.user!!
        val room = p.room!!
        val fromSource = p.fromSource!!
        val reportType = p.reportType
        // The anchor is reported when the user's id string equals the owner id turned into a
        // string; for example, idStr "42" matches ownerUserId 42.
        val isAnchorReported = user.idStr == room.ownerUserId.toString()
        val hostService = GarviNiaSDKContext.getHostService() as HostService
        val portalService = hostService.shareService()!!
        // toLong throws NumberFormatException for a non-numeric idStr. roomId starts as the user
        // id and becomes the room id only when the anchor is reported.
        var roomId: Long = user.idStr.toLong()
        val reportedUserId = user.idStr.toLong()
        var key: String
        if (isAnchorReported) {
            roomId = room.idStr.toLong()
            key = "live"
        } else {
            key = "user"
        }
        // personal_profile overrides either key, so reporting the anchor from a profile yields
        // live_comment rather than live.
        if (TextUtils.equals("personal_profile", fromSource)) {
            key = "live_comment"
        }
        TextUtils.equals("live_barrage", fromSource)
        logUserReport(fromSource, user.idStr.toLong(), reportType)
        val userReportUrlSetting = LiveSettingKeys.LIVE_COMMENT_REPORT_URL
        val hasUserReportUrl = !TextUtils.isEmpty(userReportUrlSetting.value)
        // Comment reports go to the configured web page when one is set; everything else uses the native dialog.
        if (hasUserReportUrl && (TextUtils.equals("personal_profile", fromSource)
                        || TextUtils.equals("live_barrage", fromSource))) {
            openCommentReportPage(ctx.context, p, room.idStr.toLong(), room.hasCommerceGoods, reportType, fromSource)
        } else {
            // info.roomId is set to the room id after construction, whichever id roomId held when
            // passed to fromIds.
            val info = LiveRoomInfo.fromIds(roomId, reportedUserId)
            info.roomId = room.idStr.toLong()
            portalService.showReportDialog(ActivityUtils.getActivity(ctx.context),
                    info.build(), key)
        }
    }

    /**
     * Builds the report page URL from the configured base, adding message, user, room and tracking
     * parameters, then opens it in the host's live browser.
     */
    private fun openCommentReportPage(ctx: Context, p: ReportParams, roomId: Long, isCommerce: Boolean, reportType: String?, fromSource: String) {
        // The Boolean isCommerce is passed to the proxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf(ctx, p, java.lang.Long.valueOf(roomId), java.lang.Byte.valueOf(if (isCommerce) 1.toByte() else 0.toByte()), reportType, fromSource), this, changeQuickRedirect, false, 72544).isSupported) {
            return
        }
        val setting = LiveSettingKeys.LIVE_COMMENT_REPORT_URL
        val builder = UrlBuilder(setting.value)
        val comment = p.content
        // The comment text is URI-encoded before it is added as a parameter.
        builder.addParam("comment", Uri.encode(comment))
        // The sec uid goes out as sec_reported_user_id when set; otherwise the user's id goes out
        // as reported_user_id.
        if (TextUtils.isEmpty(p.secUserId)) {
            builder.addParam("reported_user_id", p.user?.idStr)
        } else {
            builder.addParam("sec_reported_user_id", p.secUserId)
        }
        val msgId = p.msgId
        builder.addParam("msg_id", msgId)
        val chatType = p.chatType
        builder.addParam("chat_type", chatType)
        builder.addParam("room_id", roomId)

        // Source extras are forwarded only when the tracker's EventParams filter is a
        // DistributeSourceInfo, and each key is added only if present.
        val eventParams = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (eventParams is DistributeSourceInfo) {
            if (eventParams.extras.containsKey("enter_from_merge")) {
                builder.addParam("enter_from_merge", eventParams.extras["enter_from_merge"] as String?)
            }
            if (eventParams.extras.containsKey("enter_method")) {
                builder.addParam("enter_method", eventParams.extras["enter_method"] as String?)
            }
            if (eventParams.extras.containsKey("action_type")) {
                builder.addParam("action_type", eventParams.extras["action_type"] as String?)
            }
        }
        // Room tracking fields are added the same way, only when the Room filter is a
        // RoomMessageState that holds the key.
        val room = EventTracker.getInstance().getFilter(Room::class.java)
        if (room is RoomMessageState) {
            if (room.params.containsKey("anchor_id")) {
                builder.addParam("anchor_id", room.params["anchor_id"] as String?)
            }
            if (room.params.containsKey("log_pb")) {
                builder.addParam("log_pb", room.params["log_pb"] as String?)
            }
            if (room.params.containsKey("request_id")) {
                builder.addParam("request_id", room.params["request_id"] as String?)
            }
        }
        // show_type is always added; a null reportType gives it an empty value.
        if (reportType != null) {
            builder.addParam("show_type", reportType)
        } else {
            builder.addParam("show_type", "")
        }
        builder.addParam("report_type", "report_message")
        builder.addParam("is_sale", if (isCommerce) "1" else "0")
        builder.addParam("livesdk_profile_hide_confirm", "0")

        // invoke calls this method only for these two sources, so isUserReport is true on every
        // call made here.
        val isUserReport = "personal_profile" == fromSource
                    || "live_barrage" == fromSource
        builder.addParam("report_type", DataCardTypes.resolveReportType(fromSource, reportType, isUserReport))
        builder.addParam("request_page", DataCardTypes.resolveCardType(fromSource, reportType))

        (GarviNiaSDKContext.getHostService() as HostService).getHostAction().openLiveBrowser(
                builder.build(), Bundle(), ctx)
    }

    /**
     * Sends livesdk_live_user_report with the resolved report type, the reported user id as a
     * string and the request page.
     */
    private fun logUserReport(fromSource: String?, userId: Long, reportType: String?) {
        if (PatchProxy.proxy(arrayOf(fromSource, userId, reportType), this, changeQuickRedirect, false, 72545).isSupported) {
            return
        }
        val isUserReport = "personal_profile" == fromSource
                || "live_barrage" == fromSource

        EventTracker.getInstance().sendLog("livesdk_live_user_report", mapOf(
                Pair("report_type", DataCardTypes.resolveReportType(fromSource, reportType, isUserReport)),
                Pair("to_user_id", userId.toString()),
                Pair("request_page", DataCardTypes.resolveCardType(fromSource, reportType))

        ), Room::class.java, EventParams(), AdTrackContext.create())
    }

    /**
     * Gson field names bound to the bridge payload. The content, secUserId, msgId and chatType
     * fields read in openCommentReportPage come from CommentReportModel.
     */
    class ReportParams : CommentReportModel() {
        @SerializedName("user")
        var user: User? = null

        @SerializedName("room")
        var room: Room? = null

        @SerializedName("from_source")
        var fromSource: String? = null

        @SerializedName("report_source")
        var reportSource: String? = null

        @SerializedName("report_type")
        var reportType: String? = null

        @SerializedName("is_vertical")
        var isVertical = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
