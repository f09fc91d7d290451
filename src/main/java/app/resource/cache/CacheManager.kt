package app.resource.cache

import app.base.ContextHolder
import java.io.File

/**
 * The cache of downloaded resource packages: one folder per package under [root], named by the
 * package's md5 (AssetsManager prunes the folders whose name no asset's entry has).
 */
class CacheManager private constructor() {

    fun root(): File = File(ContextHolder.context.filesDir, "live_resources")

    /** The folder of [entry]'s package. */
    fun pathOf(entry: CacheEntry): String = File(root(), entry.md5.orEmpty()).path

    /** Whether [entry]'s package is downloaded; false for null or an entry without md5. */
    fun isCached(entry: CacheEntry?): Boolean =
        entry != null && !entry.md5.isNullOrEmpty() && File(pathOf(entry)).exists()

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
