/*
 * Turns a selection page URL into a webview URI carrying episode, logging and display parameters.
 * buildSelectionUrl is the entry point. It decorates the inner page URL with appendEpisodeParams
 * and then appendLogParam, places it in a schema URI's "url" parameter, and finishes the outer URI
 * with appendWebViewParams. Plain http or https URLs are wrapped in a fixed popup webview schema.
 * Other URLs are treated as schemas that already hold the page in "url". Each method consults
 * PatchProxy first.
 */
package app.live.vsplayer.util

import android.net.Uri
import android.text.TextUtils
import app.banner.LogParamAppender
import app.common.util.UriUtils
import app.common.util.episode
import app.common.util.isPortrait
import app.common.util.vsCompatRoomSafety
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object WebViewUrlBuilder {

    fun buildSelectionUrl(dataCenter: DataCenter, url: String): Uri {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, url),
            this,
            changeQuickRedirect,
            false,
            54448,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Uri
        }
        val selectionUri = Uri.parse(url)
        // A URL that isn't http(s) and has no "url" parameter falls through and is returned
        // unchanged.
        if (selectionUri.scheme != "http" && selectionUri.scheme != "https") {
            // A schema url carries the page url in its "url" parameter
            val originSelectionUrl = selectionUri.getQueryParameter("url")
            if (originSelectionUrl != null) {
                val builder = Uri.parse(originSelectionUrl).buildUpon()
                val pageUrl = appendLogParam(dataCenter, appendEpisodeParams(dataCenter, builder)).toString()
                return appendWebViewParams(dataCenter, replaceQueryParameter(selectionUri, "url", pageUrl).buildUpon())
            }
        } else {
            // The decorated page URL is added as an encoded query value of this popup schema, and
            // display parameters then go on the schema itself.
            val schemaUriBuilder = Uri.parse("sslocal://webcast_webview?type=popup&hide_nav_bar=1&hide_status_bar=1&pull_down_close=0&gravity=bottom&radius=0")
                .buildUpon()
            val builder = selectionUri.buildUpon()
            schemaUriBuilder.appendQueryParameter("url", appendLogParam(dataCenter, appendEpisodeParams(dataCenter, builder)).toString())
            return appendWebViewParams(dataCenter, schemaUriBuilder)
        }
        return selectionUri
    }

    private fun replaceQueryParameter(uri: Uri, key: String, value: String): Uri {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(uri, key, value),
            this,
            changeQuickRedirect,
            false,
            54450,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Uri
        }
        // Removing the key before appending moves it to the end with the new value, which
        // appendQueryParameter encodes.
        val newUri = UriUtils.removeQueryParam(uri, key)
        return newUri.buildUpon().appendQueryParameter(key, value).build()
    }

    fun appendEpisodeParams(dataCenter: DataCenter, builder: Uri.Builder): Uri {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, builder),
            this,
            changeQuickRedirect,
            false,
            54449,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Uri
        }
        builder.appendQueryParameter("tab", dataCenter.vsCompatRoomSafety()?.getEpisodeDetail()?.mod?.let { it.episodeType.toString() })
        // A missing episode turns indexInAlbumList into the literal text "null". is_hor is 1 in
        // landscape and 0 in portrait.
        builder.appendQueryParameter("is_playing_index", episode(dataCenter)?.indexInAlbumList.toString())
        builder.appendQueryParameter("is_hor", (if (!isPortrait(dataCenter, true)) 1 else 0).toString())
        return builder.build()
    }

    fun appendWebViewParams(dataCenter: DataCenter, builder: Uri.Builder): Uri {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, builder),
            this,
            changeQuickRedirect,
            false,
            54451,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Uri
        }
        // Portrait gets the #CC161616 background. Landscape keeps any horizontal_width the URL
        // already has, adds 491 only when it is absent or empty, and uses a fully transparent
        // background.
        if (isPortrait(dataCenter, true)) {
            builder.appendQueryParameter("web_bg_color", "#CC161616")
        } else {
            if (TextUtils.isEmpty(builder.build().getQueryParameter("horizontal_width"))) {
                builder.appendQueryParameter("horizontal_width", 491.toString()).build()
            }
            builder.appendQueryParameter("web_bg_color", "#00000000")
        }
        return builder.build()
    }

    fun appendLogParam(dataCenter: DataCenter, uri: Uri): Uri {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, uri),
            this,
            changeQuickRedirect,
            false,
            54453,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Uri
        }
        // Delegates to LogParamAppender; buildSelectionUrl calls this after appendEpisodeParams.
        return LogParamAppender.append(uri, dataCenter)
    }

    /**
     * Passed to each PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
