/*
 * Holds a nullable list of URLs read from the webview_cache_urls key.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class BulletOldWebSetting(
    @SerializedName("webview_cache_urls")
    val cacheUrls: List<String>? = null
)
