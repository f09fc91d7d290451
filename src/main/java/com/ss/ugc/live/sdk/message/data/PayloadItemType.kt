/*
 * Maps the string tags of payload items to a fixed set of kinds, with a reverse lookup from tag to
 * kind.
 */
package com.ss.ugc.live.sdk.message.data

enum class PayloadItemType(val type: String) {
    PAYLOAD_TYPE_CLOSE("close"),
    PAYLOAD_TYPE_ACK("ack"),
    PAYLOAD_TYPE_MSG("msg"), //IM消息的标志
    PAYLOAD_TYPE_HEARTBEAT("hb"), //心跳
    PAYLOAD_TYPE_HOST_ACK("frontier_ack"),
    PAYLOAD_TYPE_UPLINK("uplink_im_gateway"),
    PAYLOAD_TYPE_UNKNOW("unknow");

    companion object {
        @JvmStatic
        fun of(type: String): PayloadItemType {
            // Matches on exact tag strings, so any unlisted or differently cased tag becomes
            // PAYLOAD_TYPE_UNKNOW instead of throwing.
            return when (type) {
                "close" -> PAYLOAD_TYPE_CLOSE
                "ack" -> PAYLOAD_TYPE_ACK
                "msg" -> PAYLOAD_TYPE_MSG
                "hb" -> PAYLOAD_TYPE_HEARTBEAT
                "frontier_ack" -> PAYLOAD_TYPE_HOST_ACK
                "uplink_im_gateway" -> PAYLOAD_TYPE_UPLINK
                else -> PAYLOAD_TYPE_UNKNOW
            }
        }
    }
}
