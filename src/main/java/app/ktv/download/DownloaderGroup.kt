/*
 * Bundles the five per-resource TrackDownloaders of a song (lyrics, full track, accompaniment,
 * MIDI, video) so callers can query or stop them as one unit. isIdle and contains each ask the
 * same question of all five. cancelAll stops each of them in turn.
 */
package app.ktv.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DownloaderGroup(
    val lrcDownloader: TrackDownloader,
    val fullTrackDownloader: TrackDownloader,
    val accompanimentTrackDownloader: TrackDownloader,
    val midiDownloader: TrackDownloader,
    val videoDownloader: TrackDownloader,
) {
    val isIdle: Boolean get() {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73281)
        if (redirect4.isSupported) {
            return redirect4.result as Boolean
        }
        // True only when none of the five downloaders is downloading.
        return !lrcDownloader.downloading
            && !fullTrackDownloader.downloading
            && !accompanimentTrackDownloader.downloading
            && !midiDownloader.downloading
            && !videoDownloader.downloading
    }

    fun contains(songId: Long): Boolean {
        // True as soon as any downloader reports songId as its current track; the remaining
        // downloaders are not checked after a match.
        return lrcDownloader.isCurrentTrack(songId)
            || fullTrackDownloader.isCurrentTrack(songId)
            || accompanimentTrackDownloader.isCurrentTrack(songId)
            || midiDownloader.isCurrentTrack(songId)
            || videoDownloader.isCurrentTrack(songId)
    }

    fun cancelAll() {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73283)
        if (redirect4.isSupported) {
            return
        }
        // Cancels in a fixed order: lyrics, full track, accompaniment, MIDI, then video.
        lrcDownloader.cancel()
        fullTrackDownloader.cancel()
        accompanimentTrackDownloader.cancel()
        midiDownloader.cancel()
        videoDownloader.cancel()
    }

    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
