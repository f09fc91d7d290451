/*
 * Carries the identifiers and text of one report, with every field nullable so callers pass only
 * what a given report scene has; equality and copy come from the data class.
 */
package app.live.entry

import com.meituan.robust.ChangeQuickRedirect

data class IotReportParams(
    val roomID: Long?,
    val curRoomID: Long?,
    val secAnchorID: String?,
    val reportScene: String?,
    val targetAudienceID: String?,
    val secTargetAudienceID: String?,
    val reportOwnerID: Long?,
    val reportObjectID: Long?,
    val msgID: Long?,
    val chatType: Int?,
    val secReportedUserID: String?,
    val content: String?
) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
