/*
 * A list row that shows one text and asks its listener to refresh the items when clicked. A null
 * listener makes the click do nothing, and a null text keeps the old text.
 */
package app.live.anchorlink.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ExpandButtonViewHolder(itemView: View, val listener: RandomMatchListener?) : RecyclerView.ViewHolder(itemView) {

    interface RandomMatchListener {
        fun refreshItems()
    }

    init {
        itemView.setOnClickListener { listener?.refreshItems() }
    }

    fun bind(text: String?) {
        if (text != null) {
            (itemView as TextView).text = text
        }
    }
}
