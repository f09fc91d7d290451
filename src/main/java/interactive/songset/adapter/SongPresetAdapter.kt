/*
 * Lists the songs already queued. Each row shows its 1-based place, a move-to-front button and a
 * remove button. The adapter keeps its own mutable songs list, which getItems also returns, and
 * binds each row by index into that list. Taps log the action and then call moveSongToFront or
 * removeSong on the view model with the song that row was bound to.
 */
package interactive.songset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.message.AccompanimentSong
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.music.list.BaseListAdapter
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R

/**
 * 已点歌曲列表的Adapter
 */
class SongPresetAdapter(val viewModel: AnchorOrderSongViewModel) : BaseListAdapter<RecyclerView.ViewHolder>() {

    /**
     * getItems returns this same list object, so a change made through either reference is what
     * the rows read at bind time.
     */
    val songs = mutableListOf<AccompanimentSong>()

    override fun getItems(): MutableList<AccompanimentSong> = songs

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetSongHolder =
        PresetSongHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_anchor_interactive_song_preset,
            parent, false))

    /**
     * onCreateViewHolder only makes PresetSongHolder, so the cast matches the holders this adapter
     * creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as PresetSongHolder).bind(songs[position], position)


    inner class PresetSongHolder(itemView: View) : SongInfoHolder(itemView) {
        val songNumTv: TextView = itemView.findViewById(R.id.song_num)
        val upButton: View = itemView.findViewById<View>(R.id.up)
        val removeButton: View = itemView.findViewById<View>(R.id.remove)

        fun bind(panel: AccompanimentSong, position: Int) {
            super.bindSong(panel)
            // Position 0 shows 1, and position 4 shows 5.
            songNumTv.text = (position + 1).toString()

            // The first row is already at the front, so it gets no move-up action. Its button is
            // hidden rather than unbound.
            if (position > 0) {
                upButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        KtvLogger.instance.reportOrderButtonClick(viewModel.roomReportId,
                                viewModel.enterFrom, "sticky")
                        viewModel.moveSongToFront(panel)
                    }
                })
                upButton.visibility = View.VISIBLE
            } else {
                upButton.visibility = View.GONE
            }
            removeButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    KtvLogger.instance.reportOrderButtonClick(viewModel.roomReportId,
                            viewModel.enterFrom, "delete")
                    viewModel.removeSong(panel)
                }
            })
        }
    }
}
