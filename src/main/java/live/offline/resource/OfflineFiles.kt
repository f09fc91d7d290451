package live.offline.resource

import app.base.AppContextHolder
import java.io.File

/**
 * The offline copies of the native resources: a resource URL ".../gecko/resource/<channel>/<path>"
 * is kept as <files dir>/[ROOT_DIR]/<channel>/<path>, one folder per channel. A URL without that
 * part, or whose file is not there, has no offline copy (null).
 */
object OfflineFiles {

    private const val ROOT_DIR = "offline_resource"
    private const val MARK = "/gecko/resource/"

    /** The folder that holds one folder per channel, or null while the app context is not known. */
    fun rootDir(): File? {
        val context = AppContextHolder.getContext() ?: return null
        return File(context.filesDir, ROOT_DIR)
    }

    /** The offline file for url, or null to load it from the network. */
    fun getFile(url: String?): File? {
        if (url.isNullOrEmpty()) return null
        val root = rootDir() ?: return null
        val index = url.indexOf(MARK)
        if (index < 0) return null
        val relative = url.substring(index + MARK.length).substringBefore('?').trim('/')
        if (relative.isEmpty()) return null
        val file = File(root, relative)
        return if (file.isFile) file else null
    }

    /** The folder that holds url's offline file and the file's name in it, or null. */
    fun getPathPair(url: String?): Pair<String, String>? {
        val file = getFile(url) ?: return null
        val folder = file.parentFile ?: return null
        return Pair(folder.absolutePath, file.name)
    }
}
