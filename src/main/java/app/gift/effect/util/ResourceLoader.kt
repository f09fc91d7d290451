package app.gift.effect.util

import app.logging.LogUtils

/**
 * Traces a gift effect from its message to its play: each step with the ids (or times) it
 * concerns, written to the log under one tag.
 */
object ResourceLoader {
    private const val TAG = "GiftResourceTrace"

    @Suppress("EnumEntryName")
    enum class LoadEvent {
        receive_message,
        consume_message,
        consume_effect_message,
        load_resource_success,
        playcontroller_start,
        playcontroller_end,
    }

    /** One step of [event], with its ids or times in the caller's order. */
    @JvmStatic
    fun report(event: LoadEvent, vararg values: Any?) {
        LogUtils.info(TAG, event.name + " " + values.joinToString(","))
    }
}
