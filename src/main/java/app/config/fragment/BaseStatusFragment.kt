/*
 * Provides a base fragment that inflates a subclass layout, sets up a status view whose error
 * state offers close and retry, and hosts a lazily created child list fragment in a content
 * container. View setup in onViewCreated runs in a fixed order: header lookup, status and back
 * views, child fragment transaction, optional app bar listener, then an initial loadData(false).
 * Views come from an id-keyed cache that is emptied when the view is destroyed. Network changes
 * trigger loadData(true) when a reload is pending, the network is available and the page is
 * visible.
 */
package app.config.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.flavor.PlatformFlavor
import pagestats.PageTracker
import app.car.status.NetworkErrorViews
import app.common.util.CoroutineUtils
import app.config.list.MusicListFragment
import app.mvp.BaseMvpFragment
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.network.monitor.NetworkListener
import app.network.monitor.NetworkMonitorManager
import app.network.monitor.NetworkMonitorManager.NetworkState
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.search.ui.AnalysisStayTimeFragmentComponent

abstract class BaseStatusFragment<V : BaseView, P : BasePresenter<V>> : BaseMvpFragment<V, P>(),
    NetworkListener {
    /**
     * Runs createComponent on the first read of component; LazyThreadSafetyMode.NONE means no
     * locking, so reads belong on one thread.
     */
    private val componentHolder = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        createComponent()
    }
    protected val component: MusicListFragment
        get() = componentHolder.value

    /**
     * Created on the first findViewCached call and emptied in onDestroyView, so entries never
     * outlive the view hierarchy they came from.
     */
    private var viewCache: HashMap<Int, View>? = null
    open fun clearViewCache() {
        viewCache?.clear()
    }

    private var headerView: View? = null
    private lateinit var mStatusView: DmtStatusView

    open fun findViewCached(id: Int): View? {
        val holder =
            viewCache ?: HashMap<Int, View>().also {
                viewCache = it
            }
        var v = holder[id]
        if (v == null) {
            // A missing fragment view or unknown id returns null without caching anything, so a
            // later call looks it up again.
            v = view?.findViewById<View>(id) ?: return null
            holder[id] = v
        }
        return v
    }

    open fun getPageName(): String {
        return ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        // Built only once the activity exists, and reads getPageName at that point; the default
        // page name is an empty string.
        stayTimeComponent = AnalysisStayTimeFragmentComponent(this, true).apply {
            this.pageName = getPageName()
        }
    }

    var stayTimeComponent: AnalysisStayTimeFragmentComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
        NetworkMonitorManager.addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun getLayoutId(): Int
    abstract fun loadData(showProgressBar: Boolean)

    override fun onDestroyView() {
        super.onDestroyView()
        NetworkMonitorManager.removeListener(this)
        // Cached views belong to the old hierarchy; without clearing, a recreated view would hand
        // back stale instances from findViewCached.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // Page views are reported only while the fragment is marked visible to the user.
        if (userVisibleHint) {
            PageTracker.reportPageView(getPageName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView = findViewCached(R.id.discovery_header_view)
        initViews(view)
        initTabs()

        if (PlatformFlavor.isPortrait()) {
            initOffsetChangeListener(view)
        }

        // The first load skips the progress bar; the retry button and network recovery pass true
        // instead.
        loadData(false)
    }

    open fun readArguments(args: Bundle?) {}

    /**
     * Must be true for a network change to trigger loadData(true); this class only reads it.
     */
    var pendingReload = false

    override fun onNetworkStateChanged(state: NetworkState) {
        if (pendingReload && state == NetworkState.NetworkAvailable && userVisibleHint) {
            loadData(true)
        }
    }

    val statusView: DmtStatusView
        get() = mStatusView

    private val contentContainerId = R.id.fl_content_container
    abstract fun getContentTag(): String
    abstract fun createComponent(): MusicListFragment

    private fun initViews(view: View) {
        // The non-null cast throws if the layout has no status_view, and reading statusView before
        // this point throws because mStatusView is lateinit.
        mStatusView = findViewCached(R.id.status_view) as DmtStatusView
        // Repeats the lookup from onViewCreated but with !!, so a layout without the header fails
        // here.
        headerView = findViewCached(R.id.discovery_header_view)!!
        val builder = DmtStatusView.Builder.createDefault(requireContext())
        // The first callback closes the activity, the second retries loading with the progress bar
        // shown.
        val errorView = NetworkErrorViews.createReceiverErrorView(requireContext(),
            {
                activity?.finish()
            },
            {
                loadData(true)
            })
        // Use the network error view as the builder's error state, filling the whole status view
        builder.setErrorView(errorView)
        errorView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        mStatusView.setBuilder(builder)
        (findViewCached(R.id.back_view) as BackView?)?.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * The header is activated whenever the app bar offset is non-zero, e.g. scrolling to -40
     * activates it and returning to 0 clears it.
     */
    private fun initOffsetChangeListener(view: View) {
        (findViewCached(R.id.discovery_appbar_layout) as AppBarLayout?)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                headerView?.isActivated = verticalOffset != 0
            })
    }

    private fun initTabs() {
        // First use of component, so createComponent runs here; commitAllowingStateLoss lets the
        // replace go through even after state was saved.
        childFragmentManager.beginTransaction()
            .replace(contentContainerId, component, getContentTag())
            .commitAllowingStateLoss()
        // Marks the hosted child fragment as visible to the user right after its transaction is
        // committed.
        component.userVisibleHint = true
    }

}
