/*
 * Implements the SDK's user service: authorization checks read the signed-in user through user(),
 * VCD grant requests are passed to the host business service, and showLynxProfileDialog builds a
 * Lynx profile dialog. That method takes a configured scheme and fills its url and fallback_url
 * query parameters with data about the target user, the room, the report and the user's
 * interaction state. It then rebuilds the scheme only to read layout options for the dialog. A
 * missing room or a disabled config returns null early, and an exception while building leads to a
 * monitor report and a null result. The class keeps no state of its own; it reads the event, the
 * DataCenter and global services on each call.
 */
package com.bytedance.android.livesdk.module

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

import live.base.robust.JsonUtils
import app.auth.AuthorizeResultWithSource
import app.auth.AuthorizeSource
import app.monitor.MonitorReporter
import app.common.util.ScreenUtils2
import app.common.util.UriUtils
import app.live.hybrid3.LynxMaps
import live.base.robust.link.LinkCrossRoomDataHolder
import app.core.ServiceManager
import app.live.sdk.commerce.api.model.flash.CommerceFlashInfo
import app.live.stats.EventTracker
import app.live.sdk.core.log.event.ClickSourceLog
import app.prefs.LiveSettingKeys2
import app.user.model.UserService2
import app.ui.util.DeviceUtils

import io.reactivex.Single

import androidx.fragment.app.DialogFragment as l_2
import androidx.fragment.app.FragmentActivity as m_2

/**
 * Keep stops shrinking from removing or renaming this class, and open lets it be subclassed.
 */
@Keep
open class UserService : IUserService {
    override fun ensureVcdAuthorized(
        fragmentActivity: m_2,
        source: AuthorizeSource
    ): Single<Boolean> {
        // Reports the signed-in user's VCD content authorization; false when nobody is signed in.
        return Single.just(user().currentUser?.isVcdContentAuthorized == true)
    }

    override fun showAuthorizeGuideDialogAfterSwitchToPortrait(
        fragmentActivity: m_2,
        source: AuthorizeSource
    ): Boolean {
        // Orientation is checked but no dialog is shown; true while the user has not authorized.
        DeviceUtils.checkOrientation(fragmentActivity)
        return user().currentUser?.isVcdContentAuthorized != true
    }

    override fun resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(fragmentActivity: m_2): Single<AuthorizeResultWithSource?>? {
        fragmentActivity.requestedOrientation
        return null
    }

    override fun showVcdContentGrant(
        context: m_2,
        content: String,
        source: String,
        callback: IHostBusiness.GrantCallback
    ) {
        // The caller's callback goes to the host.
        ServiceManager.getService(IHostBusiness::class.java).showVcdContentGrant(context,content,source, callback)
    }

    /**
     * Like showVcdContentGrant, this makes no check of its own and forwards to the host.
     */
    override fun showVcdRelationshipGrant(
        context: m_2,
        content: String,
        source: String,
        callback: IHostBusiness.GrantCallback
    ) {
        ServiceManager.getService(IHostBusiness::class.java).showVcdRelationshipGrant(context, content, source, callback)
    }

