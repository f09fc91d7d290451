/*
 * Implements the download listener with empty callbacks, so a song's progress, errors and success
 * are all ignored.
 */
package app.ktv.challenge.view

import app.live.message.AccompanimentSong
import app.ktv.download.TrackDownloader

class SilentSongActionListener : TrackDownloader.DownloadListener2 {
    override fun onProgress(song: AccompanimentSong?, progress: Int) {}

    override fun onError(song: AccompanimentSong?, errorCode: Int, errorMsg: String) {}

    override fun onSuccess(song: AccompanimentSong?) {}
}
