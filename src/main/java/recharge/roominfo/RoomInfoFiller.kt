/*
 * Copies the current room's id and owner id into a parameter map as text, and logs the outcome of
 * loading the cash exchange list.
 */
package recharge.roominfo

import app.core.ServiceLocator
import app.live.recharge2.ChargeDeal
import app.logging.LogUtils
import com.bytedance.android.live.room.IRoomService
import java.util.HashMap

/**
 * 房间信息填充器
 * 从 ServiceLocator 获取当前房间信息并填充到参数 Map 中
 */
object RoomInfoFiller {
    fun fillRoomInfo(map: HashMap<String, Any>) {
        val imRoomService = ServiceLocator.getService(IRoomService::class.java) as IRoomService?
        val room = imRoomService?.currentRoom
        // With no room service or no current room, the value stored is the text "null", not an
        // absent key.
        map["room_id"] = room?.id.toString()

        val roomForUser = ServiceLocator.getService(IRoomService::class.java) as IRoomService?
        val currentRoom = roomForUser?.currentRoom
        map["anchor_id"] = currentRoom?.ownerUserId.toString()
    }

    fun fillIncomeExChange(deals: List<ChargeDeal>?) {
        // A null list is logged as size 0.
        LogUtils.info("RoomInfoFiller", "cash exchange list loaded: " + (deals?.size ?: 0))
    }

    fun fillIncomeExChange2(throwable: Throwable?) {
        LogUtils.errorThrowable("RoomInfoFiller", throwable)
    }
}
