package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that only exposes its item view as rootView.
 */
class RootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView = itemView

    /** The title row's item view is a TextView (garvinia_item_interact_title). */
    fun setTitle(title: String?) {
        (rootView as TextView).text = title
    }
}
