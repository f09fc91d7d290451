package live.room.core

/**
 * 房间基本信息
 * @param roomId 房间id
 * @param startTime 开播的时间
 */
class RoomInfo(
    val roomId: String = "0",
    val isAnchor: Boolean = false,
    val startTime: Long = 0
) {
    /**
     * This empty companion exists for extensions; a default RoomInfo has roomId "0" and startTime
     * 0.
     */
    companion object
}
