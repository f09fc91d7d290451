/*
 * Handles a tap on an ordinary label. It reports the tag click with the view model's live and room
 * type, and stores the label on SongTab.TAB_SPECIAL_LABEL. It then switches the view model to that
 * tab and calls loadMoreSongs with true and label.name.
 */
package app.ktv.songs.label

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvLogger

class LabelClickListener(
        val holder: LabelViewHolder,
        val label: PlaylistLabel
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 76520).isSupported) {
            return
        }
        KtvLogger.instance.reportRequestTagClick(label.name, holder.viewModel.liveType, holder.viewModel.roomType)
        SongTab.TAB_SPECIAL_LABEL.setPlaylistLabel(label)
        holder.viewModel.switchTab(SongTab.TAB_SPECIAL_LABEL)
        holder.viewModel.loadMoreSongs(true, label.name)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
