/*
 * Shows a protocol web page inside a settings sub-fragment, with a status view overlaid for
 * loading state. onViewCreated stores the status view and then calls initWebView, which configures
 * the page, loads it and attaches a client; showing the fragment again after it was hidden repeats
 * that setup. The client drives the status view: page start shows loading, and page finish
 * recolors the body and schedules hiding the status view 2500 ms later. A main-frame error in
 * portrait shows a dialog that finishes the activity, and back presses walk the web history first.
 */
package app.carplay.setting.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.ads.flavor.PlatformFlavor
import app.config.fragment.BackHandler
import app.util.view.ViewUtils2
import com.bytedance.common.utility.Logger
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView
import app.ui.dialog.AlertDialogBuilder

/**
 * 隐私协议 fragment
 */
class UserProtocolFragment : SettingsSubFragment(), BackHandler {
    /**
     * Set in onViewCreated from the current view, so it must only be touched on the main thread and
     * after that.
     */
    private var statusView: DmtStatusView? = null
    var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // statusView must already be assigned; onViewCreated sets it before calling here, and the
        // double-bang throws otherwise.
        statusView!!.setBuilder(DmtStatusView.Builder.createDefault(activity))
        val webView = view?.findViewById<CarPlayWebView>(R.id.user_protocol_web_view)
        // A different instance means the view was rebuilt, so the previous web view is destroyed.
        // On re-show after hiding, the same instance is found, nothing is destroyed and the page
        // is just reloaded.
        if (webView !== this.webView) ViewUtils2.destroyWebView(this.webView)
        this.webView = webView
        // With no view, the field is left null and the rest of the setup is skipped.
        webView ?: return
        webView.settings?.javaScriptEnabled = true
        webView.settings?.useWideViewPort = true
        webView.settings?.loadWithOverviewMode = true
        this.webView?.settings?.textZoom = resources.getInteger(R.integer.web_text_size_zoom)
        // the theme suffix selects the page variant matching the current theme
        this.webView?.loadUrl(
            "https://cdn.example/obj/user-protocol.html" + context?.resources?.getString(R.string.theme_suffix)
        )
        webView.webViewClient = UserProtocolWebViewClient(webView, this)
        webView.isLongClickable = false
        webView.setOnLongClickListener (LongClickBlocker)
    }
    override fun onBackPressed(): Boolean {
        // Returns true when it consumed the press by going back one page; false lets the host
        // handle back itself.
        if (this.webView?.canGoBack() == true) {
            this.webView?.goBack()
            return true
        }
        return false
    }

    class UserProtocolWebViewClient(
        private val webView: WebView,
        private val fragment: UserProtocolFragment
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.d("jdoe", "finish")
            // A blank or empty string resource skips the script; otherwise the value is placed
            // inside double quotes as the body's CSS background.
            fragment.resources.getString(R.string.web_view_change_background_color)
                .takeUnless { it.isNullOrBlank() }
                ?.let {
                    view?.evaluateJavascript("document.body.style.background = \"${it}\"", null)
                }
            fragment.postHideStatusDelayed(2500L)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.d("jdoe", "pageStarted")
            fragment.showLoading()
        }

        override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                e: WebResourceError?
        ) {
            super.onReceivedError(view, request, e)
            // Sub-resource failures, null requests and non-portrait flavors are ignored, so only a
            // failed main page hides the view and shows the dialog.
            if (request == null || !request.isForMainFrame || !PlatformFlavor.isPortrait()) return
            webView.visibility = View.GONE
            AlertDialogBuilder(fragment.context).setMessage(R.string.retry_when_internet_available)
                .apply { themeResId = android.R.style.Theme_Material_Dialog }
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    fragment.activity?.finish()
                }
                .create()
                .show()
        }

    }
    /**
     * Returning true marks every long press as handled, so the web view never acts on one.
     */
    object LongClickBlocker : View.OnLongClickListener  {
        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }
    /**
     * Clears the status view's state, then hides it; it runs on the UI thread through the view's
     * postDelayed.
     */
    class HideStatusTask(private val host: UserProtocolFragment) : Runnable {
        override fun run() {
            host.statusView!!.reset()
            host.statusView!!.visibility = View.GONE
        }
    }
    private fun postHideStatusDelayed(delay: Long) {
        // When the fragment has no view, nothing is posted and the status view stays as it is.
        view?.postDelayed(HideStatusTask(this), delay)
    }
    private fun showLoading() {
        statusView!!.showLoading()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_carplay_user_protocol, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusView = view.findViewById(R.id.user_status_view)
        initWebView()
        requireView().findViewById<LinearLayout>(R.id.user_protocol_back)?.setOnClickListener(WebBackClickListener(this))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back into view re-runs the full setup, which reloads the page.
        if (!hidden) initWebView()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onDestroy() {
        // The web view is released in onDestroy, not onDestroyView; after a view rebuild the old one
        // is released when the new one is set up.
        ViewUtils2.destroyWebView(webView)
        webView = null
        super.onDestroy()
    }
}
