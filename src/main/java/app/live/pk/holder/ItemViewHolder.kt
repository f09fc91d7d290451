/*
 * Row holder that keeps the item view, the click listener that the 0 and 1 tap listeners call, and
 * a mutable selected flag that starts false.
 */
package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class ItemViewHolder(itemView: View,
                     val listener: ItemClickListener) : RecyclerView.ViewHolder(itemView) {
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
    @JvmField var selected = false
    val view: View = itemView

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
