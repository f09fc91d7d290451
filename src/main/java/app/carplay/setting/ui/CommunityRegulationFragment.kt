/*
 * Loads a single web page into a WebView, choosing its address by appending the theme suffix
 * resource to a fixed page. onBackPressed() serves both the page's own back button and the host's
 * back handling, stepping back through the WebView's history while it has any.
 */
package app.carplay.setting.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.config.fragment.BackHandler
import com.ss.android.ugc.aweme.R

/**
 * Settings sub page with the community rules, a web page like the user agreement beside it. Back
 * walks the page history first, then closes the page.
 */
class CommunityRegulationFragment : SettingsSubFragment(), BackHandler {
    /**
     * Set in onViewCreated and cleared in onDestroyView; null otherwise.
     */
    var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_carplay_community_regulation, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.community_regulation_web_view)
        webView?.settings?.javaScriptEnabled = true
        webView?.loadUrl(
            "https://cdn.example/obj/community-regulation.html" + resources.getString(R.string.theme_suffix)
        )
        view.findViewById<View>(R.id.community_regulation_back)?.setOnClickListener {
            // Once the WebView cannot go back, the parent fragment is passed to handleFragment.
            if (!onBackPressed()) handleFragment(parentFragment)
        }
    }

    /**
     * True means back was used to go back in the web history.
     */
    override fun onBackPressed(): Boolean {
        val page = webView
        if (page != null && page.canGoBack()) {
            page.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Released before super and nulled, so onBackPressed after this returns false.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
