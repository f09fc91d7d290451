/*
 * Locates a song's video resource. Only the directory is computed: a per-song video folder under
 * the KTV cache. The path and file name are always empty strings unless PatchProxy supplies a
 * result.
 */
package app.ktv.download

import app.ktv.conflict.KtvFeatures
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class VideoResourceProvider : MusicResourcePath() {
    override fun getPath(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73386)
        if (result.isSupported) {
            return result.result as String
        }
        // Empty here, so any caller that joins the directory with the file name gets just the
        // directory.
        return ""
    }

    override fun getFileName(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73387)
        if (result.isSupported) {
            return result.result as String
        }
        return ""
    }

    override fun getDirectory(music: SongInfo): String {
        val result = PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 73388)
        if (result.isSupported) {
            return result.result as String
        }
        val videoDir = StringBuilder()
        // Gives cachePath/musicPack/<id>/video/ with a trailing separator, matching the layout
        // used for lyrics and midi.
        videoDir.append(KtvFeatures.cachePath)
                .append(File.separator)
                .append("musicPack")
                .append(File.separator)
                .append(music.id)
                .append(File.separator)
                .append("video")
                .append(File.separator)
        return videoDir.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
