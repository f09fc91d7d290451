/*
 * Resolves where a song's accompaniment track comes from and where it is kept locally, as one
 * MusicResourcePath implementation. getPath gives the remote URL, getDirectory gives the per-song
 * accompaniment folder under the KTV cache, and getFileName builds a name from the track's audioId
 * and URL tail. Each method returns an empty string rather than null when track data is missing.
 */
package app.ktv.download

import app.ktv.conflict.KtvFeatures
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class AccompanimentPathResolver : MusicResourcePath() {

    override fun getPath(music: SongInfo): String {
        // When a patch set in changeQuickRedirect supports this call, its result is returned
        // instead of the body below; each method here opens with this guard.
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(music), this, changeQuickRedirect, false, 73278)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        // A song with no accompaniment track yields an empty string.
        return music.accompanimentTrack?.let {
            it.url
        } ?: ""
    }

    override fun getDirectory(music: SongInfo): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(music), this, changeQuickRedirect, false, 73280)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        // Builds <cachePath>/musicPack/<id>/accompaniment/ with a trailing separator, so for id 42
        // the result is <cachePath>/musicPack/42/accompaniment/.
        return StringBuilder(KtvFeatures.cachePath).append(File.separator).let {
            it.append("musicPack").append(File.separator)
        }.let {
            it.append(music.id).append(File.separator)
        }.let {
            it.append("accompaniment").append(File.separator)
        }.toString()
    }

    override fun getFileName(music: SongInfo): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(music), this, changeQuickRedirect, false, 73279)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        // The name is audioId followed by the URL from its first slash on. For example, audioId 7
        // and url "a/b.mp3" give "7/b.mp3". No slash, no track or a negative audioId give an empty
        // name.
        val index = music.accompanimentTrack?.url?.indexOf("/") ?: -1
        val audioId = music.accompanimentTrack?.audioId ?: -1L
        return if (index != -1 && audioId >= 0L) {
            "$audioId${music.accompanimentTrack?.url?.substring(index) ?: ""}"
        } else {
            ""
        }
    }

    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
