/*
 * Draws the header row above the recently sung songs, showing how many there are and an add-all
 * control. The data class carries that song list. bind fills in the count and sets the control's
 * state. Taps go to AddAllClickListener, which reaches the view model through the holder's
 * delegate property.
 */
package interactive.songset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.live.message.AccompanimentSong
import app.ktv.anchor.order.AnchorOrderSongViewModel
import com.bytedance.android.livesdk.ktvimpl.R

class RecentlySungTitleDelegate(val viewModel: AnchorOrderSongViewModel) :
    u.a.a.c<RecentlySungTitleDelegate.InteractiveSongRecentlyTitle, RecentlySungTitleDelegate.RecentlyTitleHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecentlyTitleHolder {
        return RecentlyTitleHolder(inflater.inflate(R.layout.garvinia_item_interactive_song_set_recently_sung, parent,
                false))
    }

    override fun a(holder: RecentlyTitleHolder, item: InteractiveSongRecentlyTitle) {
        holder.bind(item)
    }

    data class InteractiveSongRecentlyTitle(val panelList: List<AccompanimentSong>)

    inner class RecentlyTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val recentlyTitle: TextView = itemView.findViewById(R.id.recently_num)

        val addAll: TextView = itemView.findViewById(R.id.add_all)

        // Outer delegate, used by the "add all" click listener
        val delegate: RecentlySungTitleDelegate
            get() = this@RecentlySungTitleDelegate

        fun bind(item: InteractiveSongRecentlyTitle) {
            // The count is the list size, so three songs put 3 into the formatted string and an
            // empty list puts 0.
            recentlyTitle.text = ScreenUtils2.getFormattedString(R.string.garvinia_interactive_anchor_add_songs_dialog_item_recently_sung,
                item.panelList.size)
            // allAdded is true when at least one song has an orderInfo whose selected is false.
            // Songs with a null orderInfo never make it true, so a list made only of those shows
            // the added state with no click action.
            val allAdded = item.panelList.any { it.songDetail.orderInfo?.selected == false }
            if (allAdded) {
                addAll.setOnClickListener(AddAllClickListener(this, item))
                addAll.text = ScreenUtils2.getString(R.string.garvinia_interactive_anchor_add_songs_dialog_item_recently_add_all)
                addAll.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_interactive_add_all_color))
            } else {
                addAll.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_ktv_pull_loading_text_color))
                // Holders are recycled, so the listener is cleared here. Otherwise a tap could
                // still add the list from an earlier header.
                addAll.setOnClickListener(null)
                addAll.text = ScreenUtils2.getString(R.string.garvinia_interactive_anchor_add_songs_dialog_item_added)
            }
        }
    }
}
