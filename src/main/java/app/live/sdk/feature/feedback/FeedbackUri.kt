/*
 * Builds the feedback page Uri. A non-empty Lynx url gives a Lynx-scheme Uri, with the H5 form of
 * a non-empty web url added as fallback_url. Otherwise the web url's H5-scheme Uri is used, and
 * with neither url the result is null.
 */
package app.live.sdk.feature.feedback

import android.net.Uri
import android.text.TextUtils
import hybrid.HybridUrls

fun buildFeedbackUri(lynxUrl: String?, webUrl: String?): Uri? {
    if (!TextUtils.isEmpty(lynxUrl)) {
        val builder = HybridUrls.toLynxScheme(lynxUrl!!).buildUpon()
        if (!TextUtils.isEmpty(webUrl)) {
            builder.appendQueryParameter("fallback_url", HybridUrls.toH5Scheme(webUrl!!).toString())
        }
        return builder.build()
    }
    if (!TextUtils.isEmpty(webUrl)) {
        return HybridUrls.toH5Scheme(webUrl!!)
    }
    return null
}
