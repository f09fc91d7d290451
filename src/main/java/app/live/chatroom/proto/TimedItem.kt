/*
 * Read-only contract for an item with a start time and an end time.
 */
package app.live.chatroom.proto

interface TimedItem {
    /** 开始时间 */
    val startTime: Long
    /** 结束时间 */
    val endTime: Long
}
