/*
 * Runs when a Single built from it is subscribed. It reads the song's pageSize state, shows a
 * toast for failure or selection, and for a selected song hands it to the view model through
 * chooseSong2. It then refreshes that song's row in the panel list.
 */
package app.ktv.songs.label

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.view.PriviNixSongsPanelListWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.message.AccompanimentSong
import app.common.util.ToastUtils

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SongSelectSubscriber<T>(
        val widget: PriviNixSongsPanelListWidget,
        val song: AccompanimentSong) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 76427).isSupported) {
            return
        }
        // 1: download failed, 3: ready and selected; any state then refreshes the song's row
        when (song.pageSize) {
            1 -> ToastUtils.showResToast(R.string.garvinia_ktv_download_failed)
            // Selected case: if the tab is open, setTabStatus(0) closes it and the in-random-mode
            // toast is shown. Otherwise singId == -1L picks the first-selection toast. chooseSong2
            // is called in every branch of this case.
            3 -> {
                if (widget.viewModel.isTabOpen()) {
                    widget.viewModel.setTabStatus(0)
                    ToastUtils.showResToast(R.string.garvinia_ktv_selected_success_in_random_mode)
                } else if (widget.viewModel.singId == -1L) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_first_selected_success)
                } else {
                    ToastUtils.showResToast(R.string.garvinia_ktv_selected_success)
                }
                widget.viewModel.chooseSong2(song)
            }
        }
        // The row is looked up only when the list's adapter is a PanelListAdapter. An indexOf
        // result below 0 means the song is not listed, and nothing is refreshed.
        val adapter = widget.listView.adapter
        if (adapter is PanelListAdapter) {
            val row = adapter.indexOf(song)
            if (row >= 0) {
                // Every state except 2 rebinds exactly one row with notifyItemRangeChanged(row,
                // 1). For state 2, for example a song at row 4, only a holder currently on screen
                // is updated in place through updateState(2, playCount). If that row is not laid
                // out, findViewHolderForAdapterPosition returns null and nothing is updated.
                if (song.pageSize != 2) {
                    adapter.notifyItemRangeChanged(row, 1)
                } else {
                    val viewHolder = widget.listView
                            .findViewHolderForAdapterPosition(row)
                    if (viewHolder is SongSelectViewHolder) {
                        viewHolder.updateState(song.pageSize, song.playCount)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
