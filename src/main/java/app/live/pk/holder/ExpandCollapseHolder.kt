package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R

/**
 * The expand/collapse row of the PK followed-anchor list. The layout root must be a TextView.
 * A tap asks the listener to flip the list between its collapsed and its expanded form.
 */
class ExpandCollapseHolder(itemView: View, val listener: ExpandCollapseListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * The page that owns the list; it rebuilds the list with the other state.
     */
    interface ExpandCollapseListener {
        fun toggleDivider()
    }

    init {
        itemView.setOnClickListener { listener.toggleDivider() }
    }

    /**
     * Expanded shows the collapse label and arrow, collapsed the expand label and arrow.
     */
    fun bind(expanded: Boolean) {
        val button = itemView as TextView
        if (expanded) {
            button.setText(R.string.garvinia_live_user_list_collapse_title)
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.garvinia_ic_pk_userlist_title_collapse, 0)
        } else {
            button.setText(R.string.garvinia_anchor_link_expand_unavailable_followed_anchor)
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.garvinia_ic_pk_userlist_title_expand, 0)
        }
    }
}
