package app.offline

import com.ss.android.common.applog.GlobalContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream

/**
 * Prefetch configs packed with the app: [open] reads the named file from the app's assets. The
 * channel does not change where it is looked up; a file that is not packed gives null.
 */
class OfflineResourceSource : AssetSource {

    override fun open(name: String, channel: String?): InputStream? {
        val context = GlobalContext.getContext() ?: return null
        return try {
            context.assets.open(name)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Every file packed under the assets folder [relativePath], by file name, each opened as a
     * reader (ResourceCache.loadAll builds one instance per file). A folder that is not packed
     * gives an empty map.
     */
    fun loadAll(relativePath: String): Map<String, BufferedReader> {
        val context = GlobalContext.getContext() ?: return emptyMap()
        val names = try {
            context.assets.list(relativePath)
        } catch (e: IOException) {
            null
        } ?: return emptyMap()
        val result = LinkedHashMap<String, BufferedReader>()
        for (name in names) {
            val stream = open(if (relativePath.isEmpty()) name else "$relativePath/$name", null) ?: continue
            result[name] = stream.bufferedReader()
        }
        return result
    }
}
