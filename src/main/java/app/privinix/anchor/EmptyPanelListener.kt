/*
 * Download listener whose progress, success and error callbacks are all empty, so every download
 * event is dropped.
 */
package app.privinix.anchor

import app.ktv.download.TrackDownloader
import app.live.message.AccompanimentSong

internal class EmptyPanelListener : TrackDownloader.DownloadListener2 {
    override fun onProgress(ac: AccompanimentSong?, progress: Int) {}

    override fun onSuccess(ac: AccompanimentSong?) {}

    override fun onError(ac: AccompanimentSong?, code: Int, message: String?) {}
}
