package app.resource.cache

import app.base.ContextHolder
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque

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

    /** The running downloads by entry id; a task leaves the map when its download ends. */
    @JvmField
    val tasks = ConcurrentHashMap<Long, ResourceTask>()

    /** The entries waiting to download; urgent ones are put at the front. */
    @JvmField
    val queue = LinkedBlockingDeque<CacheEntry>()

    /** Where the packages lie (the same places as [root] and [pathOf]) and what fetches them. */
    @JvmField
    val store = ResourceStore(object : ResourceStore.Paths {
        override fun root(): String = this@CacheManager.root().path
        override fun pathOf(entry: CacheEntry): String = this@CacheManager.pathOf(entry)
    }, HttpFetcher())

    /** Starts the download of every queued entry, front first. */
    fun processQueue() {
        while (true) {
            val entry = queue.pollFirst() ?: break
            store.fetcher.createTask(entry, store).start(entry, this)
        }
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
