/*
 * Row holder for a selectable song whose button reflects the state number stored in
 * musicPanel.pageSize. bindExtra renders from musicPanel's pageSize and playCount, and updateState
 * stores a new state and picks the button look. updateSelection draws the selected or selectable
 * look and sets the click action. A tap on a selectable button goes to selectSong, which logs the
 * request and checks viewModel.canSelect. It then either shows a toast or switches the row to
 * state 2 and starts a download that reports to downloadCallback.
 */
package app.ktv.songs.label

import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.download.MusicDownloadManager
import app.ktv.download.TrackDownloader
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SongSelectViewHolder(val downloadCallback: TrackDownloader.DownloadListener2,viewModel: KtvAnchorViewModel,
    itemView: View
) : SongItemViewHolder(itemView, viewModel) {

    val selectButton: TextView = itemView.findViewById(R.id.select_bt)

    override fun bindExtra(position: Int) {
        if (PatchProxy.proxy(
                arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                76557
            ).isSupported
        ) {
            return
        }
        // playCount is passed as the count that state 2 displays.
        updateState(musicPanel.pageSize, musicPanel.playCount)
    }

    fun updateState(state: Int, count: Int) {
        if (PatchProxy.proxy(
                arrayOf(state, count),
                this,
                changeQuickRedirect,
                false,
                76556
            ).isSupported
        ) {
            return
        }
        // The state is written back to musicPanel first, so a later bindExtra draws the same look.
        musicPanel.pageSize = state
        when (state) {
            1 -> {
                updateSelection(false)
            }
            // State 2 shows the count through the download progress string and removes the click
            // listener, so taps do nothing while it lasts.
            2 -> {
                selectButton.isSelected = true
                selectButton.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_hs_g3))
                selectButton.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_download_progress, count)
                selectButton.setOnClickListener(null)
            }
            4 -> {
                updateSelection(true)
            }
            5 -> {
                updateSelection(true)
            }
            else -> {
                // State 1 and any unlisted value draw the selectable look, while 4 and 5 draw the
                // selected one.
                updateSelection(false)
            }
        }
    }

    fun updateSelection(selected: Boolean) {
        // The flag travels to PatchProxy as a byte: 1 for selected, 0 otherwise.
        if (PatchProxy.proxy(
                arrayOf(if (selected) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                76558
            ).isSupported
        ) {
            return
        }
        selectButton.isSelected = selected
        selectButton.setTextColor(ScreenUtils2.getColor3(if (selected) R.color.garvinia_hs_g3 else R.color.garvinia_white))
        selectButton.text = ScreenUtils2.getString(if (selected) R.string.garvinia_ktv_tab_selected else R.string.garvinia_ktv_tab_select)
        // A listener is always set, but only the selectable look starts a selection; taps on the
        // selected button do nothing.
        selectButton.setOnClickListener {
            if (!selected) {
                selectSong()
            }
        }
    }

    private fun selectSong() {
        if (PatchProxy.proxy(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                76554
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                76555
            ).isSupported
        ) {
            return
        }
        // When the tab check passes, all running downloads are cancelled and the view model is
        // flagged to refresh before this request goes ahead.
        if (viewModel.isTabOpen()) {
            MusicDownloadManager.cancelAll()
            viewModel.needsRefresh = true
        }
        // Set before the log call, so the report below includes the current tab's label name, and
        // the value stays on musicPanel when it is handed to the download.
        musicPanel.fromRequestType = viewModel.currentTab.getPlaylistLabel().name
        KtvLogger.reportAnchorPrivinixRequestButtonStatic(
            viewModel.room.ownerUserId, viewModel.room.getId(),
            viewModel.getAudienceType(), musicPanel.music.songId, viewModel.getLiveType(), viewModel.getRoomType(),
            musicPanel.fromRequestType, musicPanel.getSongIdsString(), musicPanel.music.mAuthor
        )
        val canSelect = viewModel.canSelect()
        if (!canSelect) {
            ToastUtils.showResToast(R.string.garvinia_ktv_song_cant_select)
        } else {
            // Switching to state 2 with count 0 first removes the click listener, so a second tap
            // cannot start another download of the same song.
            updateState(2, 0)
            MusicDownloadManager.startPanelDownload(musicPanel, downloadCallback)
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
