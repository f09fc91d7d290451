package g.a.a.a.analytics

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.common.util.LocalTestUtils
import live.offline.resource.OfflineFiles
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * The offline (gecko) resources of the web and Lynx pages: one folder per channel under
 * [OfflineFiles.rootDir]. A page URL that names a channel is answered from that channel's folder
 * when the file after the channel name is there.
 */
object OfflineResources {

    val records = UpdateRecords()

    private var updateListener: UpdateListener? = null

    fun setUpdateListener(listener: UpdateListener?) {
        updateListener = listener
    }

    var client: ResourceProvider? = null
        private set

    var requestHandler: ((String) -> WebResourceResponse?)? = null
        private set

    fun setClientWithHandler(client: ResourceProvider, handler: (String) -> WebResourceResponse?) {
        this.client = client
        requestHandler = handler
    }

    /** The channels that have a folder, by name. */
    val channels: List<String>
        get() = OfflineFiles.rootDir()?.listFiles()?.filter { it.isDirectory }?.map { it.name }?.sorted()
            ?: emptyList()

    /** The file name inside channel's folder, opened, or null when it is not there. */
    fun openResource(name: String, channel: String): InputStream? = fileOf(channel, name)?.let { FileInputStream(it) }

    /** The file at name inside channel's folder, or null when it is not there. */
    private fun fileOf(channel: String, name: String): File? =
        OfflineFiles.rootDir()?.let { File(File(it, channel), name) }?.takeIf { it.isFile }

    /** The offline answer for url, or null to load it from the network. */
    fun interceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (url.isNullOrEmpty()) return null
        val path = url.substringBefore('?').substringBefore('#')
        for (channel in channels) {
            val index = path.indexOf("/$channel/")
            if (index < 0) continue
            val file = fileOf(channel, path.substring(index + channel.length + 2)) ?: continue
            if (LocalTestUtils.isLocalTest2()) records.add(url, true, channel)
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: if (file.extension == "js") "application/javascript" else "text/html"
            return WebResourceResponse(mime, "UTF-8", FileInputStream(file))
        }
        if (LocalTestUtils.isLocalTest2()) records.add(url, false, null)
        return null
    }

    fun hasResource(path: String): Boolean =
        OfflineFiles.rootDir()?.let { File(it, path).isFile } ?: false

    fun accessKey(): String = ""

    fun channelVersion(channel: String): String = ""

    fun getResourceType(url: String?): ResourceType? {
        if (url.isNullOrEmpty()) return null
        val path = url.substringBefore('?').substringBefore('#')
        return channels.firstOrNull { path.indexOf("/$it/") >= 0 }?.let { ResourceType(it) }
    }

    class LoadedResource(val filePath: String)

    class ResourceType(val channel: String) {
        fun isEnabled(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val path = url.substringBefore('?').substringBefore('#')
            val index = path.indexOf("/$channel/")
            return index >= 0 && fileOf(channel, path.substring(index + channel.length + 2)) != null
        }

        fun load(url: String?): LoadedResource? {
            if (url.isNullOrEmpty()) return null
            val path = url.substringBefore('?').substringBefore('#')
            val index = path.indexOf("/$channel/")
            if (index < 0) return null
            return fileOf(channel, path.substring(index + channel.length + 2))?.let { LoadedResource(it.absolutePath) }
        }
    }
}
