/*
 * Turns http or https image URLs that carry groupId and cardId query parameters into file URIs for
 * local copies under a resource directory. rewriteImageUrl loads and parses the group's
 * config.json, keeping the result for later calls with the same groupId, and then looks up the
 * card. resolveCardFile strips the card's matching HTTP prefix to get a relative path, can swap
 * its extension, and accepts the file only if it stays inside the directory and exists. Each
 * non-empty URL opens a monitor session and sends an ImageReport.
 */
package app.lynx.bridge2

import android.net.Uri
import app.lynx.base.log.core.LynxLogger
import app.lynx.base.time.TimeTracker
import app.lynx.loader.ResourceLoader
import app.lynx.loader.RewriteInfo
import app.lynx.loader.UrlRewriter
import app.lynx.monitor.MonitorSession
import app.lynx.resource.group.config.CardConfig
import app.lynx.resource.group.config.GroupConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

class ImageUrlRewriter(private val resourceLoader: ResourceLoader) : UrlRewriter {
    /**
     * Filled from the last config.json that parsed and reused for later URLs carrying the same
     * groupId.
     */
    private var groupConfig: GroupConfig? = null
    /**
     * Pairs with groupConfig as a one-entry cache: a hit needs both to be set and this id to equal
     * the URL's groupId. They are replaced together only after a successful parse, so a missing or
     * broken config.json leaves the previous entry in place.
     */
    private var groupConfigId: String? = null

    companion object {
        /**
         * The scheme match is exact and case-sensitive, so any other scheme skips lookup and is
         * reported as "fail".
         */
        private val SUPPORTED_SCHEMES: List<String> = listOf("http", "https")
    }

    /**
     * Must be assigned before rewriteImageUrl gets a non-empty URL, or reading it throws.
     */
    override lateinit var monitorSession: MonitorSession

    override fun rewriteImageUrl(rewriteInfo: RewriteInfo, url: String?): String? {
        // Returns before monitorSession.begin, so a null or empty URL produces no report.
        if (url.isNullOrEmpty()) {
            return null
        }
        monitorSession.begin(url)
        val report = ImageReport(imageUrl = url)
        val startTime = TimeTracker.start()

        var fullUrlString: String? = null
        val originUri: Uri? = Uri.parse(url)
        if (originUri != null && SUPPORTED_SCHEMES.contains(originUri.scheme)) {
            val groupId = originUri.getQueryParameter("groupId")
            val cardId = originUri.getQueryParameter("cardId")
            val geckoFormat = originUri.getQueryParameter("gecko_format")
            // Without both ids the report is sent with only the image URL set, and no status or
            // duration.
            if (groupId.isNullOrEmpty() || cardId.isNullOrEmpty()) {
                monitorSession.report(report)
                return null
            }

            // Cache hit: an unknown cardId leaves fullUrlString null, which is reported as "fail".
            // Both branches pass "${groupId}_resource" as the directory key, while config.json is
            // looked up under the bare groupId.
            if (groupConfig != null && groupConfigId == groupId) {
                // 查找 CardEntities
                val cardEntities = groupConfig!!.cards[cardId]
                cardEntities?.let {
                    fullUrlString = resolveCardFile(it, url, "${groupId}_resource", geckoFormat)
                }
            } else {
                // 查找 config.json
                resourceLoader.getResourceDir(groupId)?.also { resourcePath ->
                    File("$resourcePath${File.separator}config.json")
                        .takeIf(File::exists)?.also { configFile ->
                            // 查找 GroupEntities
                            parseGroupConfig(FileInputStream(configFile))?.also { groupConfigVal ->
                                groupConfig = groupConfigVal
                                // parseGroupConfig closes the FileInputStream through its reader's
                                // use block.
                                groupConfigId = groupId
                                // 查找 CardEntities
                                groupConfig!!.cards[cardId]?.let {
                                    fullUrlString = resolveCardFile(it, url, "${groupId}_resource", geckoFormat)
                                }
                            }
                        }
                }
            }
        }
        LynxLogger.log("BDLynxImageReWriterV2", "reWriteImgUrlV2: originUrl=$url, reWriterUrl=$fullUrlString")
        report.apply {
            // Status is "fail" whenever no local file was resolved.
            setStatus(if (fullUrlString.isNullOrEmpty()) {
                "fail"
            } else {
                "success"
            })
            setImageUrl(fullUrlString ?: "")
            duration = TimeTracker.stop(startTime)
        }
        monitorSession.report(report)
        // The absolute path becomes the path of a file-scheme URI, and null passes through
        // unchanged.
        return fullUrlString?.let { path ->
            Uri.Builder().scheme("file").path(path).build().toString()
        }
    }

