/*
 * Works out where a song's lyrics are fetched from, what the saved file is called, and which
 * folder it goes in. The folder is built from the KTV cache path and the song id. Each method
 * first asks PatchProxy; when the proxy reports the call as supported, its result is returned and
 * the local logic is skipped.
 */
package app.ktv.download

import app.ktv.conflict.KtvFeatures
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class LyricsResourceProvider : MusicResourcePath() {
    override fun getPath(music: SongInfo): String {
        // Each method passes its own number to the proxy along with its arguments.
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73375)
        if (result.isSupported) {
            return result.result as String
        }
        // A null or empty URL list gives an empty string, not null.
        return music.lyricUrlList?.getOrNull(0) ?: ""
    }

    override fun getFileName(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73376)
        if (result.isSupported) {
            return result.result as String
        }
        // The name comes from the last URL, not the first one used by getPath. An empty list
        // falls back to the song id.
        return getLastSegment(music.lyricUrlList?.lastOrNull(), music.id)
    }

    override fun getDirectory(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73377)
        if (result.isSupported) {
            return result.result as String
        }
        // The folder depends only on the song id, so every lyrics file of one song lands together.
        return getLyricsDir(music.id)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getLyricsDir(songId: Long): String {
            val result = PatchProxy.proxy(arrayOf<Any>(songId), this, changeQuickRedirect, false, 73374)
            if (result.isSupported) {
                return result.result as String
            }
            // For example, a cache path "/c" and id 42 give "/c/musicPack/42/lyrics/", which
            // always ends with a separator.
            val lyricsDir = StringBuilder()
            lyricsDir.append(KtvFeatures.cachePath)
                    .append(File.separator)
                    .append("musicPack")
                    .append(File.separator)
                    .append(songId)
                    .append(File.separator)
                    .append("lyrics")
                    .append(File.separator)
            return lyricsDir.toString()
        }

        fun getLastSegment(url: String?, songId: Long): String {
            val result = PatchProxy.proxy(
                    arrayOf<Any?>(url, songId),
                    this,
                    changeQuickRedirect,
                    false,
                    73373
            )
            if (result.isSupported) {
                return result.result as String
            }
            // A null or empty URL falls through to the song id as text.
            return url?.takeIf { it.isNotEmpty() }?.let {
                var index = it.lastIndexOf("/")
                // 处理/结尾的地址
                var url = if (index >= 0 && index == it.length - 1) {
                    // "a/b/" is cut to "a/b", and index moves to 1, so the name becomes "b".
                    val r = it.substring(0, it.length - 1)
                    index = r.lastIndexOf("/")
                    r
                } else {
                    it
                }
                // A URL with no "/" leaves index at -1 and falls back to the id. So does "/"
                // alone, which is emptied by the trim.
                url.takeIf { it.isNotEmpty() && index in 0..(url.length.minus(1)) }
                        ?.substring(index + 1)
            } ?: songId.toString()
        }
    }
}
