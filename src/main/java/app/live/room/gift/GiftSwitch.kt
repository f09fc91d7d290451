package app.live.room.gift

import app.live.room.LiveRoomViewModel

/**
 * Whether gifts are on in the current room (RedPacketWidget.setup, which
 * skips the red packet when gifts are off): it reads the room's auth status the way
 * RoomGiftViewModel.isGiftEnabled does, so gifts count as on while no room or auth status is known.
 */
object GiftSwitch {

    @JvmStatic
    fun enableGift(): Boolean {
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        return room == null || room.roomAuthStatus == null || room.roomAuthStatus.isEnableGift
    }
}
