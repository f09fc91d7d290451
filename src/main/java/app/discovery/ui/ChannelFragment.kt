/*
 * Shows one channel's cards in a grid and drives their loading through TeenAlbumViewModel. The
 * channel comes from the "channel" argument in onCreate. onViewCreated builds the status view,
 * grid, adapter and swipe refresh, then attaches observers whose LiveData callbacks feed cards,
 * the has-more flag and status back into this fragment. The first fetch waits until the view is
 * ready and the page is user-visible, and hasFetched limits it to once per view. Adapter
 * visibility follows pause, resume and channel switches, but only while selectedChannel has this
 * page's channel id; almost every method first asks PatchProxy whether a redirect takes the call
 * and returns early if so.
 */
package app.discovery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.discovery.adapter.TeenAlbumAdapter
import app.discovery.feed.TeenAlbumViewModel
import app.feed.adapter.LoadMoreAdapter
import app.feed.panel.FeedPanelCallback
import app.feed.panel.FlingListener
import com.ss.android.ugc.aweme.teen.common.observer.ExposureHelper
import com.ss.android.ugc.aweme.teen.common.observer.ExposureListener
import app.teen.mode3.TeenModeManager
import app.episode.select.GridSpacingDecoration
import app.ui.toast.ToastHelper
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager
import discovery.learning.callback.LearningMarker
import discovery.learning.callback.Minifiable
import kotlinx.android.synthetic.main.fragment_discovery.*

