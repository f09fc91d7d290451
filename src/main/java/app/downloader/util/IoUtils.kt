package app.downloader.util

import app.download.model.AdContext
import java.io.File

/** File checks of the downloader. */
object IoUtils {
    /** Whether the task's file is missing or empty. */
    @JvmStatic
    fun isFileInvalid(task: AdContext?): Boolean {
        val path = task?.filePath ?: return true
        val file = File(path)
        return !file.isFile || file.length() <= 0L
    }
}
