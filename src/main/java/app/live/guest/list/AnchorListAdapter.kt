/*
 * Shows the avatars of at most two anchors from the caller-filled anchors list, creating and
 * binding each row through AnchorViewHolder. Callers change anchors, then apply the result of
 * AnchorDiffCallback, which compares the old and new lists capped to the same two items. Rows
 * whose user stays put while the list's last index moves get payload 898, and the adapter then
 * only updates that row's enabled state. Any other change triggers a full bind.
 */
package app.live.guest.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User

class AnchorListAdapter : RecyclerView.Adapter<AnchorViewHolder>() {
    val anchors = mutableListOf<User>()

    // 最多显示两个
    override fun getItemCount(): Int {
        // Example: five anchors give a count of 2, and an empty list gives 0.
        val size = anchors.size
        return if (size > 2) 2 else size
    }

    override fun onBindViewHolder(holder: AnchorViewHolder, position: Int) {
        val user = anchors[position]
        // Passes the capped count, so the holder can tell which row is last among the rows
        // actually shown.
        val size = itemCount
        holder.bind(user, position, size)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): AnchorViewHolder = AnchorViewHolder.from(parent)

    override fun onBindViewHolder(holder: AnchorViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, such as a first bind or a change with no
        // payload.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position)
        }else{
            // 898：只刷新头像的启用状态
            if(payloads[0] == 898){
                holder.updateEnabledState(position,itemCount)
            }
        }
    }

    /**
     * The constructor takes the new list first and the old list second. Callers must keep that
     * order.
     */
    class AnchorDiffCallback(
            private val newList: List<User>,
            private val oldList: List<User>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            val size = oldList.size
            return if (size > 2) 2 else size
        }

        override fun getNewListSize(): Int {
            val size = newList.size
            return if (size > 2) 2 else size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A user who moves to another index counts as a removal plus an insertion, not as a
            // move.
            return oldItemPosition == newItemPosition && newList[newItemPosition] == oldList[oldItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem.id != newItem.id){
                return false
            }
            // Example: old [A,B] becomes new [A]. A stays at index 0, but index 0 becomes the last
            // index (0 == 1-1), so A counts as changed.
            if(oldItemPosition == oldListSize-1 && newItemPosition != newListSize -1){
                return false
            }
            if(oldItemPosition != oldListSize -1 && newItemPosition == newListSize -1){
                return false
            }

            return true
        }

        /**
         * DiffUtil asks for this only for rows that pass areItemsTheSame but fail
         * areContentsTheSame. Here that means the last-index cases above, so 898 is returned.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem.id != newItem.id){
                return null
            }
            if(oldItemPosition == oldListSize-1 && newItemPosition != newListSize -1){
                return 898
            }
            if(oldItemPosition != oldListSize -1 && newItemPosition == newListSize -1){
                return 898
            }

            return null

        }

    }
}
