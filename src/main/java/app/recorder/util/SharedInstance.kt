/*
 * Turns playlist text into absolute segment URLs: blank and "#" lines are skipped, full http or
 * https lines are kept as they are, and others are resolved against url.
 */
package app.recorder.util

import com.meituan.robust.ChangeQuickRedirect

object SharedInstance {
    @JvmField
    var `changeQuickRedirect`: ChangeQuickRedirect? = null

    @JvmStatic
    fun getTsUrls(url: String?, content: String?): List<String>? {
        if (url.isNullOrEmpty() || content == null) {
            return null
        }
        // A malformed url gives null.
        val base = try {
            java.net.URI(url)
        } catch (e: Exception) {
            return null
        }
        val tsUrls = ArrayList<String>()
        for (raw in content.lines()) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) {
                continue
            }
            if (line.startsWith("http://") || line.startsWith("https://")) {
                tsUrls.add(line)
            } else {
                try {
                    tsUrls.add(base.resolve(line).toString())
                } catch (e: Exception) {
                    // One line that fails to resolve discards the whole list.
                    return null
                }
            }
        }
        return tsUrls
    }
}
