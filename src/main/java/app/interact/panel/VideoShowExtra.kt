package app.interact.panel

import app.live.avatar.AuditStatus
import com.bytedance.android.live.liveinteract.digitavatar.videoavatar.VideoShowMode
import com.meituan.robust.ChangeQuickRedirect

/**
 * State for the show-mode item. selectMode can change; supportModes and auditStatus are fixed at
 * construction.
 */
class VideoShowExtra constructor(
    val supportModes: Array<VideoShowMode>,
    var selectMode: VideoShowMode,
    val auditStatus: AuditStatus
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
