/*
 * Builds the URI that opens a selection page in a bottom popup webview. It adds episode, log and
 * layout query parameters that depend on the room data and orientation held in the DataCenter.
 * buildSelectionUri is the entry point: an http(s) URL is wrapped as the url parameter of a fixed
 * sslocal webview schema, and any other schema has its own url parameter rewritten. In both paths
 * the inner web URL gets episode parameters and then log parameters, and the outer schema gets web
 * parameters last.
 */
package app.common.image

import android.net.Uri
import app.banner.LogParamAppender
import app.common.util.UriUtils
import app.common.util.isPortrait
import app.common.util.vsCompatRoomSafety
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RoomUrlBuilder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null

    fun appendLogParam(center: DataCenter, uri: Uri): Uri {
        val result = PatchProxy.proxy(arrayOf<Any?>(center, uri), this, changeQuickRedirect, false, 44278)
        if (result.isSupported) {
            return result.result as Uri
        }
        return LogParamAppender.append(uri, center)
    }

    /**
     * Appends to the caller's builder in place. Portrait and landscape each get their own fixed
     * web_bg_color, and only landscape gets a default horizontal_width of 491, which is added only
     * when the schema has none.
     */
    fun appendWebParams(center: DataCenter, schemaBuilder: Uri.Builder): Uri {
        val result = PatchProxy.proxy(arrayOf<Any?>(center, schemaBuilder), this, changeQuickRedirect, false, 44276)
        if (result.isSupported) {
            return result.result as Uri
        }
        if (isPortrait(center, true)) {
            schemaBuilder.appendQueryParameter("web_bg_color", "#CC161616")
        } else {
            if (schemaBuilder.build().getQueryParameter("horizontal_width").isNullOrEmpty()) {
                schemaBuilder.appendQueryParameter("horizontal_width", 491.toString()).build()
            }
            schemaBuilder.appendQueryParameter("web_bg_color", "#00000000")
        }
        return schemaBuilder.build()
    }

    fun appendEpisodeParams(center: DataCenter, browserUriBuilder: Uri.Builder): Uri {
        val result = PatchProxy.proxy(arrayOf<Any?>(center, browserUriBuilder), this, changeQuickRedirect, false, 44274)
        if (result.isSupported) {
            return result.result as Uri
        }
        // tab carries the episode type only when the room has episode detail that has a type.
        // is_hor is "1" in landscape and "0" in portrait.
        val episodeInfo = center.vsCompatRoomSafety()?.getEpisodeDetail()
        val episodeType = episodeInfo?.mod?.episodeType
        browserUriBuilder.appendQueryParameter(
            "tab",
            if (episodeInfo != null && episodeType != null) episodeType.toString() else null
        )
            .appendQueryParameter(
                "is_hor",
                if (!isPortrait(center, true)) "1" else "0"
            )
        return browserUriBuilder.build()
    }

    fun buildSelectionUri(center: DataCenter, selectionUrl: String) :Uri {
        val result = PatchProxy.proxy(arrayOf<Any?>(center, selectionUrl), this, changeQuickRedirect, false, 44273)
        if (result.isSupported) {
            return result.result as Uri
        }
        val uri = Uri.parse(selectionUrl)
        // The scheme comparison is case-sensitive, so an uppercase "HTTP" URL takes the else
        // branch.
        if (uri.scheme == "http" || uri.scheme == "https") {
            val uriBuilder =
                    Uri.parse("sslocal://webcast_webview?type=popup&hide_nav_bar=1&hide_status_bar=1&pull_down_close=0&gravity=bottom&radius=0").buildUpon()
            val webUriBuilder = uri.buildUpon()

            val webViewParams = appendEpisodeParams(
                center,
                webUriBuilder
            )
            // Log parameters are added to the URI that already carries the episode parameters, so
            // the inner URL carries both.
            val logParams = appendLogParam(center, webViewParams)
            // The whole web URL, including its own query, is encoded into a single url parameter.
            uriBuilder.appendQueryParameter("url", logParams.toString())
            return appendWebParams(center, uriBuilder)
        } else {
            // Only a schema that carries a url parameter is rewritten. Any other schema is
            // returned unchanged, without web parameters.
            uri.getQueryParameter("url")?.let {
                val webUrlBuilder = Uri.parse(it).buildUpon()
                val webViewParams = appendEpisodeParams(
                    center,
                    webUrlBuilder
                )
                val logParams = appendLogParam(center, webViewParams)
                // 用新的 url 参数替换原 schema 中的 url
                val replaceResult = PatchProxy.proxy(
                    arrayOf<Any?>(uri, "url", logParams.toString()),
                    this,
                    changeQuickRedirect,
                    false,
                    44275
                )
                // Without a patch, the old url parameter is removed and the rewritten one is
                // appended at the end of the query.
                val newUri = if (replaceResult.isSupported) {
                    replaceResult.result as Uri
                } else {
                    UriUtils.removeQueryParam(uri, "url")
                        .buildUpon()
                        .appendQueryParameter("url", logParams.toString())
                        .build()
                }
                return appendWebParams(
                    center,
                    newUri.buildUpon()
                )
            }
            return uri
        }
    }
}
