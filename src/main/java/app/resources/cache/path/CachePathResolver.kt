package app.resources.cache.path

import app.resources.cache.CacheEntry

/**
 * Says where cached resources are kept: the root directory and the directory of one entry.
 */
interface CachePathResolver {
    fun getRootDir(): String

    fun getEntryDir(entry: CacheEntry): String
}
