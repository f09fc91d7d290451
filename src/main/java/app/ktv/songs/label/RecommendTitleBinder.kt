/*
 * Binds InputHintTip items through TipAdapter, overriding only getLayoutId to supply
 * garvinia_item_ktv_songs_recommend_title; other behaviour comes from TipAdapter.
 */
package app.ktv.songs.label

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R

import app.ktv.groupdialog.InputHintTip
import app.ktv.groupdialog.TipAdapter

class RecommendTitleBinder : TipAdapter<InputHintTip,
        RecyclerView.ViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.garvinia_item_ktv_songs_recommend_title
    }
}
