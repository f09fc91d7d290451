/*
 * Binds InputHintTip items through TipAdapter, which only needs the single-title row layout given
 * by getLayoutId.
 */
package interactive.songset.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ktv.groupdialog.InputHintTip
import app.ktv.groupdialog.TipAdapter
import com.bytedance.android.livesdk.ktvimpl.R

class SongTitleDelegate : TipAdapter<InputHintTip, RecyclerView.ViewHolder>() {

    override fun getLayoutId() = R.layout.garvinia_item_interactive_song_single_title
}
