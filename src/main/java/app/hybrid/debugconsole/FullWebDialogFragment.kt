/*
 * A full-screen dialog that shows one URL in a JavaScript-enabled RoundRectWebView, optionally
 * under a title bar whose close button dismisses it. The Builder packs the URL, the title-bar flag
 * and the from-label into the fragment arguments. onCreateView reads the flag to lay out the
 * views, and onViewCreated reads the URL and loads it with the live common params appended.
 * onDestroyView destroys the web view before the fragment's view goes away.
 */
package app.hybrid.debugconsole

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.lifecycle.BaseDialogFragment
import app.live.jsinject.WebViewUtil
import com.bytedance.android.live.browser.webview.view.RoundRectWebView

class FullWebDialogFragment : BaseDialogFragment() {
    private var webView: RoundRectWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a title and with the fullscreen theme, the dialog covers the whole screen
        // instead of floating.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // The check is "!= false", so a missing arguments bundle (null) or a missing key (default
        // true) both show the title bar. Only an explicit false hides it.
        if (arguments?.getBoolean(ARG_TITLE_BAR, true) != false) {
            val titleBar = FrameLayout(context)
            val close = ImageView(context)
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // dismissAllowingStateLoss still closes the dialog when the tap arrives after the
            // fragment's state was saved, where a plain dismiss would throw.
            close.setOnClickListener { dismissAllowingStateLoss() }
            titleBar.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
            root.addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val web = RoundRectWebView(context)
        web.settings.javaScriptEnabled = true
        // A height of 0 with weight 1 gives the web view all the height left below the title bar,
        // or the full height when there is no title bar.
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        webView = web
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(ARG_URL).orEmpty()
        // A missing or empty URL loads nothing and leaves the web view blank.
        if (url.isNotEmpty()) {
            webView?.loadUrl(WebViewUtil.appendLiveCommonParam(url))
        }
    }

    override fun onDestroyView() {
        // The view is destroyed and the field cleared, so a recreated view builds a fresh web view
        // and never reuses a destroyed one.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /**
     * Title bar on and from-label empty unless set; each setter returns the builder for chaining.
     */
    class Builder(private val url: String) {
        private var titleBar = true
        private var fromLabel = ""

        fun withTitleBar(value: Boolean): Builder = apply { titleBar = value }

        fun fromLabel(value: String): Builder = apply { fromLabel = value }

        fun build(): FullWebDialogFragment = FullWebDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_TITLE_BAR, titleBar)
                putString(ARG_FROM_LABEL, fromLabel)
            }
        }
    }

    companion object {
        const val ARG_URL = "arg_url"
        const val ARG_TITLE_BAR = "arg_title_bar"
        const val ARG_FROM_LABEL = "arg_from_label"
    }
}
