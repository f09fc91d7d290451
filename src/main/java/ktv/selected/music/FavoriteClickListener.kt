/*
 * Handles a tap on a song row's star icon. The icon's current selected state picks one of two
 * view-model calls, and both calls get the same FlagListener. When the result comes back through
 * onToggle, the listener writes it to the icon, the toast and the song's isFavorite flag. A new
 * listener is built on each bind and holds that row's holder and song.
 */
package ktv.selected.music

import android.view.View
import app.common.util.ToastUtils
import app.privinix.anchor.FlagListener
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FavoriteClickListener constructor(
        private val holder: SelectedMusicAdapter.SongViewHolder,
        private val musicPanel: AccompanimentSong) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 77099).isSupported) {
            return
        }
        val flagListener: FlagListener = object : FlagListener {

            // The icon, the toast and the cached isFavorite flag are updated only here, once the
            // toggle result comes back, so the three stay in step.
            override fun onToggle(toggled: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any>((if (toggled) 1 else 0).toByte()), this, changeQuickRedirect, false, 77098).isSupported) {
                    return
                }
                holder.starIcon.isSelected = toggled
                ToastUtils.showResToast(if (toggled == true) R.string.garvinia_ktv_add_favorite_success else R.string.garvinia_ktv_del_favorite_success)
                musicPanel.songDetail.isFavorite = toggled
            }
        }
        // The star's selected state is set from isFavorite on every bind and again in onToggle, so
        // it mirrors the song's current flag. This method never flips the icon itself and waits
        // for the view model to report the new state.
        if (holder.starIcon.isSelected) {
            holder.adapter.viewModel.loadSong(musicPanel, flagListener)
        } else {
            holder.adapter.viewModel.loadSongWithCallback(musicPanel, flagListener)
        }
    }
}
