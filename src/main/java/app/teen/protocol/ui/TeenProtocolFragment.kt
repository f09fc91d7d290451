/*
 * Shows the teen protocol page in a CarPlayWebView with a DmtStatusView over it. onCreateView
 * inflates the layout, and onViewCreated configures both views and attaches a
 * ProtocolWebViewClient. That client calls back into showLoading and hideStatusView as the page
 * loads. All view lookups go through findCachedView, whose id-to-view map is emptied in
 * onDestroyView. Every method first offers its call to PatchProxy and returns early when a patch
 * handles it.
 */
package app.teen.protocol.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.activity.BaseFragment
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

class TeenProtocolFragment : BaseFragment() {


    // Looks up a view of the fragment by id and caches the result
    fun findCachedView(i: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 140557)
        if (result.isSupported) {
            return result.result as View?
        }
        // The map is created on the first lookup and lasts until clearCache empties it.
        // onDestroyView calls clearCache, so a new view hierarchy never gets views from the old
        // one.
        if (viewCache == null) viewCache = hashMapOf()
        var view = viewCache!![i]
        if (view == null) {
            // Before the view from onCreateView exists, or after it is destroyed, there is no
            // root, so null is returned and nothing is cached.
            val rootView = getView() ?: return null
            view = rootView.findViewById(i)
            // A missing id is stored as null, which the check above treats as uncached, so later
            // calls search again.
            viewCache!![i] = view
        }
        return view
    }

    fun clearCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 140555).isSupported) {
            return
        }
        // Does nothing if no lookup has run yet and the map was never created.
        viewCache?.clear()
    }

     companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    private var viewCache: HashMap<Int, View?>? = null


    fun showLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 140556).isSupported) {
            return
        }
        (findCachedView(R.id.userStatusView) as DmtStatusView?)?.showLoading()
    }

    fun hideStatusView(delayTime: Long = 0L) {
        if (PatchProxy.proxy(arrayOf(delayTime), this, changeQuickRedirect, false, 140559).isSupported) {
            return
        }
        (findCachedView(R.id.userStatusView) as DmtStatusView?)?.reset()
        (findCachedView(R.id.userStatusView) as DmtStatusView?)?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 140562)
        return if (result.isSupported) {
            result.result as View?
        } else inflater.inflate(R.layout.carplay_fragment_teen_protocol, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 140561).isSupported) {
            return
        }
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 140558).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // A second proxy check guards only the view setup below. If it returns early,
        // super.onViewCreated has already run but the status and web views stay unconfigured.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 140554).isSupported) {
            return
        }
        (findCachedView(R.id.userStatusView) as DmtStatusView?)?.setBuilder(DmtStatusView.Builder.createDefault(activity))

        (findCachedView(R.id.teenProtocolWebView) as CarPlayWebView?)?.apply {
            settings?.javaScriptEnabled = true
            settings?.useWideViewPort = true
            settings?.loadWithOverviewMode = true
            // WebSettings.textZoom is a percentage, so the web_text_size_zoom integer sets the
            // text scale, where 100 means unscaled.
            settings?.textZoom = this@TeenProtocolFragment.resources.getInteger(R.integer.web_text_size_zoom)
            // The address is the fixed page followed by the theme_suffix string resource, so a
            // resource override changes which page loads.
            loadUrl(StringBuilder("https://static.example/teen/protocol.html")
                .append(this@TeenProtocolFragment.context?.resources?.getString(R.string.theme_suffix)).toString())
            // This client calls showLoading and hideStatusView on this fragment as pages start and
            // finish.
            webViewClient = ProtocolWebViewClient(this, this@TeenProtocolFragment)
            isLongClickable = false
            // Long clicks are disabled, and any that still arrive are consumed, so the web view's
            // default long-press handling does not run.
            setOnLongClickListener(ConsumeLongClickListener)
        }
    }
}
