package app.cdn.common.base.source

import java.io.File
import java.io.IOException

/** File helpers of the resource cache. */
object CacheManager {
    /** Creates the directory (and its parents); with clear, what it held is deleted first. */
    @JvmStatic
    @Throws(IOException::class)
    fun makeDirs(path: String, clear: Boolean) {
        val dir = File(path)
        if (clear && dir.exists()) {
            dir.deleteRecursively()
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw IOException("cannot create $path")
        }
    }

    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrEmpty()
}
