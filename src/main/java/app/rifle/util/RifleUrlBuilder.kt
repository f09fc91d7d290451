package app.rifle.util

import android.net.Uri
import android.os.Bundle
import web.jsbridge.WebKitUrlHook

/**
 * Builds the uri a Rifle container loads: a schema gets the packages it loads with in its
 * "package_name" query (comma-separated; SchemaConverter reads it back), unless it names its own;
 * a plain web page (http/https) is left as it is. RifleContainerHelper.buildUrl calls it. The
 * web url hook carries no rewrite of its own here, so it is only passed along.
 */
object RifleUrlBuilder {
    fun buildUri(url: String, packages: List<String>, extras: Bundle?, hook: WebKitUrlHook?): Uri {
        val uri = Uri.parse(url)
        if (packages.isEmpty() || uri.isOpaque || uri.scheme == "http" || uri.scheme == "https" ||
                uri.getQueryParameter("package_name") != null) {
            return uri
        }
        return uri.buildUpon().appendQueryParameter("package_name", packages.joinToString(",")).build()
    }
}
