/*
 * Shows the video feed of one discovery channel as a page in a pager, with a presenter that sends
 * requests and a full-screen feed panel that shows the results. onCreate reads the channel from
 * the arguments that newInstance writes, and onViewCreated binds the presenter to the panel and to
 * a loader chosen by customChannel. The first request is sent only when the view exists and the
 * page is visible, and dataRequested records that it was sent. Later requests come from
 * pull-to-refresh, from the panel's load-more row and from voice events, which EventBus delivers
 * only to a resumed, visible page.
 */
package app.discovery.ui

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.guide.LoginHelper
import app.discovery.feed.BaseFeedLoader
import app.discovery.tab.DiscoverTabs
import app.event4.VoiceControlActions
import app.event4.VoiceEvent
import app.client.core.car.base.component.card.FeedCardBinder
import app.feed.types.SceneIds
import app.voice.guide.VoiceGuideTracker
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.discovery.presenter.FeedModeDiscoveryPresenter
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedModeDiscoveryFragment : BaseFeedListFragment<FeedModeDiscoveryPresenter, FullFeedFragmentPanel>() {
    /**
     * True from the end of onViewCreated until onDestroyView; both lazyLoad and the visibility
     * callbacks check it.
     */
    @JvmField
    var viewCreated: Boolean = false
    /**
     * Set once lazyLoad sends the first request, and never cleared in this class, so a recreated
     * view does not send that request again.
     */
    @JvmField
    var dataRequested: Boolean = false


    @JvmField
    var channelId: String? = null
    @JvmField
    var channelMobName: String? = null
    @JvmField
    var channelName: String? = null
    /**
     * Passed to the panel's constructor in createPanel.
     */
    @JvmField
    var pageSize: Int = 12
    /**
     * Stays -1 only when there are no arguments; Bundle.getInt gives 0 for a missing key.
     */
    @JvmField
    var customChannel: Int = -1


    /**
     * Returns the presenter's dispatch result, or false when there is no presenter or it reports
     * no more items, so callers can tell whether a request was sent.
     */
    override fun loadMore(): Boolean {
        val p = presenter
        if (p != null && p.hasMoreItems()) {
            return p.dispatchEvent(4, channelId)
        }
        return false
    }

    /** The panel's load-more row asks for the next page. */
    override fun onLoadMore() {
        loadMore()
    }

    override fun getStatusType(): Int {
        return R.string.discovery_empty_list
    }

    override fun createPresenter(): FeedModeDiscoveryPresenter {
        return FeedModeDiscoveryPresenter()
    }




    override fun createPanel(): FullFeedFragmentPanel {
        val p = FullFeedFragmentPanel("discover", pageSize)
        p.isFirstLoad = true
        p.requestCode = 12345
        return p
    }

    /**
     * Besides answering, marks the presenter as refreshing and sends the same request as loadMore
     * when more items exist.
     */
    override fun isLoadMoreEnabled(): Boolean {
        if (presenter?.hasMoreItems() == true) {
            presenter?.refreshing = true
            return presenter?.dispatchEvent(4, channelId) ?: false
        } else {
            return false
        }
    }

    /**
     * If the base class refuses, nothing is sent; when the presenter reports no more items it
     * still returns true without sending a request.
     */
    override fun refreshFeed(triggerFromScroll: Boolean): Boolean {
        if (!super.refreshFeed(triggerFromScroll)) {
            return false
        }
        if (presenter?.hasMoreItems() == true) {
            return presenter?.dispatchEvent(1, channelId) ?: false
        }
        return true
    }

    fun onPanelInit() {

    }


    // The first request waits until the view exists and the page is visible, and is sent only once.
    fun lazyLoad() {
        // Either setUserVisibleHint or onViewCreated can come first, so both call this method and
        // only the later call sends the request.
        if (userVisibleHint && viewCreated) {
            if (dataRequested) {
                return
            }
            Logger.d("FeedModeDiscoveryFragment", "send request in lazy load")
            presenter?.dispatchEvent(1, channelId)
            dataRequested = true
        }
    }

    override val feedType: Int
        get() = 1

    fun refreshData() {
        // Shows the refresh spinner before the request is sent, so the user sees feedback at once.
        refreshDecorator?.setRefreshing(true)
        presenter?.dispatchEvent(1, channelId)
        VoiceGuideTracker.reportEvent("refresh", "discover")
    }



    override fun registerComponents(): SparseArray<FeedCardBinder> {
        val map = super.registerComponents()
        // Adds the panel under SceneIds.secondId to the components that the base class registers.
        map.append(SceneIds.secondId, panel)
        return map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            channelId = bundle.getString("channel_id")
            channelName = bundle.getString("channel_name")
            channelMobName = bundle.getString("channel_mob_name")
            customChannel = bundle.getInt("custom_channel")

            // These panel settings are applied only when arguments are present.
            panel.enterFrom = "discover"
            panel.setTabType(12000)

            panel.tabName = channelMobName
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feed_mode_discovery, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onResume and in onRegisterEventBus.
        LoginHelper.unregister(this)
        EventBus.getDefault().unregister(this)
    }

    /** Registers the page for voice commands ([onEvent]); the pager calls it once for each new page. */
    fun onRegisterEventBus() {
        // Registering the same subscriber twice makes EventBus throw, so the check guards repeated
        // calls from the pager.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting viewCreated to false stops lazyLoad and the visibility callbacks until
        // onViewCreated runs again.
        panel.onDestroyView()
        presenter?.unbindView()
        viewCreated = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        // Every registered page gets each voice event, so only the resumed page that the user can
        // see acts on it.
        if (!isResumed) {
            return
        }

        if (!userVisibleHint) {
            return
        }

        if ("refresh" == event.action) {
            refreshData()
            VoiceGuideTracker.reportVoiceAction("refresh", "discover")
            return
        }
        // Null when the presenter or its view is missing; the check true == canLoadMore then
        // counts null as false.
        val canLoadMore = (presenter?.view as BaseFeedLoader<*>?)?.canLoadMore()
        if (panel.isVisible() && "next_feed" == event.action && true == canLoadMore) {
            loadMore()
            VoiceGuideTracker.reportVoiceAction("next_feed", "discover")
        } else {
            // Anything else is handed to the video panel.
            VoiceControlActions.handleVideoAction(event, panel)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the panel's visibility in step with the fragment's pause and resume.
        panel.setUserVisible2(false)
    }

    override fun onResume() {
        super.onResume()
        LoginHelper.register(this)
        panel.setUserVisible2(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel gets its view before the presenter binds to it and attaches the loader that
        // DiscoverTabs creates for customChannel.
        panel.onViewCreated(view, savedInstanceState)
        panel.setLoadMoreListener(this)
        panel.playerFlow = this
        panel.detailDelegate = this
        setDuxRefreshListener()


        presenter?.bindView(panel)
        presenter?.statusView = panel
        presenter?.attachView(DiscoverTabs.createFeedLoader(customChannel))
        presenter?.panel = panel

        // Hides the refresh indicator but still allows pull-to-refresh.
        setRefreshViewShown(false)
        setRefreshEnabled(true)
        viewCreated = true
        // Called last, so the presenter is already bound when the first request goes out.
        lazyLoad()
    }

    private fun setDuxRefreshListener() {
        mRefreshLayout?.setOnRefreshListener(DiscoveryRefreshListener(this))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoad()
        }
    }

    override fun onVisibleRefresh() {
        // Before the first request has been sent, visibility changes are ignored.
        if (viewCreated && dataRequested) {
            panel.setUserVisible2(true)
            super.onVisibleRefresh()
        }
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
        if (viewCreated && dataRequested) {
            panel.setUserVisible2(false)
            super.onUserVisibilityChanged(isVisible)
        }
    }

    companion object {
        /** The feed page of one discovery channel; onCreate reads the channel from these arguments. */
        @JvmStatic
        fun newInstance(channel: DiscoveryChannel): FeedModeDiscoveryFragment = FeedModeDiscoveryFragment().apply {
            // These keys must match the ones that onCreate reads.
            arguments = Bundle().apply {
                putString("channel_id", channel.channelId)
                putString("channel_name", channel.channelName)
                putString("channel_mob_name", channel.channelMobName)
                putInt("custom_channel", channel.customChannel)
            }
        }

        @JvmStatic
        fun presenterOf(fragment: FeedModeDiscoveryFragment): FeedModeDiscoveryPresenter? {
            return fragment.presenter
        }
    }
}
