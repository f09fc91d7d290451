/*
 * Singleton queue of pending gift messages. The list keeps display order, and the key map lets a
 * later message with the same key merge into the queued entry or flush it. Callers pass messages
 * to submit, which merges them, sends private ones to sink, or calls enqueue; enqueue may put the
 * current user's messages first and may then evict one entry. peek reads the head without removing
 * it, and remove and clear update the list and the map together.
 */
package app.gift.tray

import app.core.ServiceLocator
import app.gift.danmaku.callback.GiftEventListener
import g.a.a.a.a.n.b.p.message.GiftMessageFactory
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.calnevio.MessagePriorityManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils
import java.util.LinkedHashMap
import java.util.LinkedList

object MessageQueue2 {
    /**
     * Read once from settings when the object is first used; it may be null and is passed to
     * compareWithInt with the queue size.
     */
    val maxQueueSize: Int? = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.value
    val queue = LinkedList<GiftMessage>()
    val messagesByKey = LinkedHashMap<String, GiftMessage>()
    /**
     * Receives onSendGift for private messages that leave through submit; while it is null, those
     * calls are skipped.
     */
    var sink: GiftEventListener? = null

    fun enqueue(message: GiftMessage) {
        if (PatchProxy.proxy(arrayOf(message),
            this,
            changeQuickRedirect,
            false,
            65414).isSupported) return
        val selfFirstResult: PatchProxyResult = PatchProxy.proxy(arrayOf(message),
            this,
            changeQuickRedirect,
            false,
            65418)
        // True only when the setting is on and the message's user id equals the current user id; a
        // message with no user is not treated as self.
        val selfFirst =
            if (selfFirstResult.isSupported) selfFirstResult.result as Boolean
            else
                if (LiveUtils.getSettingValue(
                    LiveSettingKeys.LIVE_ENABLE_NORMAL_GIFT_AND_BARRAGE_SELF_FIRSTLY,
                        "LiveSettingKeys.LIVE_ENA\u2026_AND_BARRAGE_SELF_FIRSTLY",
                        "LiveSettingKeys.LIVE_ENA\u2026ARRAGE_SELF_FIRSTLY.value") as Boolean) {
                    val user = message.user
                    user != null && user.id ==
                        ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
                }
                else false

        // Self-first messages go to index 0, so the next peek returns them before older entries.
        if (selfFirst) queue.add(0, message) else queue.add(message)
        messagesByKey[message.key] = message
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65412).isSupported) {
            var message2: GiftMessage? = null
            if (LiveUtils.compareWithInt(maxQueueSize, "mMessageQueueMaxSize", queue.size) > 0) {
                // Evict the first message not sent by the current user, else the head.
                message2 = queue[0]
                // Example: for queue [self A, other B, self C], B is evicted; if every entry
                // belongs to the current user, the head stays the choice.
                for (item in queue) {
                    val user = item.user
                    if (user == null || user.id !=
                        ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
                        message2 = item
                        break
                    }
                }
            }
            message2?.let {
                // The entry leaves both the map and the list, so submit cannot find a key whose
                // message is gone.
                if (queue.contains(it)) {
                    messagesByKey.remove(it.key)
                    queue.remove(it)
                }
            }
        }
    }

    fun clear() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65413).isSupported) {
            queue.clear()
            messagesByKey.clear()
            MessagePriorityManager.getInstance().busy = false
        }
    }

    fun submit(message: GiftMessage) {
        if (!PatchProxy.proxy(arrayOf(message),
            this,
            changeQuickRedirect,
            false,
            65415).isSupported) {
            // A public queued entry absorbs the new message: a private arrival makes it private
            // and copies its description and group gift info, and a public one is merged with
            // mergeFrom. Example: public A and then private B, both with key k, leave A queued and
            // marked private; a later C with key k sends A to sink, drops k from the map, and
            // enqueues C if C is public and its sequence differs from A's.
            if (messagesByKey.containsKey(message.key)) {
                var message2 = messagesByKey[message.key]
                if (message2 != null && !message2.isPrivate) {
                    if (message.isPrivate) {
                        message2.isPrivate = true
                        message2.description = message.description
                        message2.message = message.groupGiftInfo
                    } else if (message2 != null) {
                        message2.mergeFrom(message)
                    }
                } else {
                    message2?.let { msg ->
                        messagesByKey.remove(msg.key)
                        sink?.onSendGift(msg.user, msg.description, msg.roomId, msg.groupGiftInfo, msg.totalCount)
                    }
                    if (!message.isPrivate &&
                        (message2 == null || message.sequence != message2.sequence)) enqueue(message)
                }
            } else if (!message.isPrivate) {
                enqueue(message)
            } else sink?.onSendGift(message.user, message.description, message.roomId, message.groupGiftInfo, message.totalCount)
        }
    }

    fun remove(message: GiftMessage) {
        if (!PatchProxy.proxy(arrayOf(message),
            this,
            changeQuickRedirect,
            false,
            65420).isSupported) {
            queue.remove(message)
            messagesByKey.remove(message.key)
        }
    }

    val dispatcher = GiftMessageFactory()
    /**
     * Returns the head, or null when the queue is empty; the entry stays queued until remove or
     * eviction takes it out.
     */
    fun peek(): GiftMessage? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(),
            this,
            changeQuickRedirect,
            false,
            65409)
        return if (result.isSupported) {
            result.result as GiftMessage?
        } else if (queue.size <= 0) {
            null
        } else queue[0]
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
