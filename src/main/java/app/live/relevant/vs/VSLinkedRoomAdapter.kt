/*
 * Shows up to three linked rooms as LinkedRoomViewHolder entries. updateData drops null rooms and
 * diffs the new list against a snapshot of the old one. It then swaps the backing list before
 * dispatching the diff, so notifications match the stored data. Both the adapter and the diff
 * callback cap sizes at three, so rooms past the third are stored but never shown or compared.
 */
package app.live.relevant.vs

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomNode

class VSLinkedRoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val linkedRooms = mutableListOf<VSLinkedRoomNode>()

    // At most three linked rooms are shown.
    override fun getItemCount(): Int {
        return linkedRooms.size.let { if (it > 3) 3 else it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LinkedRoomViewHolder.newInstance(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LinkedRoomViewHolder).bind(linkedRooms[position], itemCount)
    }

    /**
     * Replaces the rooms with the given ones (null entries dropped) and dispatches the changes
     * that LinkedRoomDiffCallback finds.
     */
    fun updateData(rooms: List<VSLinkedRoomNode?>) {
        val newRooms = rooms.filterNotNull()
        // The old rooms are copied with toList because linkedRooms is cleared next; the callback
        // takes the new list first.
        val diff = DiffUtil.calculateDiff(LinkedRoomDiffCallback(newRooms, linkedRooms.toList()))
        linkedRooms.clear()
        linkedRooms.addAll(newRooms)
        diff.dispatchUpdatesTo(this)
    }

    class LinkedRoomDiffCallback(
        private val newList: List<VSLinkedRoomNode>,
        private val oldList: List<VSLinkedRoomNode>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size.let { if (it > 3) 3 else it }
        }

        override fun getNewListSize(): Int {
            return newList.size.let { if (it > 3) 3 else it }
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].roomId == oldList[oldItemPosition].roomId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match only when both owners' medium avatars compare equal by equalsOnlyUri.
            // A missing owner or avatar on the old side counts as changed, so that entry is
            // rebound.
            return oldList[oldItemPosition].run {
                owner?.avatarMedium?.equalsOnlyUri(
                    newList[newItemPosition].owner?.avatarMedium
                ) == true
            }
        }
    }
}
