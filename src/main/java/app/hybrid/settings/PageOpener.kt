/*
 * One callback opens a page for an Activity; every argument except the activity and flags may be
 * null.
 */
package app.hybrid.settings

import android.app.Activity
import android.webkit.WebView

interface PageOpener {
    fun openUrl(
        activity: Activity,
        webView: WebView?,
        url: String?,
        x5Url: String?,
        headers: String?,
        x5Params: String?,
        flags: Long
    )
}
