/*
 * Turns each new song list for one room into the songs that should get atmosphere requests. It
 * releases the subscriptions of songs that left the list and keeps the list in pendingItems for
 * the next call.
 */
package app.atmosphere.segments

import app.event.value.Option2
import app.event.value.getOrNull
import app.live.message.AccompanimentSong

class ListDiffFunction(
    private val manager: AtmosphereManager,
    private val roomId: Long
) : io.reactivex.functions.Function<Option2<*>, List<AccompanimentSong>> {

    override fun apply(option: Option2<*>): List<AccompanimentSong> {
        var newItems = option.getOrNull() as Iterable<AccompanimentSong>?

        // Clean up released segments
        val releasedItems = manager.pendingItems.filterNot { pending ->
            newItems?.any { it.songDetail.id == pending.songDetail.id } ?: false
        }
        synchronized(manager.subscriptions) { releasedItems.forEach { manager.subscriptions[roomId]?.remove(it.songDetail.id) } }

        // Items not pending yet; if there are none, fall back to items without a subscription
        newItems = option.getOrNull() as Iterable<AccompanimentSong>?
        var filtered = newItems?.filterNot { item -> manager.pendingItems.any { it.songDetail.id == item.songDetail.id } }
        // Release runs first, so freed slots count here. For example, with pending [A, B] and new
        // [A, B] there are no new songs; if the room holds only A, the fallback returns [B]. A
        // null list releases every pending song and returns an empty list.
        if (filtered != null && filtered.isEmpty() && ((manager.subscriptions[roomId]?.size ?: 0) < 2)) {
            filtered = newItems?.filterNot { item -> manager.subscriptions[roomId]?.containsKey(item.songDetail.id) == true }
        }

        return (filtered ?: emptyList()).also {
            manager.pendingItems.clear()
            (option.getOrNull() as Iterable<AccompanimentSong>?)?.let { manager.pendingItems.addAll(it) }
        }
    }
}
