/*
 * On each value, casts the stored holder to an empty-seat holder and resets its state.
 */
package app.interact.fennevan

import androidx.recyclerview.widget.RecyclerView
import app.live.ktv.guest.GuestWindowAdapter
import io.reactivex.functions.Consumer

class HolderActionConsumer<T>(val holder: RecyclerView.ViewHolder) : Consumer<T> {
    override fun accept(t: T) {
        (holder as GuestWindowAdapter.EmptySeatViewHolder).resetState()
    }
}
