package app.live.datacenter.util

import android.content.Context
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * What the room does when its live is destroyed (RoomInteractionObserver.onEndRoom, on a full
 * teardown): the room's model stops being the current one, so later lookups without a data
 * center do not find the left room.
 */
object RedPacketInfo {
    private const val TAG = "RedPacketInfo"

    @JvmStatic
    fun onLiveDestroy(context: Context?, roomId: Long, dataCenter: DataCenter?, isLiveEnd: Boolean) {
        LogUtils.info(TAG, "live destroy room $roomId, live end: $isLiveEnd")
        val model = LiveRoomViewModel.getOrCreate(dataCenter, roomId)
        if (model != null && LiveRoomViewModel.instance === model) {
            LiveRoomViewModel.setCurrent(null)
        }
    }
}
