package appnav

import app.accessibility.AppContextHolder
import java.io.File

/**
 * The app's cache folders on external storage and the deletes that clear them.
 */
object FileHelper {
    private const val PICTURE_CACHE_DIR = "picture"

    /** The app's external cache folder, or null when external storage is not available. */
    @JvmStatic
    fun getExternalCacheDir(): File? = AppContextHolder.getContext()?.externalCacheDir

    /** The picture cache folder under the external cache folder (under the internal one without it). */
    @JvmStatic
    fun getExternalPictureCacheDir(): File {
        val context = AppContextHolder.getContext()
        val base = context.externalCacheDir ?: context.cacheDir
        return File(base, PICTURE_CACHE_DIR)
    }

    /** Deletes the folder with everything in it; a null or missing folder is left alone. */
    @JvmStatic
    fun deleteDir(dir: File?) {
        if (dir == null || !dir.exists()) {
            return
        }
        dir.deleteRecursively()
    }

    /** Deletes what is inside the folder at path and keeps the folder itself. */
    @JvmStatic
    fun deleteChildren(path: String) {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }
}
