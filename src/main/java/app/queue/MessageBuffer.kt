/*
 * Holds chat cards waiting for display, plus throttling limits read from the game float-panel
 * config. The constructor flag picks exactly one backing store: a FixedSizePriorityQueue ordered
 * by ItemComparator when bounded, otherwise an ArrayDeque. The other store stays null.
 */
package app.queue

import app.card.CardBase
import app.chat.message.monitor.ItemComparator
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import message.type.MessageType
import java.util.ArrayDeque
import java.util.LinkedList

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

    /**
     * The config is read once here, so later setting changes do not affect an existing buffer.
     */
    init {

        if (bounded) {
            boundedBuffer = FixedSizePriorityQueue(capacity, ItemComparator(), false)
        } else {
            dequeBuffer = ArrayDeque(capacity)
        }

        val config = LiveConfigSettingKeys.LIVE_GAME_FLOAT_MSG_PANEL_CONFIG.value

        // The hot-room limit goes into minCount and the unhot-room limit into maxCount. fadeMs
        // takes the duplicated-check count.
        minCount = config.freqLimitHotRoom
        maxCount = config.freqLimitUnhotRoom
        intervalMs = config.duplicatedCheckPeriod.toLong()
        fadeMs = config.duplicatedCheckCount

        // Keys 1 and 2 start at 0, so reads for them always find an entry.
        lastTimes[1] = 0L
        lastTimes[2] = 0L
    }
}
