/*
 * Binds one accompaniment song row with an add button for the anchor's song ordering list. The
 * inflating override builds an AddSongHolder from the add-song row layout. The binding override
 * passes each item to bindSong, which fills the shared song fields through SongInfoHolder and then
 * styles the button from the song's order state. A tap logs the request and adds just that one
 * song to the playlist through the view model.
 */
package interactive.songset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.live.message.AccompanimentSong
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R

class AddSongDelegate(val viewModel: AnchorOrderSongViewModel) : u.a.a.c<AccompanimentSong, AddSongDelegate.AddSongHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): AddSongHolder = AddSongHolder(inflater.inflate(
        R.layout.garvinia_item_anchor_interactive_song_add_song, parent, false
    ))

    override fun a(holder: AddSongHolder, item: AccompanimentSong) = holder.bindSong(item)

    inner class AddSongHolder(itemView: View) : SongInfoHolder(itemView) {
        val addButton: TextView = itemView.findViewById(R.id.add)
        override fun bindSong(panel: AccompanimentSong) {
            super.bindSong(panel)
            // A new listener is set on every bind, so a recycled holder acts on the song it now
            // shows and not on an earlier one.
            addButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    KtvLogger.instance.reportAudiencePrivinixRequestClick(viewModel.roomReportId,
                            viewModel.enterFrom, panel.songDetail.songId, panel.fromRequestType, false)
                    viewModel.addPanelsToPlaylist(listOf(panel))
                }
            })
            // A song counts as ordered only when orderInfo exists and selected is true. With a
            // null orderInfo the button stays enabled and red and shows the add label.
            val ordered = panel.songDetail.orderInfo?.selected == true
            addButton.isEnabled = !ordered
            addButton.setBackgroundResource(
                when {
                    ordered -> R.drawable.garvinia_bg_ktv_gray_bt
                    else -> R.drawable.garvinia_bg_ktv_red_bt
                }
            )
            addButton.setTextColor(
                when {
                    ordered -> ScreenUtils2.getColor3(R.color.garvinia_interactive_tv_in_selected)
                    else -> ScreenUtils2.getColor3(R.color.garvinia_white)
                }
            )
            addButton.text = when {
                ordered -> ScreenUtils2.getString(R.string.garvinia_interactive_anchor_add_songs_dialog_item_added)
                else -> ScreenUtils2.getString(R.string.garvinia_interactive_anchor_add_songs_dialog_item_add_song)
            }
        }
    }
}
