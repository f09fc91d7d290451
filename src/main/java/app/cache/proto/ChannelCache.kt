package app.cache.proto

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.BufferedReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one T per channel, each built by createInstance from the channel name and a reader that
 * ChannelReader.readAll yields for relativePath.
 */
open class ChannelCache<T>(val relativePath: String, val createInstance: (String, BufferedReader) -> T) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Concurrent map keyed by channel; a channel read twice keeps the later instance.
     */
    val instances: ConcurrentHashMap<String, T> = ConcurrentHashMap<String, T>()

    fun getInstance(channel: String?): T? {
        // When the proxy reports the call as supported, its result is returned and the lookup
        // below is skipped.
        val patch = PatchProxy.proxy(arrayOf(channel), this, changeQuickRedirect, false, 6099)
        if (patch.isSupported) {
            return patch.result as T?
        }
        // A null channel skips the lookup.
        if (channel != null) {
            val cached = instances[channel]
            if (cached != null) return cached
        }
        // no instance for this channel: fall back to one of the loaded instances, null when none is loaded
        return instances.values.firstOrNull()
    }

    fun loadAll() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6098)
        if (patch.isSupported) {
            return
        }
        // getInstance returns null until this has stored at least one channel.
        ChannelReader.readAll(relativePath).forEach { (channel, reader) ->
            instances[channel] = createInstance(channel, reader)
        }
    }
}
