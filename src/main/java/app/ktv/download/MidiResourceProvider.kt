/*
 * Locates a song's MIDI resource. The address is the song's MIDI URL, the file name is the text
 * after that URL's last slash, and the directory is a per-song midi folder under the KTV cache.
 * Each method returns a PatchProxy result first when one is supplied.
 */
package app.ktv.download

import app.ktv.conflict.KtvFeatures
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class MidiResourceProvider : MusicResourcePath() {
    override fun getPath(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73378)
        if (result.isSupported) {
            return result.result as String
        }
        return music.midiUrl ?: ""
    }

    override fun getFileName(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73379)
        if (result.isSupported) {
            return result.result as String
        }
        // "x/y.mid" gives "y.mid"; a URL with no slash, or a missing URL, gives an empty string,
        // and a URL ending in "/" also gives an empty name.
        return music.midiUrl?.let {
            val index = it.lastIndexOf("/")
            it.takeIf { index > -1 && index < it.length }?.substring(index + 1)
        } ?: ""
    }

    override fun getDirectory(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73380)
        if (result.isSupported) {
            return result.result as String
        }
        val midiDir = StringBuilder()
        // Gives cachePath/musicPack/<id>/midi/ with a trailing separator, a sibling of the lyrics
        // and video folders for the same song.
        midiDir.append(KtvFeatures.cachePath)
                .append(File.separator)
                .append("musicPack")
                .append(File.separator)
                .append(music.id)
                .append(File.separator)
                .append("midi")
                .append(File.separator)
        return midiDir.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
