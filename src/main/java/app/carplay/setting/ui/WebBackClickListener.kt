/*
 * Back button for UserProtocolFragment: it steps back through the WebView's history while any
 * remains. Only when none is left does it hand control to the parent via handleFragment.
 */
package app.carplay.setting.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 页面返回按钮点击
 */
internal class WebBackClickListener(
    private val fragment: UserProtocolFragment  //页面引用
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult =
                PatchProxy.proxy(
                    arrayOf(view),
                    this,
                    patchRedirect,
                    false,
                    130771
                )
            if (patchRedirectResult.isSupported) {
                return
            }
        }

        val webView = fragment.webView
        // A null webView, or one with no history, falls through to leaving the page.
        if (webView != null && webView.canGoBack()) {
            // Returning here keeps each tap to a single history step.
            fragment.webView?.goBack()
            return
        }
        fragment.handleFragment(fragment.parentFragment)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
