package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that only exposes its item view as rootView.
 */
class RootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView = itemView
}
