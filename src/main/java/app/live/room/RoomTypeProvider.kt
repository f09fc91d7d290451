/*
 * Single-method contract reporting the live room's type as an integer.
 */
package app.live.room

/**
 * @Description 直播间类型信息提供者
 */
interface RoomTypeProvider {
    fun getRoomType(): Int
}
