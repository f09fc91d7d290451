/*
 * Holds a static ChangeQuickRedirect slot, null until assigned, and nothing more.
 */
package app.webview

import com.meituan.robust.ChangeQuickRedirect

class WebViewPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
