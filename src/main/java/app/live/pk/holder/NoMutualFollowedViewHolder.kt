package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The prompt row shown when the anchor has no mutually followed anchor; its text is the layout's.
 */
class NoMutualFollowedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The row carries no data: its one caller passes null and the layout's text stays.
     */
    fun bindData(data: Any?) {
    }
}
