/*
 * Routes gift messages into four sorted sets by kind and drains them in a fixed priority order,
 * notifying listeners after each insert. Each set is a TreeSet, so order within a set and the
 * dropping of duplicates come from how GiftMessage compares. put stamps sortTime with the current
 * time before adding.
 */
package app.gift.queue

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.live.message.ReplyMessage
import java.util.TreeSet

class PriorityMsgQueue : MsgQueue<GiftMessage> {
    private val highPriorityMsgs = TreeSet<GiftMessage>() // 回复
    private val ownerMsgs = TreeSet<GiftMessage>()
    private val pinnedMsgs = TreeSet<GiftMessage>() // 免费礼物
    private val normalMsgs = TreeSet<GiftMessage>() // 普通礼物

    private var listeners: MutableList<MsgListener> = mutableListOf()

    override fun addListener(l: MsgListener) {
        if (!listeners.contains(l)) listeners.add(l)
    }

    override fun clear() {
        highPriorityMsgs.clear()
        ownerMsgs.clear()
        pinnedMsgs.clear()
        normalMsgs.clear()
    }

    override fun pollFirst(): GiftMessage? {
        // Poll order is reply, then free, then group, then normal, which differs from the order of
        // checks in put.
        return when {
            highPriorityMsgs.size > 0 -> highPriorityMsgs.pollFirst()
            pinnedMsgs.size > 0 -> pinnedMsgs.pollFirst()
            ownerMsgs.size > 0 -> ownerMsgs.pollFirst()
            normalMsgs.size > 0 -> normalMsgs.pollFirst()
            else -> null
        }
    }

    override fun put(model: GiftMessage) {
        model.sortTime = System.currentTimeMillis()
        // The first match wins: for example, a free gift that has a group message goes to
        // ownerMsgs, not pinnedMsgs.
        when {
            model.message is ReplyMessage -> highPriorityMsgs.add(model)
            model.getGroupMessage() != null -> ownerMsgs.add(model)
            model.isFree -> pinnedMsgs.add(model)
            else -> normalMsgs.add(model)
        }
        triggerNewMessageArrived()
    }

    override fun putFirst(model: GiftMessage) {
        // Adding at the front is unsupported here, so callers must use put.
        throw IllegalStateException("not support this function")
    }

    override fun size(): Int {
        return highPriorityMsgs.size + ownerMsgs.size + pinnedMsgs.size + normalMsgs.size
    }

    private fun triggerNewMessageArrived() {
        listeners.forEach {
            it.onNewMessage()
        }
    }
}
