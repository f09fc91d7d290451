package app.common.util

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Whether the room held by [dataCenter] ("data_room") is still live: a room with an id that has
 * not finished. Written for FullVideoButtonLayer, which shows its button only then.
 */
fun isLiveSessionActive(dataCenter: DataCenter): Boolean {
    return dataCenter.isRoomValid() && !dataCenter.room().isFinish
}
