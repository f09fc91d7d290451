/*
 * Keeps one object per name under a relative path, built by a caller-given factory from each
 * reader the offline source returns. loadAll fills the concurrent map and get reads from it, so
 * get needs at least one loaded entry. Before doing its own work, each method lets a patch set
 * through the redirect field take over.
 */
package resource.cache

import app.offline.OfflineResourceSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.BufferedReader
import java.util.concurrent.ConcurrentHashMap

class ResourceCache<T>(
    @JvmField val relativePath: String,
    @JvmField val createInstance: (scheme: String, reader: BufferedReader) -> T
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val instanceMap = ConcurrentHashMap<String, T>()

    @JvmField
    val loader: OfflineResourceSource = OfflineResourceSource()

    fun get(scheme: String?): T {
        val patch = PatchProxy.proxy(
            arrayOf(scheme),
            this,
            changeQuickRedirect,
            false,
            1409
        )
        if (patch.isSupported) {
            return patch.result as T
        }
        // Unknown or missing scheme falls back to the first loaded instance
        return scheme?.let { instanceMap[it] } ?: instanceMap.values.first()
    }

    fun loadAll() {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            1408
        )
        if (patch.isSupported) {
            return
        }
        // A name returned twice keeps the object built from its last reader.
        loader.loadAll(relativePath).forEach { (name, reader) ->
            instanceMap[name] = createInstance(name, reader)
        }
    }
}
