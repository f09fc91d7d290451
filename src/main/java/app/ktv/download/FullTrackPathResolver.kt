/*
 * Maps a song's full track to its remote URL, its local folder under the KTV cache and a local
 * file name. It mirrors the accompaniment resolver but reads fullTrack and uses a fullTrack
 * subfolder. Missing track data yields empty strings instead of null.
 */
package app.ktv.download

import app.ktv.conflict.KtvFeatures
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class FullTrackPathResolver : MusicResourcePath() {

    override fun getPath(music: SongInfo): String {
        // A patch that supports the call supplies the result; the other two methods use the same
        // guard.
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(music), this, changeQuickRedirect, false, 73284)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        return music.fullTrack?.let {
            it.url
        } ?: ""
    }

    override fun getDirectory(music: SongInfo): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(music), this, changeQuickRedirect, false, 73286)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        // Builds <cachePath>/musicPack/<id>/fullTrack/ with a trailing separator, so id 42 gives
        // <cachePath>/musicPack/42/fullTrack/.
        return StringBuilder(KtvFeatures.cachePath).append(File.separator).let {
            it.append("musicPack").append(File.separator)
        }.let {
            it.append(music.id).append(File.separator)
        }.let {
            it.append("fullTrack").append(File.separator)
        }.toString()
    }

    override fun getFileName(music: SongInfo): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(music), this, changeQuickRedirect, false, 73285)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        // For example, audioId 5 with url "x/song.mp3" gives "5/song.mp3". A url with no slash, or
        // a negative or missing audioId, gives an empty string.
        val index = music.fullTrack?.url?.indexOf("/") ?: -1
        val audioId = music.fullTrack?.audioId ?: -1L
        return if (index != -1 && audioId >= 0L) {
            "$audioId${music.fullTrack?.url?.substring(index) ?: ""}"
        } else {
            ""
        }
    }

    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
