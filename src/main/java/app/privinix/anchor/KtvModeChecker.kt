package app.privinix.anchor

import app.live.device.DeviceScoreHelper
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

/** Which KTV modes the current room and device allow. */
object KtvModeChecker {

    /** The full (multi-singer) KTV panel is for the room's KTV host, in a room with its data. */
    @JvmStatic
    fun canShowKtvPanel(center: DataCenter?): Boolean =
        center != null && LiveRoomViewModel.getOrCreate()?.isCurUserIsKtvHost?.value == true

    /** Multi-singer KTV needs a device that has not scored below zero (unknown counts as fine). */
    @JvmStatic
    fun isKtvPerformanceOk(): Boolean = DeviceScoreHelper.getDeviceScore(true) >= 0f
}