    override fun showLynxProfileDialog(
        context: Context,
        anchorRoom: Room?,
        enterLiveSource: String?,
        event: UserProfileEvent,
        roomId: Int,
        dataCenter: DataCenter?
    ): l_2? {
        if (context == null) {
            return null
        }
        if (anchorRoom == null) {
            return null
        }
        // The whole dialog depends on this setting: if it is absent or not enabled, no dialog is
        // built and no fallback is reported.
        val value = LiveConfigSettingKeys.PROFILE_DIALOG_LYNX_SCHEME.getValue()
        if (value == null || !value.enabled) {
            return null
        }
        val horizontalScheme = value.horizontalSchema
        // The id of the event's user object wins, and the event's plain userId is used only when
        // that object or its id is null.
        val targetUserId =
            event.user?.id ?: event.userId
        // These are declared outside the try so the report after the catch can still read them;
        // the path stays empty if parsing fails before it is set.
        var fallbackUrl :String? = ""
        var urlPathForMonitor = ""
        try {
            val originUri = Uri.parse(horizontalScheme)
            // If the scheme has no url parameter, parsing mainUrl further down throws, and control
            // goes to the monitor report below.
            val mainUrl = originUri.getQueryParameter("url")
            fallbackUrl = originUri.getQueryParameter("fallback_url")
            var secTargetUserId : String? = ""
            if (!event.secUserId.isNullOrBlank()) {
                secTargetUserId = event.secUserId
            } else {
                // When the event carries no non-blank secUserId, the host derives one from the
                // numeric target id.
                secTargetUserId = GarviNiaSDKContext.getHostService().user()
                    .signature(targetUserId)
            }
            // Only a non-empty fallback_url gets the profile parameters; a missing one ends up as
            // "" so later string use never sees null.
            if (!TextUtils.isEmpty(fallbackUrl)) {
                fallbackUrl = Uri.parse(fallbackUrl).buildUpon()
                    .appendQueryParameter("sec_user_id", secTargetUserId)
                    .appendQueryParameter("user_id", targetUserId.toString())
                    .appendQueryParameter("interact_log_label", event.interactLogLabel)
                    .appendQueryParameter("event_module", event.mEventModule)
                    .appendQueryParameter("source", event.mSource)
                    .appendQueryParameter(
                        "click_user_position",
                        event.mClickUserPosition
                    )
                    .appendQueryParameter("report_source", event.mReportSource)
                    .appendQueryParameter(
                        "report_type_for_log",
                        event.mReportTypeForLog
                    )
                    .appendQueryParameter(
                        "commont_report_model",
                        JsonUtils.getPlainGson().toJson(event.mCommentReportModel)
                    )
                    .appendQueryParameter("send_gift", if (event.showSendGift) "1" else "0")
                    .build().toString()
            } else {
                fallbackUrl = ""
            }
            val urlBuilder2 = Uri.parse(mainUrl)
            // The path is kept only for the monitor report, so a failure later in this block still
            // reports which page was meant.
            val urlPath: String = urlBuilder2.path
            urlPathForMonitor = urlPath
            val originUrlBuilder = urlBuilder2.buildUpon()
                .appendQueryParameter("sec_target_uid", secTargetUserId)
                .appendQueryParameter("target_uid", targetUserId.toString())
                .appendQueryParameter(
                    "anchor_id", anchorRoom.owner?.id?.toString() ?: "0"
                )
                .appendQueryParameter(
                    "sec_anchor_id",
                    GarviNiaSDKContext.getHostService().user()
                        .signature(anchorRoom.ownerUserId)
                )
                .appendQueryParameter("current_room_id", anchorRoom.id.toString())
            // appendQueryParameter returns the same builder, so urlBuilder3 and originUrlBuilder
            // are one object and the later calls need no reassignment.
            val urlBuilder3 = originUrlBuilder
                .appendQueryParameter("interact_log_label", event.interactLogLabel)
                .appendQueryParameter("enter_live_source", enterLiveSource)
                .appendQueryParameter("report_type", event.mReportTypeForLog)
                .appendQueryParameter(
                    "guest_user_id",
                    LinkCrossRoomDataHolder.getInstance().guestUserId.toString()
                )
            // from_source is added only for a non-null source, and the source is copied into the
            // ClickSourceLog filter only when that filter exists and has params.
            if (event.mSource != null) {
                urlBuilder3.appendQueryParameter("from_source", event.mSource)
                if (EventTracker.getInstance().getFilter(ClickSourceLog::class.java) != null) {
                    val clickSourceFilter = EventTracker.getInstance().getFilter(ClickSourceLog::class.java)
                    if (clickSourceFilter?.getParams() != null) {
                        EventTracker.getInstance().getFilter(ClickSourceLog::class.java)?.put(
                            "click_user_position", event.mSource
                        )
                    }
                }
            }
            if (event.mReportSource != null) {
                urlBuilder3.appendQueryParameter("report_source", event.mReportSource)
            }
            if (event.mReportTypeForLog != null) {
                urlBuilder3.appendQueryParameter(
                    "report_type",
                    event.mReportTypeForLog
                )
            }
            // The comment report model is serialized as a JSON tree here and added only when the
            // result is non-empty.
            val modelStr = LynxMaps.toJsonString(
                JsonUtils.getGson().toJsonTree(
                    event.mCommentReportModel
                )
            )
            if (!TextUtils.isEmpty(modelStr)) {
                urlBuilder3.appendQueryParameter("comment_report_model", modelStr)
            }
            // 添加连麦相关参数
            val user = User()
            // With no DataCenter, or no stored flag, the viewer is treated as not the anchor, and
            // the checks below use that for each service query.
            val isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
            user.id = targetUserId
            // video_talk_online_user_type is 1 when the target is in EvroNex, 2 while being
            // invited, and 0 otherwise; the first match wins.
            if (ServiceManager.getService(IInteractService::class.java).evroNexService
                    .isUserInEvroNex(isAnchor, user.id)
            ) {
                urlBuilder3.appendQueryParameter("video_talk_online_user_type", "1")
            } else if (ServiceManager.getService(IInteractService::class.java).evroNexService
                    .isInviting(isAnchor, user.id)
            ) {
                urlBuilder3.appendQueryParameter("video_talk_online_user_type", "2")
            } else {
                urlBuilder3.appendQueryParameter("video_talk_online_user_type", "0")
            }
            // user_in_multi_anchor_link is 1 only when the multi-anchor service reports a link to
            // the target id.
            if (ServiceManager.getService(IInteractService::class.java).multiAnchorService.hasLinkedUser(
                    targetUserId
                )
            ) {
                urlBuilder3.appendQueryParameter("user_in_multi_anchor_link", "1")
            } else {
                urlBuilder3.appendQueryParameter("user_in_multi_anchor_link", "0")
            }
            val ecFlashInfo: CommerceFlashInfo? = dataCenter?.get(
                "data_commerce_flash_info", null
            )
            var ecSplash = 0
            var ecDot = 0
            // For example, enabled and open flash info with the red dot never clicked gives splash
            // 1 and dot 1; once clicked, it gives 1 and 0; missing, disabled or closed info gives
            // 0 and 0.
            if (ecFlashInfo != null && ecFlashInfo.isEnabled() && ecFlashInfo.isOpen()) {
                ecSplash = 1
                if (!(LiveSettingKeys2.ecFlashRedDotClickEver.value as Boolean)) {
                    ecDot = 1
                }
            }
            urlBuilder3.appendQueryParameter("ec_direct_splash", ecSplash.toString())
            urlBuilder3.appendQueryParameter("ec_direct_dot", ecDot.toString())
            // interact_user_type is 1 for an online user, 2 for a waiting user, and 0 otherwise;
            // the User passed in carries only the target id.
            if (ServiceManager.getService(IInteractService::class.java).interactAudienceService
                    .isOnlineUser(isAnchor, user)
            ) {
                urlBuilder3.appendQueryParameter("interact_user_type", "1")
            } else if (ServiceManager.getService(IInteractService::class.java).interactAudienceService
                    .isWaitingUser(isAnchor, user)
            ) {
                urlBuilder3.appendQueryParameter("interact_user_type", "2")
            } else {
                urlBuilder3.appendQueryParameter("interact_user_type", "0")
            }
            // audio_talk_type follows the same 1, 2 and 0 order: in audio talk, being
            // audio-invited, or neither.
            if (ServiceManager.getService(IInteractService::class.java).audioTalkService
                    .isUserInAudioTalk(isAnchor, user.id)
            ) {
                urlBuilder3.appendQueryParameter("audio_talk_type", "1")
            } else if (ServiceManager.getService(IInteractService::class.java).audioTalkService
                    .isAudioInviting(isAnchor, user.id)
            ) {
                urlBuilder3.appendQueryParameter("audio_talk_type", "2")
            } else {
                urlBuilder3.appendQueryParameter("audio_talk_type", "0")
            }
            urlBuilder3.appendQueryParameter("send_gift", if (event.showSendGift) "1" else "0")
            // Uri.Builder.toString builds the URI, so this is the finished inner url string handed
            // to the dialog.
            val urlBuilder = urlBuilder3
                .toString()
            // The scheme is rebuilt key by key in its own order: url and fallback_url take the
            // built values and every other key keeps its first value. For example,
            // ...?url=A&height=500 becomes ...?url=<built A>&height=500.
            val builder = originUri.buildUpon().clearQuery()
            for (key in originUri.queryParameterNames) {
                if ("url" == key) {
                    builder.appendQueryParameter(key, urlBuilder)
                } else if ("fallback_url" == key) {
                    builder.appendQueryParameter(key, fallbackUrl)
                } else {
                    builder.appendQueryParameter(key, originUri.getQueryParameter(key))
                }
            }
            val uri = builder.build()
            // The dialog loads the built inner url; the rebuilt scheme is used only to read layout
            // options, with defaults of height 400, width equal to the screen width in dp, margin
            // 0, and dim shown unless show_dim is set to something other than 1.
            val dialog = ServiceManager.getService(IBrowserService::class.java)
                .buildLynxDialog(urlBuilder, fallbackUrl ?: "", null)
                .setHeight(
                    UriUtils.getIntQueryParam(
                        uri,
                        "height", 400
                    )
                )
                .setWidth(
                    UriUtils.getIntQueryParam(
                        uri,
                        "width",
                        ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenWidth()).toInt()
                    )
                )
                .setMargin(UriUtils.getIntQueryParam(uri, "margin", 0))
                .setLandscapeCustomHeight(UriUtils.getIntQueryParam(uri, "landscape_custom_height", 0) == 1)
                .setGravity(80)
                .setPullDownClose(UriUtils.getIntQueryParam(uri, "pull_down_close", 0) == 1)
                .setPageMode(UriUtils.getIntQueryParam(uri, "lynx_thread", 0))
                .setShowDim(UriUtils.getIntQueryParam(uri, "show_dim", 1) == 1)
                .build()
            // A dialog is returned only when every step above finished without throwing.
            return dialog
        } catch (e: Exception) {
            // 失败时走下方的 fallback 上报
        }
        // Reports "garvinia_lynx_fallback" with the parsed path, empty if parsing failed before it
        // was known.
        MonitorReporter.report(
            "garvinia_lynx_fallback",
            1,
            mapOf(
                "type" to "profile",
                "path" to urlPathForMonitor
            )
        )
        // Reached only after an exception in the try, once the fallback has been reported.
        return null
    }

    /**
     * The authorization checks above go through this, so they always read the host's current user
     * service and never a copy held here.
     */
    override fun user(): UserService2 {
        return GarviNiaSDKContext.getHostService().user()
    }
}
