package appnav

import java.io.File

/** The cache folders that "clear cache" empties (see app.settings.cache.CacheCleaner). */
object CacheDirs {
    /** The app's external cache folder, or null without external storage. */
    @JvmStatic
    fun getFirstDir(): File? = FileHelper.getExternalCacheDir()

    /** The picture cache folder. */
    @JvmStatic
    fun getSecondDir(): File? = FileHelper.getExternalPictureCacheDir()
}
