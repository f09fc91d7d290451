/*
 * Turns download callbacks for an ordered accompaniment track into UI state on
 * AnchorOrderSongViewModel. Each callback writes a state code into the song's pageSize and
 * republishes the song through currentPanel, so observers see progress, failure and success. Error
 * and success both reset conflictCheckPending, but only success forwards the song to the KTV
 * component and runs onDone.
 */
package app.ktv.anchor.order

import app.common.util.ToastUtils
import app.ktv.conflict.KtvComponent
import app.ktv.download.MusicDownloadManager
import app.ktv.download.TrackDownloader
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SongOrderCallback(val viewModel: AnchorOrderSongViewModel, val onDone: () -> Unit) :
    TrackDownloader.DownloadListener2 {

    override fun onProgress(
        accompanimentSong: AccompanimentSong?,
        i: Int
    ) {
        if (!PatchProxy.proxy(
                arrayOf(accompanimentSong, Integer.valueOf(i)),
                this,
                changeQuickRedirect,
                false,
                75725
            ).isSupported
        ) {
            // pageSize 2 marks a download in progress, and playCount carries the progress value i.
            // A null song skips this step and null is published.
            accompanimentSong?.apply {
                pageSize = 2
                playCount = i
            }
            viewModel.currentPanel.value = accompanimentSong
        }
    }

    /**
     * Failure marks the song with pageSize 1, the download-failed state, and clears
     * conflictCheckPending so another order can start.
     */
    override fun onError(
        accompanimentSong: AccompanimentSong?,
        i: Int,
        str: String
    ) {
        if (!PatchProxy.proxy(
                arrayOf(accompanimentSong, Integer.valueOf(i), str),
                this,
                changeQuickRedirect,
                false,
                75723
            ).isSupported
        ) {
            accompanimentSong?.apply {
                pageSize = 1
            }
            viewModel.currentPanel.value = accompanimentSong
            // The failure string picks the toast: a string that networkErrorChecker accepts gets
            // the order-failed message, and any other gets the download-failed message.
            if (MusicDownloadManager.networkErrorChecker(str)) {
                ToastUtils.showResToast(R.string.garvinia_ktv_order_song_failed)
            } else {
                ToastUtils.showResToast(R.string.garvinia_ktv_download_failed)
            }
            viewModel.conflictCheckPending = false
        }
    }

    override fun onSuccess(accompanimentSong: AccompanimentSong?) {
        if (!PatchProxy.proxy(
                arrayOf(accompanimentSong),
                this,
                changeQuickRedirect,
                false,
                75724
            ).isSupported
        ) {
            // With a null song the whole block is skipped: currentPanel is not updated,
            // conflictCheckPending stays as it was and onDone never runs.
            accompanimentSong?.apply {
                // pageSize 4 marks a finished download. The song is published before it is sent on
                // openKtvEvent2, and onDone runs last, after the flag is cleared.
                pageSize = 4
                viewModel.currentPanel.value = accompanimentSong
                KtvComponent.getInstance()?.openKtvEvent2?.send(accompanimentSong)
                viewModel.conflictCheckPending = false
                onDone()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
