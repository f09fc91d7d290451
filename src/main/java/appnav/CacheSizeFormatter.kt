package appnav

import java.io.File
import java.util.Locale

/** The total size of folders as the settings pages show it, e.g. "12.3MB". */
object CacheSizeFormatter {
    @JvmStatic
    fun format(vararg dirs: File?): String {
        val counted = ArrayList<String>()
        var total = 0L
        for (dir in dirs) {
            if (dir == null || !dir.exists()) continue
            val path = dir.absolutePath
            // A folder given twice, or inside one counted before, is counted once.
            if (counted.any { path == it || path.startsWith("$it/") }) continue
            counted.add(path)
            total += sizeOf(dir)
        }
        return String.format(Locale.US, "%.1fMB", total / (1024.0 * 1024.0))
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
