package app.queue

import app.card.CardBase
import app.chat.message.monitor.ItemComparator
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import message.type.MessageType
import java.util.ArrayDeque
import java.util.LinkedList

/**
 * Exactly one of boundedBuffer and dequeBuffer is created in init, chosen by bounded; the other
 * stays null for the life of the object.
 */
class MessageBuffer(val bounded: Boolean) {

    val capacity = 100
    var boundedBuffer: FixedSizePriorityQueue<CardBase<*>>? = null
    var dequeBuffer: ArrayDeque<CardBase<*>>? = null
    var paused = false

    var messages: LinkedList<CardBase<*>> = LinkedList()

    val limit = 100

    val allowedTypes =
        setOf(
            MessageType.GIFT.intType,
            MessageType.GIFT_GROUP.intType,
            MessageType.DOODLE_GIFT.intType,
            MessageType.CHAT.intType,
            MessageType.MEMBER.intType,
            MessageType.SCREEN.intType,
            MessageType.DIGG.intType,
            MessageType.LIKE_MESSAGE.intType,
            MessageType.SOCIAL.intType
        )

    val lastTimes: MutableMap<Int, Long> = mutableMapOf()
    val pendingCounts: MutableMap<Int, Pair<Long, Int>> = mutableMapOf()

    val minCount: Int
    val maxCount: Int
    val intervalMs: Long
    val fadeMs: Int

    init {

        if (bounded) {
            boundedBuffer = FixedSizePriorityQueue(capacity, ItemComparator(), false)
        } else {
            dequeBuffer = ArrayDeque(capacity)
        }

        val config = LiveConfigSettingKeys.LIVE_GAME_FLOAT_MSG_PANEL_CONFIG.value

        // minCount takes the hot-room frequency limit and maxCount the unhot-room one, both read
        // once at construction.
        minCount = config.freqLimitHotRoom
        maxCount = config.freqLimitUnhotRoom
        intervalMs = config.duplicatedCheckPeriod.toLong()
        fadeMs = config.duplicatedCheckCount

        // Keys 1 and 2 start at 0L so a first lookup finds a time instead of null.
        lastTimes[1] = 0L
        lastTimes[2] = 0L
    }

    /** The buffer in use: the bounded priority set or the plain deque. */
    val queue: MutableCollection<CardBase<*>>?
        get() = if (bounded) boundedBuffer else dequeBuffer

    fun size(): Int = queue?.size ?: 0

    fun isEmpty(): Boolean = size() == 0

    /** Takes the next card: the deque's oldest, or the bounded set's first in comparator order. */
    fun poll(): CardBase<*>? = if (bounded) boundedBuffer?.pollFirst() else dequeBuffer?.poll()

    /**
     * Adds a card; when the buffer is full the card pushed out to make room (the deque's oldest,
     * or the bounded set's loser, which may be the card itself) is returned, else null.
     */
    fun offer(card: CardBase<*>): CardBase<*>? {
        if (bounded) {
            val set = boundedBuffer ?: return null
            if (set.size < capacity) {
                set.add(card)
                return null
            }
            val before = set.last()
            return if (set.add(card) && !set.contains(before)) before else if (set.contains(card)) null else card
        }
        val deque = dequeBuffer ?: return null
        var jammed: CardBase<*>? = null
        if (deque.size >= capacity) {
            jammed = deque.poll()
        }
        deque.offer(card)
        return jammed
    }

    fun clear() {
        queue?.clear()
    }

    /** Whether the room is hot: the hot room's frequency limit applies, else the cold room's. */
    @JvmField
    var hotMode = false

    /**
     * Takes a card for the floating list: only the allowed types, none while paused; the oldest
     * card goes once the list holds its limit.
     */
    fun enqueue(card: CardBase<*>) {
        val type = card.message?.intType ?: return
        if (paused || type !in allowedTypes) {
            return
        }
        messages.add(card)
        while (messages.size > limit) {
            messages.removeFirst()
        }
    }
}
