/*
 * Shows a privacy policy page in a WebView, with a status view that shows loading while a page
 * loads. onViewCreated stores the status view and then calls setupWebView, which must run after
 * that because it dereferences the status view with !!. setupWebView runs again each time the
 * fragment is unhidden. PolicyWebViewClient shows loading when a page starts, may recolor the page
 * background and schedules a delayed hide when it finishes, and shows a dialog on main-frame
 * errors in portrait mode. Back presses first walk the WebView's history.
 */
package app.carplay.setting.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap
import android.content.DialogInterface
import android.widget.LinearLayout
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView
import app.config.fragment.BackHandler
import app.ads.flavor.PlatformFlavor
import app.ui.dialog.AlertDialogBuilder
import app.util.view.ViewUtils2

class PrivacyPolicyFragment : SettingsSubFragment(), BackHandler {

    /**
     * Replaced on each setup from the current view and set to null in onDestroy, so callers must
     * handle null.
     */
    var webView: WebView? = null
    /**
     * Set in onViewCreated from the current view, so it is null before the first view exists.
     */
    private var statusView: DmtStatusView? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Requires the view to be created; throws if this runs before onViewCreated has set the
        // status view or the layout lacks it.
        statusView!!.setBuilder(DmtStatusView.Builder.createDefault(activity))
        val newWebView = view?.findViewById<CarPlayWebView>(R.id.privacy_policy_web_view)
        // When setup reruns on the same view, the identity check keeps the existing WebView. Only
        // a different instance from a rebuilt view causes the old one to be destroyed.
        if (newWebView !== webView) ViewUtils2.destroyWebView(webView)
        webView = newWebView
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.textZoom = resources.getInteger(R.integer.web_text_size_zoom)

        // The page address ends with a theme-specific suffix resource, so the page that loads
        // follows the app theme.
        webView?.loadUrl(
            "https://cdn.example/obj/privacy/privacy_policy.html"
                    + context?.resources?.getString(R.string.theme_suffix))
        // The client keeps this WebView and the fragment. webView!! throws if the layout has no
        // view with this id.
        webView?.webViewClient = PolicyWebViewClient(webView!!, this)

        webView?.isLongClickable = false
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView?.setOnLongClickListener(ConsumeLongClick.INSTANCE)
    }

    override fun onBackPressed(): Boolean {
        // Returns true only when there was history to go back to. Returning false leaves the back
        // press to the caller.
        return if (webView?.canGoBack() == true) {
            webView?.goBack()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_privacy_policy, container, false)
    }

    override fun onDestroy() {
        // Released in onDestroy rather than onDestroyView; after a view rebuild the old WebView is
        // released when the new one is set up.
        ViewUtils2.destroyWebView(webView)
        webView = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the fragment becomes visible, setup runs again and the page reloads.
            setupWebView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusView = view.findViewById(R.id.user_status_view)
        setupWebView()
        requireView().findViewById<LinearLayout>(R.id.privacy_policy_back)
            ?.setOnClickListener(BackButtonClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Toggles the status view around page loads and shows a retry dialog
     * when the main frame fails to load.
     */
    class PolicyWebViewClient(private val webView: WebView, private val fragment: PrivacyPolicyFragment) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A blank resource counts as no color. Any other value is placed unchanged inside the
            // script's quoted string as the body background.
            var r: String? = fragment.resources.getString(R.string.web_view_change_background_color)
            if (r != null && r.isBlank()) {
                r = null
            }
            if (r != null && view != null) {
                view.evaluateJavascript("document.body.style.background = \"$r\"", null)
            }
            // Posted on the fragment's view 2500 ms after the page finishes. Nothing is posted if
            // the view is already gone.
            scheduleStatusHide(fragment, 2500L)
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            showLoading(fragment)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Subresource errors, and any error outside portrait mode, are ignored.
            if (request != null && request.isForMainFrame && PlatformFlavor.isPortrait()) {
                webView.visibility = View.GONE
                val dialogBuilder = AlertDialogBuilder(fragment.context)
                    .setMessage(R.string.retry_when_internet_available)
                dialogBuilder.themeResId = android.R.style.Theme_Material_Dialog
                dialogBuilder
                    .setPositiveButton(R.string.confirm,
                        DialogInterface.OnClickListener { dialog, which ->
                        val activity = fragment.activity
                        // Confirming finishes the whole host activity, not just this fragment.
                        activity?.finish()
                    })
                    .create().show()
            }
        }
    }

    private class ConsumeLongClick : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            return true
        }

        companion object {
            /**
             * One stateless instance is shared by every WebView that uses it.
             */
            val INSTANCE = ConsumeLongClick()
        }
    }

    companion object {
        fun showLoading(fragment: PrivacyPolicyFragment) {
            // Throws if called before onViewCreated has set the status view.
            fragment.statusView!!.showLoading()
        }

        fun scheduleStatusHide(fragment: PrivacyPolicyFragment, millis: Long) {
            fragment.view?.postDelayed(HideStatusRunnable(fragment), millis)
        }

        /**
         * Returns the field as it is, so the result is null until a view has been created.
         */
        fun peekStatusView(fragment: PrivacyPolicyFragment): DmtStatusView? {
            return fragment.statusView
        }
    }
}
