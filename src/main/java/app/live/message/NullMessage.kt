/*
 * Implements PriorityMessage with no content: no queue info, not immediate, an empty description
 * and a receive time of 0.
 */
package app.live.message

import app.calnevio.PriorityMessage

class NullMessage : PriorityMessage {
    override fun getPriorityInfo(): QueueInfo? {
        return null
    }

    override fun isImmediate(): Boolean {
        return false
    }

    override fun getDescription(): String {
        return ""
    }

    override fun getReceiveTime(): Long {
        return 0
    }

    /**
     * Discards the value, so getReceiveTime still returns 0 afterwards.
     */
    override fun setReceiveTime(receiveTime: Long) {}
}
