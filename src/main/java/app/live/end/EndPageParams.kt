/*
 * Immutable bundle of the entry source, data center, enabled flag and rank info for the end page.
 */
package app.live.end

import app.live.chatroom.proto.EndingPageAnchorInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class EndPageParams(
    val enterFrom: String,
    val dataCenter: DataCenter?,
    val enabled: Boolean,
    val rankInfo: EndingPageAnchorInfo?,
)
