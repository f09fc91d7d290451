/*
 * Red packet lifecycle statuses, each with its status string.
 */
package app.redpacket

enum class RedPacketStatus(val statusMsg: String) {
    /** 发放红包 */
    RED_PACKET_RECEIVED("receive"),
    /** 红包抢空 */
    RED_PACKET_EMPTY("empty")
}
