package live.core.interact.link.util

import live.android.sdk.interact.link.engine.report.LinkReportHelper
import live.base.robust.LinkInRoomDataHolder

/**
 * The append* form of the link-mic event fields that another piece of EvroNexRoomGuestWidget
 * calls; each appends the same group of fields as the matching put* of [LinkReportHelper], which
 * holds them.
 */
object LinkLogHelper {
    @JvmStatic fun appendRoomParams(map: MutableMap<String, String>) = LinkReportHelper.putRoomInfo(map)
    @JvmStatic fun appendAnchorParams(map: MutableMap<String, String>) = LinkReportHelper.putAnchorInfo(map)
    @JvmStatic fun appendUserParams(map: MutableMap<String, String>, userId: Any?) { if (userId != null) map["user_id"] = userId.toString() }
    @JvmStatic fun appendLinkParams(map: MutableMap<String, String>, linkType: Int?, hasRole: Boolean) = LinkReportHelper.putLinkType(map, linkType, hasRole)
    @JvmStatic fun appendSceneParams(map: MutableMap<String, String>, linkType: Int?, fromRequest: Boolean) = LinkReportHelper.putLinkType(map, linkType, fromRequest)
    @JvmStatic fun appendApplyRequests(map: MutableMap<String, String>, requests: List<*>?) = LinkReportHelper.putRequestInfo(map, requests)
    @JvmStatic fun appendCurrentScene(map: MutableMap<String, String>, scene: Int) = LinkReportHelper.putScene(map, scene)
    @JvmStatic fun appendLinkerParams(map: MutableMap<String, String>, isGuest: Boolean) = LinkReportHelper.putUserInfo(map).also { if (isGuest) map["user_type"] = "guest" }
    @JvmStatic fun appendHomepageParams(map: MutableMap<String, String>) = LinkReportHelper.putHomepageInfo(map)
    @JvmStatic fun appendEnterParams(map: MutableMap<String, String>) = LinkReportHelper.putEnterInfo(map)
    @JvmStatic fun appendSeatParams(map: MutableMap<String, String>) = LinkReportHelper.putSeatInfo(map)
    @JvmStatic fun appendGuestParams(map: MutableMap<String, String>) = LinkReportHelper.putExtraInfo(map)
    @JvmStatic fun appendRequestPage(map: MutableMap<String, String>, code: Int) = LinkReportHelper.putRequestPage(map, code)
    @JvmStatic fun appendSeatLayout(map: MutableMap<String, String>, layout: String?) { if (layout != null) map["seat_layout"] = layout }
    @JvmStatic fun appendCameraParams(map: MutableMap<String, String>) { map["support_camera"] = if (LinkInRoomDataHolder.inst().supportCamera) "1" else "0" }
    @JvmStatic fun appendAudienceParams(map: MutableMap<String, String>) = LinkReportHelper.putCommonInfo(map)
}
