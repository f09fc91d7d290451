/*
 * Carries the avatar modes a mode cell can offer, the mode currently chosen and an audit status;
 * only selectMode can be reassigned.
 */
package app.interact.panel

import app.live.avatar.AuditStatus
import live.digitavatar.AvatarType
import com.meituan.robust.ChangeQuickRedirect

class VideoShowExtra constructor(
    val supportModes: Array<AvatarType>,
    var selectMode: AvatarType,
    val auditStatus: AuditStatus
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
