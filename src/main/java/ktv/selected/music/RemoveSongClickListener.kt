/*
 * Handles the delete button on a song row. It logs a "delete" click with the room's live and link
 * types and the song's request type, ids and author. It then calls the view model with this song
 * and shows the remove-success toast.
 */
package ktv.selected.music

import android.view.View
import app.common.util.ToastUtils
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RemoveSongClickListener constructor(
        private val holder: SelectedMusicAdapter.SongViewHolder,
        private val musicPanel: AccompanimentSong) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 77097).isSupported) {
            return
        }
        // The holder's clickable flag gates this handler. Taps are ignored while it is false, and
        // it is set back to true once the toast has been shown.
        if (holder.clickable) {
            holder.clickable = false
            KtvLogger.instance.reportPrivinixOrderButtonClick("delete",
                    getLiveTypeStr(holder.adapter.viewModel.dataCenter),
                    getLinkTypeStr(holder.adapter.viewModel.dataCenter),
                    musicPanel.fromRequestType,
                    musicPanel.getSongIdsString(),
                    musicPanel.songDetail.author)

            holder.adapter.viewModel.isSongPlayable(musicPanel)
            ToastUtils.showResToast(R.string.garvinia_ktv_remove_success)
            holder.clickable = true
        }
    }
}
