/*
 * Shows one discovery channel as a three-column video grid that loads lazily, refreshes on pull or
 * voice command, pages, and opens a detail page on tap. A BaseListPresenter wraps a feed loader
 * chosen by the channel type. The fragment sends event 1 to refresh and event 4 to load more.
 * Results come back through the DataCallback methods, which report to ScanLoginMonitor and then
 * update the adapter, the status view and the swipe spinner. Visibility comes from three sources
 * (visible hint, lifecycle and channel changes) and is passed on to the adapter, while voice
 * commands arrive over EventBus between onCreate and onDestroy.
 */
package app.discovery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.car.status.ViewDebouncer
import app.discovery.adapter.DiscoveryListAdapter
import app.discovery.feed.BaseFeedLoader
import app.discovery.tab.DiscoverTabs
import app.event4.VoiceEvent
import app.feed.AwemeManager
import app.feed.adapter.LoadMoreAdapter
import app.feed.panel.FeedPanelCallback
import app.feed.panel.FlingListener
import app.common.activity.BaseFragment
import app.link.uri.RouteBuilder
import app.link.uri.RouterHub
import app.list.model.DataCallback
import app.log2.BaseView
import app.challenge.AwemeActionListener
import app.login.monitor.ScanLoginMonitor
import app.episode.select.GridSpacingDecoration
import app.ui.toast.ToastHelper
import org.greenrobot.eventbus.EventBus
import app.voice.guide.VoiceGuideButtons
import app.voice.guide.VoiceGuideTracker
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoveryFragment : BaseFragment(), FeedPanelCallback, LoadMoreAdapter.AdapterListener,
        DataCallback<Aweme>, BaseView, AwemeActionListener {

    /**
     * Set only by updateLoadMore on each data delivery, and read by loadMore and canLoadMore.
     */
    private var hasMore = false
    private var layoutManager: WrapGridLayoutManager? = null
    private var feedAdapter: DiscoveryListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var carStatusView: CarStatusView? = null

    /**
     * Created in onViewCreated. Its view is the feed loader, which is read back for loadedCount
     * and handed over as the detail page's data source.
     */
    internal var presenter: BaseListPresenter<BaseFeedLoader<*>>? = null
    /**
     * Set by setVisibleToUser and by onPause/onResume when this is the current channel; voice
     * events are ignored while it is false.
     */
    private var isVisibleToUser = false
    /**
     * Set when the first request goes out and never cleared in this class, so lazy load fires at
     * most once per instance, even across view recreation.
     */
    private var fragmentLazyLoadSent = false
    private var viewCreated = false
    var channelId: String? = null
    private var channelName: String? = null
    internal var channelMobName: String? = null
    /**
     * Id of the channel now shown. It starts as this fragment's own id, and is compared with
     * channelId on pause and resume.
     */
    private var currentChannelId: String? = null
    /**
     * Replaced from the arguments in onCreate, where Bundle.getInt gives 0 if the key is absent.
     * Selects the feed loader and the monitor tag (1, 2, 3 or anything else).
     */
    private var channelType = -1

    // Tells the adapter whether this fragment's channel is the one now shown.
    fun onChannelChanged(oldChannel: DiscoveryChannel?,
                         newChannel: DiscoveryChannel?) {
        // A null new channel leaves the last known id in place.
        if (newChannel != null) {
            currentChannelId = newChannel.channelId
        }
        // Before the view exists, only the current id is recorded; onResume applies it later.
        if (feedAdapter != null) {
            // Ids are compared null-safely. A switch to the same id returns early, and a switch
            // between two channels that are both other than this one changes nothing.
            if (oldChannel?.channelId == newChannel?.channelId) {
                return
            } else if (oldChannel?.channelId == channelId) {
                feedAdapter?.setUserVisible(false)
            } else if (newChannel?.channelId == channelId) {
                feedAdapter?.setUserVisible(true)
            }
        }
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // The hint and the view can arrive in either order, so both this method and onViewCreated
        // try lazyLoad, and the request goes out on whichever comes second.
        if (visible) {
            lazyLoad()
        }
    }

    fun setVisibleToUser(visible: Boolean) {
        isVisibleToUser = visible
        feedAdapter?.setUserVisible(visible)
    }

    private fun lazyLoad() {
        // All three checks are needed: the hint keeps hidden tabs from loading, viewCreated means
        // the presenter exists, and the flag stops a repeated hint from sending a second refresh.
        if (userVisibleHint && viewCreated && !fragmentLazyLoadSent) {
            Logger.d(TAG, "send request in lazy load")
            presenter?.dispatchEvent(1, channelId)
            fragmentLazyLoadSent = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Voice commands (onEvent) reach the page through the event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.run {
            channelId = getString("channel_id")
            channelName = getString("channel_name")
            channelMobName = getString("channel_mob_name")
            channelType = getInt("custom_channel")
            currentChannelId = channelId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        carStatusView = view.findViewById(R.id.discovery_status_view)
        carStatusView?.setBuilder(CarStatusView.Builder.create(context).apply {
            setErrorView(R.string.uikit_network_error, R.string.uikit_check_and_retry, R.string.uikit_retry,
                    ReloadClickListener(this@DiscoveryFragment))
            setEmptyText(R.string.discovery_empty_list)
        })
        recyclerView = view.findViewById(R.id.recyclerview)
        // Three columns, which match the decoration's column count below, with 12dp spacing in
        // both directions.
        layoutManager = WrapGridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        feedAdapter = DiscoveryListAdapter(this, channelMobName)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(
                GridSpacingDecoration(3, UIUtils.dip2Px(context, 12f).toInt(), UIUtils.dip2Px(context, 12f).toInt())
        )
        recyclerView?.adapter = feedAdapter
        // FlingListener and DiscoverScrollListener both get this fragment so they can call back
        // into it.
        recyclerView?.onFlingListener = recyclerView?.let { FlingListener(it, this@DiscoveryFragment) }
        recyclerView?.addOnScrollListener(DiscoverScrollListener(this@DiscoveryFragment))
        view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            refreshData()
        }
        // The presenter wraps the loader for this channel type and is bound to this fragment,
        // which receives its results through the DataCallback overrides.
        presenter = BaseListPresenter()
        presenter?.attachView(DiscoverTabs.createFeedLoader(channelType))
        presenter?.bindView(this@DiscoveryFragment)
        // Marked only after the presenter exists, so the lazyLoad call below can dispatch on it.
        viewCreated = true
        lazyLoad()
    }

    override fun onRefreshStart() {
        // do nothing
    }

    override fun onLoadMoreData(list: List<Aweme>, hasMore: Boolean) {
        // Monitoring is reported before the view check, so it is recorded even when the view is
        // already gone; the other result callbacks follow the same order.
        when (channelType) {
            1 -> ScanLoginMonitor.reportSuccess(
                    "discovery_hotspot",
                    "success")
            2 -> ScanLoginMonitor.reportSuccess(
                    "discovery_learn",
                    "success")
            3 -> ScanLoginMonitor.reportSuccess(
                    "discovery_fifa",
                    "success")
            else -> ScanLoginMonitor.reportSuccess(
                    "discovery_channels",
                    "success")
        }
        if (!isViewValid) {
            return
        }
        // The second argument is the loader's loadedCount, falling back to 0 when the presenter or
        // its loader is null.
        feedAdapter?.updateItems(list, presenter?.view?.loadedCount ?: 0)
        feedAdapter?.resetLoadMoreState()
        updateLoadMore(hasMore)
    }

    override fun onRefreshFailed(ex: Exception?) {
        when (channelType) {
            1 -> ScanLoginMonitor.reportException(
                    "discovery_hotspot", "fail", ex)
            2 -> ScanLoginMonitor.reportException(
                    "discovery_learn", "fail", ex)
            3 -> ScanLoginMonitor.reportException(
                    "discovery_fifa", "fail", ex)
            else -> ScanLoginMonitor.reportException(
                    "discovery_channels", "fail", ex)
        }
        if (!isViewValid) {
            return
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        // The error screen only replaces an empty grid. If items are already shown they stay, and
        // only the spinner stops.
        if (feedAdapter?.itemCount == 0) {
            carStatusView?.showError()
        }
    }

    override fun onRefreshEmpty() {
        when (channelType) {
            1 -> ScanLoginMonitor.reportResult(
                    "discovery_hotspot",
                    "fail", "data_empty")
            2 -> ScanLoginMonitor.reportResult(
                    "discovery_learn",
                    "fail", "data_empty")
            3 -> ScanLoginMonitor.reportResult(
                    "discovery_fifa",
                    "fail", "data_empty")
            else -> ScanLoginMonitor.reportResult(
                    "discovery_channels",
                    "fail", "data_empty")
        }
        if (!isViewValid) {
            return
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        // The grid is cleared here, so a later refresh failure finds itemCount 0 and shows the
        // error view.
        carStatusView?.showEmpty()
        feedAdapter?.updateItems(emptyList(), 0)
    }

    override fun onRefreshData(list: List<Aweme>, hasMore: Boolean) {
        when (channelType) {
            1 -> ScanLoginMonitor.reportSuccess(
                    "discovery_hotspot",
                    "success")
            2 -> ScanLoginMonitor.reportSuccess(
                    "discovery_learn",
                    "success")
            3 -> ScanLoginMonitor.reportSuccess(
                    "discovery_fifa",
                    "success")
            else -> ScanLoginMonitor.reportSuccess(
                    "discovery_channels",
                    "success")
        }
        if (!isViewValid) {
            return
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        carStatusView?.reset()
        // Full data replaces the list from index 0 and then scrolls to the top, unlike
        // onLoadMoreData, which keeps the loader's count.
        feedAdapter?.updateItems(list, 0)
        scrollToTop()
        updateLoadMore(hasMore)
    }

    override fun onLoadMoreStart() {
        if (!isViewValid) {
            return
        }
        // Shows the loading footer as soon as paging starts.
        feedAdapter?.showLoadMoreLoading()
    }

    override fun onLoadMoreComplete(list: List<Aweme>?, hasMore: Boolean) {
        // do nothing
    }

    override fun onRefreshAborted(ex: Exception?) {
        // do nothing
    }

    override fun onRefreshComplete() {
        // do nothing
    }

    override fun onLoadMoreEnd() {
        // do nothing
    }

    override fun onLoadMoreFailed(ex: Exception?) {
        when (channelType) {
            1 -> ScanLoginMonitor.reportException(
                    "discovery_hotspot", "fail", ex)
            2 -> ScanLoginMonitor.reportException(
                    "discovery_learn", "fail", ex)
            3 -> ScanLoginMonitor.reportException(
                    "discovery_fifa", "fail", ex)
            else -> ScanLoginMonitor.reportException(
                    "discovery_channels", "fail", ex)
        }
        if (!isViewValid) {
            return
        }
        // The footer is forced visible so the error row can be seen.
        feedAdapter?.setShowFooter(true)
        feedAdapter?.showLoadMoreError()
    }

    override fun canLoadMore(): Boolean {
        return hasMore
    }

    override fun pageType(): Int {
        return 1
    }

    fun onLoadMoreTrigger() {
        loadMore()
    }

    override fun loadMore() {
        // Needs more pages, a view with no pull refresh running, and presenter.isAttached exactly
        // false. With a null presenter that comparison fails, so nothing is sent.
        if (hasMore) {
            val swipeRefreshLayout =
                    view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing) {
                if (presenter?.isAttached == false) {
                    feedAdapter?.showLoadMoreLoading()
                    feedAdapter?.setShowFooter(true)
                    Logger.d(TAG, "send request in load more")
                    presenter?.dispatchEvent(4, channelId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(voiceEvent: VoiceEvent) {
        // Every page receives the same event, so only the resumed, visible fragment of the current
        // channel reacts.
        if (!isResumed || !userVisibleHint || !isVisibleToUser) return
        if ("refresh" == voiceEvent.action) {
            view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = true
            refreshData()
            VoiceGuideTracker.reportVoiceAction("refresh", "discover")
        } else if ("switch_page" == voiceEvent.schema) {
            val position =
                    VoiceGuideButtons.scrollToNeighbor(voiceEvent.action, recyclerView)
            // Reaching the last cell asks for the next page. With 9 items, position 8 calls
            // loadMore; with no adapter the target is -2, which never matches.
            if (position == (feedAdapter?.itemCount ?: -1) - 1) {
                loadMore()
            }
            VoiceGuideTracker.reportVoiceAction(voiceEvent.action, "discover")
        }
    }

    override fun onAwemeAction(view: View?, aweme: Aweme?, schema: String?) {
        if (ViewDebouncer.isRapidClick(view)) {
            return
        }
        // Taps are ignored while the presenter reports attached or while a pull refresh is
        // running.
        if (presenter?.isAttached == true) {
            return
        }
        if (this.view?.findViewById<SwipeRefreshLayout>(
                R.id.refresh_layout)?.isRefreshing == true) {
            return
        }
        if (aweme == null || activity == null) {
            return
        }
        // The detail page gets this channel's loader as its data source before navigation. This
        // happens even when the network check below then stops the tap.
        AwemeManager.getInstance().cachedDataSource =
                presenter?.view as BaseFeedLoader<out MutableList<Aweme?>?>?
        if (!com.ss.android.common.util.NetworkUtils.isNetworkAvailable(context)) {
            UIUtils.displayToast(context, R.string.network_unavailable)
            return
        }
        val curr = activity
        if (curr != null && curr.isFinishing) {
            Logger.i(TAG, "DiscoveryFragment isFinishing click block")
            return
        }
        Logger.i(TAG, "item click")
        // The route carries the channel id, mob name and type read in onCreate, plus fixed source
        // tags.
        RouterHub.getRouter().open(
                curr,
                RouteBuilder.create("aweme://aweme/detail/" + aweme.aid)
                        .withParam("video_from", "from_discovery")
                        .withParam("channel_id", channelId)
                        .withParam("channel_mob_name", channelMobName)
                        .withIntParam("custom_channel", channelType)
                        .withParam("refer", "discover")
                        .withParam("page", "discover")
                        .build()
        )
    }

    fun showEmptyState() {
        if (!isViewValid) {
            return
        }
        // The loading view is shown only when the grid is empty; items already shown stay visible.
        if (feedAdapter?.itemCount == 0) {
            view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
            carStatusView?.showLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the fragment whose channel is current changes visibility, so lifecycle events of
        // off-screen pages never mark them visible.
        if (currentChannelId == channelId) {
            isVisibleToUser = false
            feedAdapter?.setUserVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentChannelId == channelId) {
            isVisibleToUser = true
            feedAdapter?.setUserVisible(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unbindView()
        // Cleared so that a visible hint arriving before the next onViewCreated cannot dispatch.
        // The presenter is unbound just before.
        viewCreated = false
        recyclerView?.clearOnScrollListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun scrollToTop() {
        // Skipped only when an adapter exists and holds no items.
        if (feedAdapter == null || feedAdapter?.itemCount != 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun updateLoadMore(enable: Boolean) {
        hasMore = enable
        // Turning paging off detaches the adapter's load-more listener and shows the end footer.
        // Turning it on only sets the flag and does not restore the listener.
        if (!enable) {
            feedAdapter?.loadMoreListener = null
            feedAdapter?.setShowFooter(true)
            feedAdapter?.showLoadMoreEnd()
        }
    }

    internal fun refreshData() {
        // When offline, this shows the network error and a toast, and stops the spinner itself
        // because no request will be sent to end it.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            carStatusView?.showNetworkError(false)
            ToastHelper.makeText(activity, getString(R.string.teen_network_unavailable)).show()
            view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
            return
        }
        Logger.d(TAG, "send request in refresh")
        // Sends the same event 1 as lazyLoad, keyed by this channel's id.
        presenter?.dispatchEvent(1, channelId)
        VoiceGuideTracker.reportEvent("refresh", "discover")
    }

    companion object {
        private const val TAG = "DiscoveryFragment"

        /** The page of one discovery channel; onCreate reads the channel from these arguments. */
        @JvmStatic
        fun getInstance(channel: DiscoveryChannel): DiscoveryFragment = DiscoveryFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("channel_id", channel.channelId)
                putString("channel_name", channel.channelName)
                putString("channel_mob_name", channel.channelMobName)
                putInt("custom_channel", channel.customChannel)
            }
        }
    }
}
