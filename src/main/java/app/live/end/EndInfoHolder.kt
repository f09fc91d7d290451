/*
 * Pairs a live-end info message with an optional DataCenter.
 */
package app.live.end

import app.live.chatroom.proto.LiveEndInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class EndInfoHolder(
    @JvmField
    val endInfo: LiveEndInfo,
    @JvmField
    val dataCenter: DataCenter?,
)
