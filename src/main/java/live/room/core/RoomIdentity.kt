package live.room.core

/**
 * RoomIdentity
 * @param roomId 房间id
 * @param anchorRoomType 房间类型
 * @param isReplay 是否是回播
 */
class RoomIdentity(
    val roomId: String = "0",
    val anchorRoomType: Int = 0,
    val isReplay: Boolean = true
) {
    /**
     * This empty companion exists so extension members can be attached to the type; roomId
     * defaults to "0" and isReplay defaults to true.
     */
    companion object
}
