/*
 * Displays a vertical list of songs on a card and refreshes it only when the incoming songs differ
 * from the last list it was given. updateSongList does nothing while the room dialog is open, then
 * compares the new list with the stored one by music and singer. When they differ, it pushes the
 * new list to the adapter. The adapter numbers each row by that song's position in a second,
 * larger list, so the numbering follows the full queue rather than the shown subset.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import app.ktv.conflict.KtvComponent
import app.ktv.config.isSameMusicAndSinger
import app.live.message.AccompanimentSong
import app.ui.util.TimeFormatter
import app.ui.util.debounceClick

class KtvRoomCardListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr, 0) {


    /**
     * Last list passed to updateSongList, even when the adapter was not refreshed; isSameOrder
     * compares against it.
     */
    private var panels: List<AccompanimentSong> = emptyList()
    private val adapter: SongListAdapter

    init {
        inflate(context, R.layout.garvinia_view_ktv_room_card_song_list, this)
        adapter = SongListAdapter()
        findViewById<RecyclerView>(R.id.card_rv).layoutManager =
            SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Keeps up to four off-screen rows cached so they can be shown again without rebinding.
        findViewById<RecyclerView>(R.id.card_rv).setItemViewCacheSize(4)

        findViewById<RecyclerView>(R.id.card_rv).let {
            it.adapter = adapter
        }
    }

    fun setShowDialogAction(action: () -> Unit) {
        findViewById<TextView>(R.id.card_go_song).setOnClickListener(debounceClick { action() })
    }

    /**
     * Returns true only when the adapter received new data; an empty newList finds no missing
     * song, so it counts as the same and returns false.
     */
    fun updateSongList(newList: List<AccompanimentSong>, originList: List<AccompanimentSong>): Boolean {
        // While the room dialog is open the call is ignored entirely and panels is not updated, so
        // the next call is compared with the older list.
        if (KtvComponent.getInstance()?.ktvRoomDialogOpenState?.value == true) {
            return false
        }
        val isSame = isSameOrder(newList)
        if (!isSame) {
            adapter.update(newList, originList)
        }
        // Stored even when nothing changed, so the next comparison uses this list.
        this.panels = newList
        return !isSame
    }

    /**
     * True when every song in the argument matches some stored song by music and singer; order is
     * not checked, so old [A,B] and new [B,A] count as the same, as does new [A] against old
     * [A,B].
     */
    private fun isSameOrder(panels: List<AccompanimentSong>): Boolean {
        return panels.find { newP ->
            /**
             * 任意一首新歌不在当前列表中，即视为有变化
             */
            this.panels.firstOrNull { isSameMusicAndSinger(it.music, newP.music) } == null
        } == null
    }


    class SongListAdapter : RecyclerView.Adapter<SongListAdapter.SongViewHolder>() {
        private val displayedPanels: MutableList<AccompanimentSong> = ArrayList()
        private var originPanels: List<AccompanimentSong> = emptyList()

        override fun getItemCount(): Int {
            return displayedPanels.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
            return SongViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_ktv_room_card_orderd_song, parent, false)
            )
        }

        override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
            val panel = displayedPanels[position]
            // Relies on equals of AccompanimentSong; if the song is missing from originPanels,
            // indexOf gives -1 and the row shows number 0.
            val orderNum = originPanels.indexOf(panel)
            holder.bind(panel, orderNum)
        }

        /**
         * Replaces both lists and redraws every row, since rows have no stable ids for finer
         * updates.
         */
        fun update(newList: List<AccompanimentSong>, originList: List<AccompanimentSong>) {
            this.originPanels = originList
            this.displayedPanels.clear()
            this.displayedPanels.addAll(newList)
            notifyDataSetChanged()
        }

        class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTv: TextView = itemView.findViewById(R.id.card_song_title)
            val authorTv: TextView = itemView.findViewById(R.id.card_song_author)
            val timeTv: TextView = itemView.findViewById(R.id.card_song_time)

            fun bind(panel: AccompanimentSong, orderNum: Int) {
                // Order number is one-based: index 0 in the origin list is shown as 1.
                titleTv.text = ResUtil.getFormattedString(
                    R.string.garvinia_ktv_room_card_list_title,
                    orderNum + 1, panel.music.mTitle.trim()
                )
                authorTv.text = panel.music.mAuthor.trim()
                timeTv.text = TimeFormatter.formatDuration(panel.music.duration)
            }
        }
    }
}
