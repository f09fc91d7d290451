/*
 * Prepares injected JavaScript: one method cuts a leading block comment off a script, the other
 * suffixes a key with a WebView's hash code so each WebView gets its own key.
 */
package app.live.jsinject

import android.webkit.WebView
import java.util.HashMap
import live.util2.LiveUtils

object JsCacheKeyHelper {

    @JvmField
    var lastKey: String? = null
    private val jsValue: MutableMap<String?, String?> = HashMap<String?, String?>()


    fun removeJsComment(script: String): String {
        // Strip a leading block comment and the line break after it.
        var script = script
        if (script.startsWith("/*")) {
            val startIndex = script.indexOf("*/")
            if (startIndex > 0 && startIndex < script.length) {
                val removeComment = script.substring(startIndex + 2)
                script = removeComment.trim()
            }
            if (script.startsWith("\n")) {
                script = script.substring(1)
            }
        }
        return script
    }

    fun buildKey(view: WebView, key: String): String {
        // Scope the key to this WebView instance.
        return LiveUtils.concat(key, "" + view.hashCode())
    }
}
