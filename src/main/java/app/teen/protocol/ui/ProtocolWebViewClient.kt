/*
 * Links the protocol web view's page loads to TeenProtocolFragment's status view. A page that
 * starts loading shows the loading state, and a page that finishes hides it. A failed main-frame
 * load in the portrait flavor hides the web view and shows a retry dialog, whose confirm button
 * finishes the fragment's activity. Each callback returns early if PatchProxy reports that a patch
 * handled it.
 */
package app.teen.protocol.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.flavor.PlatformFlavor
import app.ui.dialog.AlertDialogBuilder
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

class ProtocolWebViewClient(private val webView: CarPlayWebView, private val fragment: TeenProtocolFragment) : WebViewClient() {

     companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (PatchProxy.proxy(arrayOf(view, request, error), this, changeQuickRedirect, false, 140551).isSupported) {
            return
        }
        super.onReceivedError(view, request, error)
        // Failures of subresources such as images do not trigger the dialog. No failure does when
        // PlatformFlavor.isPortrait() is false, and then only the default handling runs.
        if (request != null && request.isForMainFrame && PlatformFlavor.isPortrait()) {
            webView.visibility = View.GONE
            val builder = AlertDialogBuilder(fragment.context).setMessage(R.string.retry_when_internet_available);
            builder.themeResId = android.R.style.Theme_Material_Dialog
            builder.setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 140550).isSupported) {
                        return
                    }
                    // If the fragment is no longer attached, activity is null and no activity is
                    // finished.
                    fragment.activity?.finish()
                }

            }).create().show();
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (PatchProxy.proxy(arrayOf(view, url, favicon), this, changeQuickRedirect, false, 140552).isSupported) {
            return
        }
        super.onPageStarted(view, url, favicon)
        Logger.d("devuser", "pageStarted")
        fragment.showLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 140553).isSupported) {
            return
        }
        super.onPageFinished(view, url)
        Logger.d("devuser", "finish")
        // Uses the default delay of 0, which resets the status view and then hides it.
        fragment.hideStatusView()
    }
}
