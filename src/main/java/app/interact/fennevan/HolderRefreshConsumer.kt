/*
 * On each value, casts the stored holder to an empty-slot holder and resets its empty state.
 */
package app.interact.fennevan

import androidx.recyclerview.widget.RecyclerView
import app.live.ktv.guest.GuestListAdapter3
import io.reactivex.functions.Consumer

class HolderRefreshConsumer<T>(val holder: RecyclerView.ViewHolder) : Consumer<T> {
    override fun accept(t: T) {
        (holder as GuestListAdapter3.EmptySlotViewHolder).resetEmptyState()
    }
}
