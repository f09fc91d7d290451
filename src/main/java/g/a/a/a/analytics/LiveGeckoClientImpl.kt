/*
 * Holds one shared ResourceProvider that turns a channel name into that channel's folder path
 * under OfflineFiles.rootDir().
 */
package g.a.a.a.analytics

import live.offline.resource.OfflineFiles
import java.io.File

class LiveGeckoClientImpl private constructor() : ResourceProvider {

    /**
     * Returns an empty string when rootDir() gives null; the folder's existence is not checked.
     */
    fun getChannelPath(channel: String): String =
        OfflineFiles.rootDir()?.let { File(it, channel).absolutePath } ?: ""

    companion object {
        private val instance = LiveGeckoClientImpl()

        @JvmStatic
        fun getInstance(): LiveGeckoClientImpl = instance
    }
}
