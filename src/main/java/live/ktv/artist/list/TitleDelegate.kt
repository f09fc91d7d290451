/*
 * Renders a section title with an optional more link: the override of c inflates the row and
 * attaches a debounced click handler, built from this delegate, to the more view only, and bind
 * stores the TitleInfo on that view's tag.
 */
package live.ktv.artist.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import app.artist.model.TitleInfo
import app.ui.util.debounceClick
import u.a.a.c

class TitleDelegate : c<TitleInfo, TitleDelegate.TitleViewHolder>() {

    var onTitleClick: ((TitleInfo) -> Unit)? = null

    override fun a(holder: TitleViewHolder, item: TitleInfo) {
        holder.bind(item)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val itemView = inflater.inflate(R.layout.garvinia_ktv_text_item_view, parent, false)
        // The non-null assertion throws at row creation if the layout lacks this view.
        itemView.findViewById<TextView>(R.id.garvinia_ktv_text_item_more)!!
            .setOnClickListener(debounceClick(onClick = TitleClickHandler(this)))
        return TitleViewHolder(itemView)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById<TextView>(R.id.garvinia_ktv_text_item_title)!!
        private val more: TextView = itemView.findViewById<TextView>(R.id.garvinia_ktv_text_item_more)!!

        fun bind(info: TitleInfo) {
            // Tagged on the more view, not the row, because only that view carries the click
            // listener.
            more.tag = info

            title.text = info.title
            // Hidden when showMore is false, which also leaves nothing to click in that row.
            more.visibility = if (info.showMore) View.VISIBLE else View.GONE
        }
    }

}
