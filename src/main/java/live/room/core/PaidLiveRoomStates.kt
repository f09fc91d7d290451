package live.room.core

import android.os.Bundle
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Delivery state of a paid room, from the room's paid-live data: the delivery status and whether
 * the delivery tip is to be shown. A missing room gives room id "0", which the paid business
 * treats as no room.
 */
fun RoomIdentity.Companion.getInstance(room: Room?, arguments: Bundle?): RoomIdentity {
    val paidData = room?.paidLiveData
    return RoomIdentity(
        roomId = (room?.id ?: 0L).toString(),
        anchorRoomType = paidData?.delivery ?: 0,
        isReplay = paidData?.showDeliveryTip ?: false
    )
}

/**
 * Trial-watch state of a paid room: whether trial time is left, and the trial duration the server
 * granted.
 */
fun RoomInfo.Companion.getInstance(room: Room?): RoomInfo {
    val duration = room?.paidLiveData?.duration ?: 0L
    return RoomInfo(
        roomId = (room?.id ?: 0L).toString(),
        isAnchor = duration > 0,
        startTime = duration
    )
}