    fun resolveCardFile(
        cardEntities: CardConfig,
        url: String,
        groupId: String,
        geckoFormat: String?
    ): String? {
        var relativePath: String? =
            cardEntities.resHttpPrefix?.find { url.startsWith(it) }?.let { prefix ->
                url.substring(prefix.length).substringBefore('?')
            }
        if (relativePath == null) {
            return null
        }
        if (!geckoFormat.isNullOrEmpty()) {
            // replace the extension after the last dot with the requested format
            val dotIndex = relativePath.lastIndexOf('.')
            if (dotIndex != -1) {
                // Example: "a/b.png" with format "webp" becomes "a/b.webp". A path with no dot is
                // left as is.
                relativePath = relativePath.replaceRange(dotIndex + 1, relativePath.length, geckoFormat)
            }
        }

        // A path such as "../x" that leaves dir is rejected before the existence check.
        return resourceLoader.getResourceDir(groupId)
            ?.let { dir ->
                File("$dir${File.separator}$relativePath").takeIf { isInsideDir(File("$dir${File.separator}"), it) }
            }?.takeIf(File::exists)?.absolutePath
    }

    /**
     * canonicalPath resolves ".." and symlinks. The separator-terminated prefix stops "/res2/x"
     * from passing for base "/res", and any exception counts as outside.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            val filePath = file.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            filePath == basePath || filePath.startsWith(prefix)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Any read or JSON error yields null, so the caller keeps its earlier cache.
     */
    private fun parseGroupConfig(inputStream: InputStream): GroupConfig? {
        return try {
            val text = BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
            parseGroupJson(text)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseGroupJson(json: String): GroupConfig {
        val root = JSONObject(json)
        // Missing string fields here and per card default to empty strings.
        val version = root.optString("version", "")

        val androidNode = root.optJSONObject("android")
        // Only the "android" node's card_list is read. If it is absent, the map is empty and every
        // card lookup misses.
        val cardListArr = androidNode?.optJSONArray("card_list")

        val cards = HashMap<String, CardConfig>()
        if (cardListArr != null) {
            for (i in 0 until cardListArr.length()) {
                // Entries that are not JSON objects are skipped.
                val cardNode = cardListArr.optJSONObject(i) ?: continue

                val cardVersion = cardNode.optString("card_version", "")
                val cardId = cardNode.optString("card_id", "")
                val cardTemplatePath = cardNode.optString("card_template_path", "")
                val desc = cardNode.optString("desc")
                val fetchRes = cardNode.optBoolean("fetch_res", false)

                val resPrefixes = mutableListOf<String>()
                val resPrefixArr = cardNode.optJSONArray("res_http_prefix")
                if (resPrefixArr != null) {
                    for (j in 0 until resPrefixArr.length()) {
                        resPrefixArr.optString(j)?.let { resPrefixes.add(it) }
                    }
                }

                val extra = cardNode.optJSONObject("extra")

                // A missing card_id is stored under "", and a repeated card_id overwrites the
                // earlier entry.
                cards[cardId] = CardConfig(
                    cardVersion = cardVersion,
                    cardId = cardId,
                    cardTemplatePath = cardTemplatePath,
                    desc = desc,
                    fetchRes = fetchRes,
                    resHttpPrefix = resPrefixes,
                    extra = extra
                )
            }
        }
        return GroupConfig(version = version, cards = cards)
    }
}
