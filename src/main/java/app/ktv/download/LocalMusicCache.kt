/*
 * Builds and resolves paths for cached music and starts background trimming of that cache. Track
 * lookups first try the URL stored on the AccompanimentSong as a local file. Failing that, they
 * take the first entry inside a per-song, per-audio directory built from getMusicPackDir.
 * createCacheFilePath creates the lyrics directory on demand and schedules CacheTrimmer only when
 * it had to create it. Each method first asks PatchProxy whether to return a redirected result
 * instead.
 */
package app.ktv.download

import app.common.util.CoroutineUtils
import app.ktv.conflict.KtvFeatures
import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils
import java.io.File
import java.io.IOException

object LocalMusicCache {
    @JvmStatic
    fun trimCacheAsync() {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 73293)
        if (redirect4.isSupported) {
            return
        }
        // The caller does not wait for deletion: the Single runs CacheTrimmer on the io scheduler,
        // and LiveUtils.subscribeSingle does the subscribing.
        Single
            .create(CacheTrimmer)
            .subscribeOn(Schedulers.io())
            .let {
                LiveUtils.subscribeSingle(it)
            }
    }

    @JvmStatic
    fun getMusicPackDir(musicId: Long):String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(musicId), null, changeQuickRedirect, true, 73294)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        // Example: with cachePath "/c" and musicId 42 this yields "/c/musicPack/42/" where the
        // separator is "/"; the trailing separator lets callers append names directly.
        return StringBuilder(KtvFeatures.cachePath)
            .append(File.separator)
            .append("musicPack")
            .append(File.separator)
            .append(musicId)
            .append(File.separator)
            .toString()
    }

    @JvmStatic
    fun getPathSuffix(filePath : String):String?{
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(filePath), null, changeQuickRedirect, true, 73292)
        if (redirect4.isSupported) {
            return redirect4.result as String?
        }
        // Splits at the first slash and keeps it: "a/b/c.lrc" gives "/b/c.lrc", and a path with no
        // slash gives null.
        val index = filePath.indexOf("/")
        if (index != -1){
            return filePath.substring(index)
        }
        return null
    }

    @JvmStatic
    fun getPathPrefix(filePath: String) : String?{
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(filePath), null, changeQuickRedirect, true, 73295)
        if (redirect4.isSupported) {
            return redirect4.result as String?
        }
        // Uses the same split as getPathSuffix but keeps the part before the slash: "a/b/c.lrc"
        // gives "a", and a leading slash gives an empty string.
        val index = filePath.indexOf("/")
        if (index != -1){
            return filePath.substring(0,index)
        }
        return null
    }

    fun getCachedTrackPath(musicPanel: AccompanimentSong): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(musicPanel), this, changeQuickRedirect, false, 73297)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        if (File(musicPanel.accompanimentUrl).exists()) {
            return musicPanel.accompanimentUrl
        }
        // The fallback directory is musicPackDir/fullTrack/accompaniment audioId/, using 0 when
        // the song has no accompanimentTrack.
        val musicDir =  StringBuilder(getMusicPackDir(musicPanel.songDetail.id)).let {
            it.append("fullTrack").append(File.separator)
        }.let {
            it.append(musicPanel.songDetail.accompanimentTrack?.let { it.audioId }
                    ?: 0L).append(File.separator)
        }.toString()
        try {
            // Returns an empty string when the directory is missing or empty, or when listing it
            // throws.
            return File(musicDir).listFiles()?.firstOrNull()?.absolutePath ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Mirrors getCachedTrackPath, but checks originUrl and uses the fullTrack audioId, still under
     * the same fullTrack subfolder.
     */
    fun getCachedTrackFallbackPath(musicPanel: AccompanimentSong): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(musicPanel), this, changeQuickRedirect, false, 73296)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        if (File(musicPanel.originUrl).exists()) {
            return musicPanel.originUrl
        }
        val musicDir =  StringBuilder(getMusicPackDir(musicPanel.songDetail.id)).let {
            it.append("fullTrack").append(File.separator)
        }.let {
            it.append(musicPanel.songDetail.fullTrack?.let { it.audioId }
                    ?: 0L).append(File.separator)
        }.toString()
        try {
            // File.listFiles gives no ordering guarantee, so when several files are present the
            // one returned is not fixed.
            return File(musicDir).listFiles()?.firstOrNull()?.absolutePath ?: ""
        } catch (e: Exception) {
            return ""
        }
    }


    @Throws(IOException::class)
    fun createCacheFilePath(fileName: String, musicId: Long): String {
        val redirect4 = PatchProxy.proxy(arrayOf<Any>(fileName, musicId), this, changeQuickRedirect, false, 73289)
        if (redirect4.isSupported) {
            return redirect4.result as String
        }
        val cacheDir = LyricsResourceProvider.getLyricsDir(musicId)
        val dir = File(cacheDir)
        // Trimming is scheduled only when the directory is newly created, so adding files to an
        // existing directory never triggers it.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw IOException("mkdirs return false, dir=$dir")
            }
            trimCacheAsync()
        }
        // No separator is added before the last segment, so the result depends on the form that
        // getLyricsDir returns.
        return StringBuilder(cacheDir).let {
            it.append(LyricsResourceProvider.getLastSegment(fileName, musicId))
        }.toString()
    }


    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
