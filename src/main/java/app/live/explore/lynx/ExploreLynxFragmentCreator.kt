/*
 * Builds the explore tab's content fragment: a Lynx container when the Lynx URL setting is
 * non-empty, otherwise a browser fragment that loads the fallback URL. Both URLs get a "model"
 * query parameter of "dark" or "dawn", chosen by isDarkMode. The creator keeps a reference to the
 * fragment it made, so later pause, play and top-of-scroll calls reach it. The browser reference
 * is checked first, so it wins when both are set. Container events go to the callback through
 * lynxViewListener, and release drops both references.
 */
package app.live.explore.lynx

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.HybridPage
import app.live.hybrid3.BrowserListener
import app.bridge.jsb.JsEventSender
import app.container.ContainerPanel
import app.container.ContainerProvider
import app.core.ServiceLocator
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.explore.ILiveExploreLynxFragmentCreator
import com.bytedance.android.livesdkapi.explore.LiveExploreLynxCallback
import com.bytedance.android.livesdkapi.jsb.IExternalBrowserService
import org.json.JSONObject

class ExploreLynxFragmentCreator(
    private val isDarkMode: Boolean,
    private val mLiveExploreLyncCallback: LiveExploreLynxCallback
) : ILiveExploreLynxFragmentCreator {

    /**
     * Set only when the Lynx fragment implements ContainerProvider; otherwise the Lynx branches of
     * pause, play and isTop find nothing to act on.
     */
    private var lynxFragment: ContainerProvider? = null
    /**
     * Set by either browser path; while non-null it shadows lynxFragment in every method that
     * reads both.
     */
    private var browserFragment: HybridPage? = null

    private val lynxViewListener = object : BrowserListener() {
        override fun onReplaceWebFragment() {
            mLiveExploreLyncCallback.onReplaceWebFragment()
        }

        // The super call runs before onRuntimeReady, so the callback is told only after the base
        // listener has handled the view.
        override fun onLynxViewReady(lynxView: View) {
            super.onLynxViewReady(lynxView)
            mLiveExploreLyncCallback.onRuntimeReady()
        }
    }

    /**
     * Returns an empty string when the setting is missing, and createLiveLynxFragment reads that
     * as the signal to fall back; e.g. a configured URL whose query is a=1 becomes a=1&model=dark
     * in dark mode.
     */
    private fun buildLynxUrl(): String {
        val url = LiveSettingKeys.LIVE_EXPLORE_HYBRID_CONFIG.value.lynxUrl
        if (url.isNullOrEmpty()) {
            Log.e("LiveExploreLynxFragmentCreator", "lynx url is empty")
            return ""
        }
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("model", if (isDarkMode) "dark" else "dawn")
            .toString()
    }

    /**
     * When a browser fragment exists but is not a JsEventSender, no event is sent and the Lynx
     * path is not tried, because of the early return.
     */
    override fun callPauseLiveBridge() {
        val browser = browserFragment
        if (browser != null) {
            if (browser is JsEventSender) {
                (browser as JsEventSender).sendJsEvent("webcast.discover.pause", Any())
            }
            return
        }

        // The Lynx path queues the event through the external browser service, and only once the
        // provider has a config.
        if (lynxFragment?.config != null) {
            ServiceLocator.getService(IExternalBrowserService::class.java)
                .enqueueEvent("webcast.discover.pause", JSONObject())
        }
    }

    /**
     * Mirrors callPauseLiveBridge with the play event, following the same browser-first rule.
     */
    override fun callPlayLiveBridge() {
        val browser = browserFragment
        if (browser != null) {
            if (browser is JsEventSender) {
                (browser as JsEventSender).sendJsEvent("webcast.discover.play", Any())
            }
            return
        }

        if (lynxFragment?.config != null) {
            ServiceLocator.getService(IExternalBrowserService::class.java)
                .enqueueEvent("webcast.discover.play", JSONObject())
        }
    }

    override fun createLiveLynxFragment(context: Context?): Fragment? {
        val url = buildLynxUrl()
        // An empty Lynx URL switches to the fallback browser, so callers of this method may
        // receive a plain browser fragment.
        if (url.isEmpty()) {
            val fallbackBundle = Bundle().apply {
                putInt("hide_nav_bar", 1)
                putString("url", buildFallbackUrl())
            }
            val browserService = ServiceLocator.getService(IBrowserService::class.java)
            val fallback = browserService.createBrowserFragment(fallbackBundle)
            browserFragment = fallback
            return fallback.fragment
        }

        val bundle = Bundle().apply {
            putInt("hide_nav_bar", 1)
            // The URL is read from the setting again here rather than reusing url.
            putString("url", buildLynxUrl())
        }

        val browserService = ServiceLocator.getService(IBrowserService::class.java)
        // context is force-unwrapped, so a null context throws on the Lynx path but not on the
        // fallback path.
        val fragment = browserService.createLynxFragment(context!!, bundle, lynxViewListener)
        if (fragment is ContainerPanel) {
            fragment.hideOverlay()
        }
        if (fragment is ContainerProvider) {
            lynxFragment = fragment
        }
        return fragment
    }

    /**
     * Always creates the fallback browser and records it, which makes later bridge calls and isTop
     * use the browser branch.
     */
    override fun createLiveWebFragment(): Fragment? {
        val fallbackBundle = Bundle().apply {
            putInt("hide_nav_bar", 1)
            putString("url", buildFallbackUrl())
        }
        val browserService = ServiceLocator.getService(IBrowserService::class.java)
        val fallbackFragment = browserService.createBrowserFragment(fallbackBundle)
        browserFragment = fallbackFragment
        return fallbackFragment.fragment
    }

    /**
     * Returns true when no fragment is known, when the provider has no config, or when "page-list"
     * is not a RecyclerView.
     */
    override fun isTop(): Boolean {
        val browser = browserFragment
        if (browser != null) {
            return browser.hybridView.scrollY == 0
        }

        val lynxProvider = lynxFragment
        if (lynxProvider != null && lynxProvider.config != null) {
            val view = lynxProvider.config!!.findView("page-list")
            if (view is RecyclerView) {
                // canScrollVertically(-1) checks upward scrolling, so "cannot scroll up" means the
                // list sits at its top.
                return !view.canScrollVertically(-1)
            }
        }

        return true
    }

    /**
     * Only drops the references; the fragments themselves are left to their owner.
     */
    override fun release() {
        lynxFragment = null
        browserFragment = null
    }

    /**
     * Same shape as buildLynxUrl. An empty result is still put into the bundle as the page URL.
     */
    private fun buildFallbackUrl(): String {
        val url = LiveSettingKeys.LIVE_EXPLORE_HYBRID_CONFIG.value.fallbackUrl
        if (url.isNullOrEmpty()) {
            Log.e("LiveExploreLynxFragmentCreator", "fallback url is empty")
            return ""
        }
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("model", if (isDarkMode) "dark" else "dawn")
            .toString()
    }
}
