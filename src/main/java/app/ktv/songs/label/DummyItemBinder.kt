/*
 * Binds SearchHintTip items through TipAdapter, overriding only getLayoutId to supply
 * garvinia_item_ktv_songs_dummy2, while everything else comes from TipAdapter.
 */
package app.ktv.songs.label

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R

import app.ktv.groupdialog.SearchHintTip
import app.ktv.groupdialog.TipAdapter

class DummyItemBinder : TipAdapter<SearchHintTip,
        RecyclerView.ViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.garvinia_item_ktv_songs_dummy2
    }
}
