/*
 * Holds the inputs for an end-of-live screen, all defaulted so that callers can pass only what
 * they need.
 */
package app.live.end

import android.os.Bundle
import app.live.chatroom.proto.LiveEndInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class LiveEndParams(
    val enabled: Boolean = false,
    val tag: String? = "",
    val endInfo: LiveEndInfo = LiveEndInfo(),
    val dataCenter: DataCenter? = null,
    val arguments: Bundle? = null,
)
