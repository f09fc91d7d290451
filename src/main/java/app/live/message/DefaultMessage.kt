/*
 * Gives StreamMessage implementations a base in which every timing and routing setter discards its
 * value and every getter returns 0 or false, so a subclass overrides only what it actually tracks.
 */
package app.live.message

import app.live.stream.StreamMessage

abstract class DefaultMessage : StreamMessage {
    override fun setReceiveTime(receiveTime: Long) {}

    override fun setDecodeStartTime(decodeStartTime: Long) {}

    override fun setDecodeEndTime(decodeEndTime: Long) {}

    override fun setEnqueueDispatchTime(enqueueDispatchTime: Long) {}

    override fun setConsumeTime(consumeTime: Long) {}
    /**
     * Returns 0 for every instance, so message ids from this base never tell two messages apart.
     */
    override fun getMessageId(): Long {
        return 0
    }

    override fun setHttpSendTime(httpSendTime: Long) {}

    override fun setMessageMethod(messageMethod: String) {}

    override fun setIsInsert(insert: Boolean) {}
    override fun getDelayDispatchMs(): Long {
        return 0
    }

    override fun getMessageFrom(): Int {
        return 0
    }

    override fun needMonitor(): Boolean {
        return false
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getGeneralMessageType(): Int {
        return 0
    }
}