class ChannelFragment : VisibilityFragment(), FeedPanelCallback,
    LoadMoreAdapter.AdapterListener, LearningMarker, Minifiable {
    var adapter: TeenAlbumAdapter? = null
    var layoutManager: WrapGridLayoutManager? = null
    var viewModel: TeenAlbumViewModel? = null
    // Holds the last hasMoreLiveData value passed through updateLoadMore; loadMore only asks for
    // another page while it is true.
    var isLoading = false
    // Set when the first fetch is sent, so fetchIfVisible sends it at most once per view;
    // onDestroyView clears it.
    var hasFetched = false
    // Needed because setUserVisibleHint can arrive before the view exists; it is set at the end of
    // onViewCreated and cleared in onDestroyView.
    var isViewReady = false
    // The last card list delivered by ChannelItemsObserver.
    var items: List<GeneralCard?>? = null
    // This page's own channel, read from the arguments in onCreate.
    var channel: Channel? = null
    // The channel the parent currently shows; pages compare its id with channel's id to decide
    // whether they are the active page.
    var selectedChannel: Channel? = null

    // Both views are looked up in onViewCreated and stay null before it.
    var recyclerView: RecyclerView? = null
    var statusView: CarStatusView? = null

    var currentTag: String = ""

    // Registered with TeenModeManager only for the channel named 推荐 and removed in onDestroyView;
    // each exposure reloads that channel's first page.
    val exposureHelper = ExposureHelper(object : ExposureListener {
        override fun onFeedExposed(position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(position),
                    this,
                    changeQuickRedirect,
                    false,
                    132515
                ).isSupported
            ) {
                return
            }
            channel?.let { viewModel?.refreshBlockList(it, true) }
        }

        // Hidden events need no action.
        override fun onFeedHidden(position: Int) {}
    })

    // The load-more adapter reads this flag, which mirrors the latest value forwarded to
    // updateLoadMore.
    override fun canLoadMore(): Boolean = isLoading

    // Runs from both onViewCreated and setUserVisibleHint(true), so whichever comes last starts
    // the load. Example: the hint arrives first while isViewReady is false and nothing happens;
    // onViewCreated then sets isViewReady and calls this again, which shows loading and fetches.
    // If channel is null, hasFetched stays false.
    fun fetchIfVisible() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132528).isSupported ) return


        if (userVisibleHint && isViewReady && !hasFetched && currentTag == currentTag) {
            channel?.let {
                statusView?.showLoading()
                viewModel?.refreshBlockList(it, true)
                hasFetched = true
            }
        }
    }

    // Called when the parent switches tabs. A null next leaves selectedChannel as it was.
    fun onChannelSwitched(previous: Channel?, next: Channel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(previous, next),
                this,
                changeQuickRedirect,
                false,
                132526
            ).isSupported
        ) {
            return
        }
        if (next != null) selectedChannel = next
        // Nothing changes while the adapter is not built yet, or when both ids are equal, which
        // includes both being null.
        if (adapter == null || previous?.getChannelId() == next?.getChannelId()) {
            return
        }
        // Example: previous A and next B. On page A this hides the adapter, on page B it shows it,
        // and on any other page it does nothing.
        if (previous?.getChannelId() == channel?.getChannelId() && adapter != null) {
            adapter?.setUserVisible(false)
        } else if (next?.getChannelId() == channel?.getChannelId() && adapter != null) {
            adapter?.setUserVisible(true)
        }
    }

    // Lets the parent set adapter visibility directly, without the channel check.
    fun setAdapterVisibility(isVisible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(isVisible),
                this,
                changeQuickRedirect,
                false,
                132537
            ).isSupported
        ) {
            return
        }
        adapter?.setUserVisible(isVisible)
    }

    /**
     * fetch Channel Data
     */
    fun fetchChannelData(first: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(first), this, changeQuickRedirect, false, 132529).isSupported
        ) {
            return
        }
        // When offline, no request is sent. The status view shows the network error, a toast
        // appears and the refresh spinner is stopped.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            statusView?.showNetworkError(false)
            ToastHelper.makeText(activity, getString(R.string.teen_network_unavailable)).show()
            refresh_layout.isRefreshing = false
            return
        }

        // first is passed through to the view model: retry passes true and swipe refresh passes
        // false.
        channel?.let { viewModel?.refreshBlockList(it, first) }
    }

    override fun isMinifyEnabled(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132544)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // True only while this page is resumed and visible and its channel id equals the selected
        // one. Two null ids also count as equal here.
        return if (isResumed && selectedChannel?.getChannelId() == channel?.getChannelId() && isVisible) true else false
    }

    override fun loadMore() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 132536).isSupported
        ) {
            return
        }
        // Called by the adapter through loadMoreListener and by retryLoadMore. It shows the
        // loading footer and requests the next page by channel id.
        if (isLoading) {
            adapter?.showLoadMoreLoading()
            adapter?.setShowFooter(true)
            channel?.let { viewModel?.loadMoreBlockList(it.getChannelId()) }
        }
    }

    fun retryLoadMore() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                132522
            ).isSupported
        ) {
            return
        }
        loadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                132518
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The cast needs the "channel" argument, which instance() supplies. selectedChannel starts
        // as this page's channel until onViewCreated reads the parent's choice.
        channel = arguments?.getSerializable("channel") as Channel
        selectedChannel = channel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            132521
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                132546
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        // The listener is removed together with the view. Resetting both flags makes a recreated
        // view fetch again.
        TeenModeManager.removeListener(exposureHelper)
        hasFetched = false
        isViewReady = false
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132542).isSupported
        ) {
            return
        }
        super.onPause()
        // Only the active page hides its adapter on pause, and onResume shows it again under the
        // same id check.
        if (adapter != null && selectedChannel?.getChannelId() == channel?.getChannelId()) {
            adapter?.setUserVisible(false)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132540).isSupported
        ) {
            return
        }
        super.onResume()
        if (selectedChannel?.getChannelId() == channel?.getChannelId()) {
            adapter?.setUserVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                132535
            ).isSupported
        ) {
            return
        }
        // If the parent is not a DiscoveryFragment2, selectedChannel becomes null.
        selectedChannel =
            (parentFragment as? DiscoveryFragment2)?.currentChannel
        super.onViewCreated(view, savedInstanceState)
        statusView = view.findViewById(R.id.discovery_status_view)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(statusView),
                this,
                changeQuickRedirect,
                false,
                132545
            ).isSupported
        ) {
            // The retry button of the error view runs RetryClickListener, which refreshes the
            // first page.
            val builder = CarStatusView.Builder.create(context)
            builder.setErrorView(R.string.uikit_network_error, R.string.uikit_check_and_retry,
                R.string.uikit_retry,RetryClickListener(this@ChannelFragment)
            )
            builder.setEmptyText(R.string.discovery_empty_list)
            statusView?.setBuilder(builder)
        }
        if (!PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                132523
            ).isSupported
        ) {
            recyclerView = view.findViewById<View>(R.id.recyclerview) as RecyclerView?
            layoutManager = WrapGridLayoutManager(context, 3, 1, false)
            adapter = TeenAlbumAdapter(this, channel?.getChannelId())
            recyclerView?.layoutManager = layoutManager
            // The spacing decoration gets 3 columns and 12dp, converted to pixels, for both gaps.
            recyclerView?.addItemDecoration(
                GridSpacingDecoration(3, UIUtils.dip2Px(context, 12f).toInt(), UIUtils.dip2Px(context, 12f).toInt())
            )
            recyclerView?.adapter = adapter
            recyclerView?.let { it.onFlingListener = FlingListener(it, this) }
            (recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recyclerView?.itemAnimator?.changeDuration = 0
            // This is the route the adapter uses to call loadMore; updateLoadMore detaches it once
            // hasMoreLiveData is false.
            adapter?.loadMoreListener = this
            refresh_layout.setOnRefreshListener(RefreshListener2(this@ChannelFragment))
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                132520
            ).isSupported
        ) {
            // The view model is scoped to this fragment. The observers are bound to
            // viewLifecycleOwner, so they stop with the view and are added again when the view is
            // recreated.
            viewModel = ViewModelProvider(this).get(TeenAlbumViewModel::class.java)
            viewModel?.cardsLiveData?.observe(viewLifecycleOwner, ChannelItemsObserver(this@ChannelFragment))
            viewModel?.hasMoreLiveData?.observe(viewLifecycleOwner, LoadingStateObserver(this@ChannelFragment))
            viewModel?.stateLiveData?.observe(viewLifecycleOwner, CarStatusObserver(this@ChannelFragment))
            viewModel?.codeLiveData?.observe(viewLifecycleOwner, TabStateObserver(this@ChannelFragment))
            viewModel?.loadingLiveData?.observe(viewLifecycleOwner, RefreshStateObserver(this@ChannelFragment))
        }
        val channelName =channel?.getChannelName() ?: ""
        if (channelName == "推荐") {
            TeenModeManager.addListener(exposureHelper)
        }
        // isViewReady must be set before fetchIfVisible runs, or the first fetch would be skipped.
        isViewReady = true

        fetchIfVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(isVisibleToUser),
                this,
                changeQuickRedirect,
                false,
                132543
            ).isSupported
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        // A false hint neither fetches nor hides the adapter.
        if (isVisibleToUser) {
            fetchIfVisible()
        }
    }

    override fun updateLoadMore(loading: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(loading),
                this,
                changeQuickRedirect,
                false,
                132534
            ).isSupported
        ) {
            return
        }
        isLoading = loading
        // With no more pages, the adapter stops calling loadMore and its footer shows the end
        // state.
        if (!isLoading) {
            adapter?.loadMoreListener = null
            adapter?.setShowFooter(true)
            adapter?.showLoadMoreEmpty()
        }
    }

    /** The id of the channel this page shows (from its arguments, read in onCreate). */
    fun currentChannelId(): String? = channel?.channelId

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The page of one channel; onCreate reads the channel from the "channel" argument. */
        @JvmStatic
        fun instance(channel: Channel): ChannelFragment = ChannelFragment().apply {
            arguments = Bundle().apply { putSerializable("channel", channel) }
        }
        /**
         * This helper and resetLoadMoreState take the fragment explicitly and change only the
         * adapter's footer.
         */
        fun showLoadMoreError(fragment: ChannelFragment) {
            if (PatchProxy.proxy(arrayOf<Any?>(
                    fragment
                ), null as Any?, changeQuickRedirect, true, 132532).isSupported
            ) {
                return
            }
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(),
                    fragment,
                    changeQuickRedirect,
                    false,
                    132533
                ).isSupported
            ) {
                fragment.adapter?.setShowFooter(true)
                fragment.adapter?.showLoadMoreError()
            }
        }

        fun resetLoadMoreState(fragment: ChannelFragment) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(fragment),
                    null as Any?,
                    changeQuickRedirect,
                    true,
                    132541
                ).isSupported
            ) {
                return
            }
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(),
                    fragment,
                    changeQuickRedirect,
                    false,
                    132524
                ).isSupported
            ) {
                fragment.adapter?.setShowFooter(true)
                fragment.adapter?.resetLoadMoreState()
            }
        }

        /**
         * isFirstRefresh defaults to true, which RetryClickListener relies on; RefreshListener2
         * passes false.
         */
        fun refreshChannel(fragment: ChannelFragment, isFirstRefresh: Boolean = true) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(fragment, isFirstRefresh),
                    null as Any?,
                    changeQuickRedirect,
                    true,
                    132530
                ).isSupported
            ) {
                return
            }
            fragment.fetchChannelData(isFirstRefresh)
        }
    }
}
