/*
 * Keeps an ordered list of tray messages built from incoming gift and reply messages, and offers
 * the head of that list to up to two listeners. addMessage converts a message through the factory,
 * places it with insertSorted, and then tries the head with processQueueHead(0). A head leaves the
 * list only when a listener consumes it; otherwise it stays and blocks everything behind it. The
 * list and listeners are plain instance state with no locking, reached through a lazily created
 * shared instance.
 */
package app.gift.tray2

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import app.gift.message.MessageComparator
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as TrayMessage
import app.gift.tray.BasicMessage
import app.gift.tray.FlaggedMessage
import g.a.a.a.a.n.b.p.message.GiftMessageFactory
import app.calnevio.MessageConsumer
import app.calnevio.PriorityMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage

class MessageQueue2 {

    /**
     * Order kept by insertSorted: reply and BasicMessage entries first, then free entries, then
     * paid entries by descending count; an equal count goes after existing ones.
     */
    val messageQueue = ArrayList<TrayMessage>()
    /**
     * A null listener counts as refusing every message.
     */
    var primaryListener: MessageConsumer? = null
    var secondaryListener: MessageConsumer? = null
    val giftTrayAdapter = GiftMessageFactory()

    fun reset() {
        primaryListener = null
        secondaryListener = null
        clear()
    }

    fun clear() {
        messageQueue.clear()
    }

    fun addMessage(msg: PriorityMessage,owner: User?) {
        if (msg is GiftMessage) {
            if (msg.gift == null) {
                // An unknown gift id returns early, so nothing is queued and the head is not
                // retried.
                msg.gift = GiftManager.inst().findGiftById(msg.giftId)?:return
            }
            // Status 4 drops the message before conversion.
            if(msg.status == 4){
                return
            }
            val basicGift = msg.gift!!
            // The last argument is false only for giftType 2.
            val trayMessage = giftTrayAdapter.createGiftMessage(msg, basicGift,owner, if (basicGift.giftType == 2) false else true)
            insertSorted(trayMessage)
        }else if(msg is ReplyMessage){
            val trayMessage = giftTrayAdapter.createSimpleMessage(msg,owner)
            insertSorted(trayMessage)
        }
        // Runs even for message types that were not queued.
        processQueueHead(0)
    }

    fun insertSorted(trayMessage: TrayMessage) {
        // Overwritten on every insert, so it records insertion time, not send time.
        trayMessage.sortTime = System.currentTimeMillis()
        if (messageQueue.isEmpty()) {
            messageQueue.add(trayMessage)
            return
        }
        when {
            trayMessage.message is ReplyMessage -> {
                for (i in messageQueue.indices) {
                    val msg = messageQueue[i]
                    if (msg.message !is ReplyMessage && msg !is BasicMessage) {
                        messageQueue.add(i, trayMessage)
                        return
                    }
                }
                messageQueue.add(trayMessage)
            }
            trayMessage.isFree -> {
                for (i in messageQueue.indices) {
                    val msg = messageQueue[i]
                    when {
                        msg.message is ReplyMessage || msg is BasicMessage -> {
                        }
                        !msg.isFree -> {
                            messageQueue.add(i, trayMessage)
                            return
                        }
                        //免费礼物中比较count
                        MessageComparator.isSameMessage(msg, trayMessage).not() && trayMessage.count > msg.count -> {
                            messageQueue.add(i, trayMessage)
                            return
                        }
                    }
                }
                messageQueue.add(trayMessage)
            }
            else -> {
                for (i in messageQueue.indices) {
                    val msg = messageQueue[i]
                    when {
                        msg.message is ReplyMessage || msg.isFree || msg is BasicMessage -> {
                        }
                        // Paid example: counts [5,3] plus a new 4 becomes [5,4,3].
                        trayMessage.count > msg.count -> {
                            messageQueue.add(i, trayMessage)
                            return
                        }
                    }
                }
                messageQueue.add(trayMessage)
            }
        }
    }

    /**
     * A BasicMessage head is offered only when mode is 2, so calls from addMessage (mode 0) leave
     * it waiting.
     */
    fun processQueueHead(mode: Int) {
        if (messageQueue.size > 0) {
            var isConsumed = false
            val head = messageQueue.get(0)
            val replaced: BasicMessage?
            if (head is BasicMessage) {
                if (mode != 2) {
                    return
                }
                isConsumed = primaryListener?.consume(head)?:false
                if (isConsumed) {
                    // 再次检查队列状态，避免重复处理同一个元素
                    if (messageQueue.size > 0 && messageQueue.get(0) == head) {
                        messageQueue.removeAt(0)
                        processQueueHead(0) // 继续处理下一个元素
                        return
                    }
                    return
                }
                replaced = null
            } else if (head is FlaggedMessage) {
                // A flagged head needs both listeners. If both accept, it is swapped in place for
                // a BasicMessage with the same giftId and roomId, which then waits for mode 2. If
                // only the primary accepts, it is dropped and the next head is tried. If the
                // primary refuses, it stays.
                isConsumed = primaryListener?.consume(head)?:false
                if (isConsumed) {
                    isConsumed = secondaryListener?.consume(head)?:false
                    replaced = if (isConsumed) {
                        BasicMessage(head.giftId, head.roomId)
                    } else {
                        // 如果消费失败，再次检查队列状态，避免重复处理同一个元素
                        if (messageQueue.size > 0) {
                            messageQueue.removeAt(0)
                            processQueueHead(0) // 继续处理下一个元素
                        }
                        return
                    }
                } else {
                    return
                }
            } else {
                // Ordinary heads are removed once consumed, but the next head is not tried in this
                // call.
                isConsumed = primaryListener?.consume(head)?:false
                replaced = null
            }
            
            if (isConsumed && messageQueue.size > 0) {
                messageQueue.removeAt(0)
                replaced?.let {
                    messageQueue.add(0, it)
                }
            }
        }
    }

    companion object {
        /**
         * One shared queue, created under a lock on first access.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MessageQueue2() }
    }
}
