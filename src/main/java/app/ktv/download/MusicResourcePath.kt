/*
 * Abstract base for per-song resource locators: each subclass says where a song's file lives, what
 * it is called and where it is fetched from. The companion holds the shared cache roots. Both
 * roots are rebuilt from KtvFeatures.cachePath on every read, so they follow any change to that
 * path.
 */
package app.ktv.download

import app.ktv.conflict.KtvFeatures
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

abstract class MusicResourcePath {
    /**
     * 获取歌曲文件所在的目录
     */
    abstract fun getDirectory(music: SongInfo): String
    /**
     * 获取歌曲文件名称
     */
    abstract fun getFileName(music: SongInfo): String
    /**
     * 获取歌曲文件完整路径
     */
    abstract fun getPath(music: SongInfo): String
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * 获取曲包文件路径
         */
        val musicPackDir: String
            get() {
                // A PatchProxy result, when supplied, replaces the computed root.
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73381)
                if (result.isSupported) {
                    return result.result as String
                }
                // Gives cachePath/musicPack with no trailing separator; the subclasses' per-song
                // folders sit directly beneath this root.
                val musicPackDir = StringBuilder()
                musicPackDir.append(KtvFeatures.cachePath)
                        .append(File.separator)
                        .append("musicPack")
                return musicPackDir.toString()
            }
        /**
         * 获取音乐文件路径
         */
        val musicDir: String
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73382)
                if (result.isSupported) {
                    return result.result as String
                }
                // Gives cachePath/music, a separate root beside musicPack, also without a trailing
                // separator.
                val musicDir = StringBuilder()
                musicDir.append(KtvFeatures.cachePath)
                        .append(File.separator)
                        .append("music")
                return musicDir.toString()
            }
    }
}
