package app.common.util

import app.live.room.VsPlayerContext
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * True while the room of this data center plays a VS programme (first show, live or video); the
 * talk-room feedback resets the talk instead of updating the guest permission then.
 */
fun DataCenter.isVsMode(): Boolean = VsPlayerContext.findByCenter(this)?.isVsActive() == true
