/*
 * Shows a five-column grid of recommended long videos for one tab, driven by the view model's
 * uiState flow. A loading state swaps in a placeholder adapter, a normal state reattaches the real
 * adapter and replaces or appends items, and an error hides the list behind a retry view. Paging
 * comes from the adapter's load-more callback and from voice direction commands. Pull-to-refresh,
 * retry clicks, selecting the tab while at the top, and a network reconnect while the error view
 * shows all go through viewModel.refresh(). Voice title queries open a matching item or fall back
 * to a voice search route.
 */
package app.theater.album.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event4.VoiceCommandRouter
import app.event4.VoiceControlActions
import app.feed.adapter.LoadMoreAdapter
import app.feed.util.DisplayUtils
import app.feed.util.collectWithLifecycle
import app.episode.select.GridSpacingDecoration
import app.model.media.LongVideoFeedItem
import app.model.media.history.EpisodeItem
import app.screening.tab.CheckState
import app.screening.tab.HolderAdapter
import app.network.monitor.NetworkMonitorManager.NetworkState
import app.screening.tab.TabFragment
import app.theater.feed.filter.PlaceholderViewFactory
import app.theater.episode.LoadState
import app.theater.feed.history.LoadDirection
import theater.immersive.ImmersiveSource
import theater.immersive.Launcher
import app.voice.guide.SlotSimilarity
import app.voice.guide.VoiceGuideButtons
import app.voice.guide.VoiceGuideTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager
import account.login.base.requireInstance
import account.login.base.requireViewById

/**
 * 推荐页面主Fragment
 */
class TheaterRecommendListFragment : TabFragment(), LoadMoreAdapter.AdapterListener {
    private val recyclerView by requireViewById<RecyclerView>(R.id.recycler_view)
    private val statusView by requireViewById<CarStatusView>(R.id.status_view)
    private val refreshLayout by requireViewById<SwipeRefreshLayout>(R.id.refresh_layout)

    /**
     * Internal so that RefreshClickListener can call refresh on it.
     */
    internal val viewModel: RecommendViewModel by viewModels()

    /**
     * Wraps the item's aweme as an episode and opens immersive playback; the View argument is
     * ignored, which is why voice matches pass null.
     */
    private val onItemClick: (View?, LongVideoFeedItem) -> Unit = { _, item ->
        val feedItem = ImmersiveSource.FeedItem(EpisodeItem(item.aweme))
        Launcher.launch(feedItem, "homepage_screening", "recommend", tabName)
    }

    private val listAdapter: TheaterAlbumAdapter by requireInstance {
        TheaterAlbumAdapter(onItemClick)
    }

    /**
     * Opens the first row whose album title is similar to the spoken one and returns true; with no
     * match it routes a search URI built by formatting the title into
     * VoiceControlActions.searchUri and returns false.
     */
    override fun isTitleShown(title: String): Boolean {
        if (recyclerView != null) {
            for (i in 0 until listAdapter.itemCount) {
                val itemTitle = listAdapter.getBasicItem(i)?.aweme?.lVideoBrief?.albumInfo?.title
                if (SlotSimilarity.isSimilar(title, itemTitle)) {
                    onItemClick(null, listAdapter.getBasicItem(i))
                    return true
                }
            }
            val uri = String.format(VoiceControlActions.searchUri, title)
            VoiceCommandRouter.handleVoiceCommand(uri)
        }
        return false
    }

    /**
     * Reaching the last adapter position pages in more items; for example, with 20 items, landing
     * on position 19 calls loadMore. Position 0 never triggers it, even in a one-item list.
     */
    override fun onDirectionChanged(direction: String) {
        val position = VoiceGuideButtons.scrollToNeighbor(direction, recyclerView)
        if (position > 0 && position == (recyclerView.adapter?.itemCount ?: -1) - 1) {
            loadMore()
        }
    }

    companion object {
        /**
         * Grid gaps, converted from 8 dp and 16 dp to pixels once when the companion is
         * initialized.
         */
        private val SPACE_SMALL = DisplayUtils.dpToPxInt(Integer.valueOf(8))
        private val SPACE_LARGE = DisplayUtils.dpToPxInt(Integer.valueOf(16))

        @JvmStatic
        fun newInstance(tabName: String): TheaterRecommendListFragment =
            TheaterRecommendListFragment().apply {
                arguments = Bundle().apply { putString("tab_name", tabName) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_theater_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.clearOnScrollListeners()
        clearState()
    }

    override fun onResume() {
        super.onResume()
        // Sets the shared screening state to CheckState.GONE each time this tab resumes.
        scnViewModel.state.value = CheckState.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusView.let {
            val builder = CarStatusView.Builder.create(getContext())
            // The error view's retry button refreshes through RefreshClickListener; the empty text
            // appears when a NORMAL state arrives with an empty list.
            builder.setErrorView(
                R.string.uikit_network_error, R.string.uikit_check_and_retry,
                R.string.uikit_retry, RefreshClickListener(this)
            )
            builder.setEmptyText(R.string.cur_no_more)
            statusView.setBuilder(builder)
        }

        recyclerView.apply {
            // Five columns; the LOADING branch builds the same layout manager again, so both
            // places need to change together.
            layoutManager = WrapGridLayoutManager(requireContext(), 5, 1, false)
            addItemDecoration(GridSpacingDecoration(5, SPACE_LARGE, SPACE_SMALL))
            // With no item animator, replaced or appended pages appear without animation.
            itemAnimator = null
            addOnScrollListener(RecommendScrollListener(this@TheaterRecommendListFragment))
        }
        // Lets the adapter's load-more trigger call loadMore below.
        listAdapter.loadMoreListener = this

        refreshLayout.setOnRefreshListener {
            this.viewModel.refresh()
            VoiceGuideTracker.reportEvent("refresh", "homepage_screening")
        }

        viewModel.uiState.collectWithLifecycle(
            viewLifecycleOwner, Lifecycle.State.RESUMED
        ) {
            when (it.state) {
                LoadState.NORMAL -> {
                    statusView.reset()
                    recyclerView.visibility = View.VISIBLE
                    // The LOADING branch installs a placeholder adapter, so the real one is
                    // reattached here; the check avoids resetting it when it is already set.
                    if (recyclerView.adapter != listAdapter) {
                        recyclerView.adapter =
                            listAdapter
                    }

                    // Clears the load-more footer before the new page lands.
                    listAdapter.resetLoadMoreState()

                    val newList = it.feedList
                    // REFRESH replaces all rows; any other direction appends, so page 2 follows
                    // the items from page 1.
                    if (it.dataType == LoadDirection.REFRESH) {
                        listAdapter.setItems(newList)
                    } else {
                        listAdapter.appendItems(newList)
                    }
                    // 设置空视图
                    if (it.feedList.isEmpty()) {
                        statusView.showEmpty()
                    }
                    refreshLayout.isRefreshing = false
                }
                LoadState.LOADING -> {
                    refreshLayout.isRefreshing = true
                    statusView.showLoading()
                    recyclerView.visibility = View.VISIBLE
                    // Ten placeholder cells fill the five-column grid while the real data loads.
                    recyclerView.layoutManager = WrapGridLayoutManager(requireContext(), 5, 1, false)
                    recyclerView.adapter = HolderAdapter(PlaceholderViewFactory.instance, 10)
                    recyclerView.adapter?.notifyDataSetChanged()
                }
                LoadState.ERROR -> {
                    statusView.showError()
                    // The list is hidden so that only the error view and its retry button show.
                    recyclerView.visibility = View.GONE
                    refreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
        super.onNetworkStateChanged(networkState)
        // A loaded list is not reloaded when the network returns; a refresh happens only when
        // mStatusActive is set and the error view is showing.
        if (networkState === NetworkState.NetworkAvailable && mStatusActive) {
            if (statusView.isError()) {
                viewModel.refresh()
            }
        }
    }

    override fun loadMore() {
        // Requests the page held in the current uiState while hasMore is true; otherwise the
        // adapter shows its end footer.
        if (viewModel.hasMore.value) {
            listAdapter.showLoadMoreLoading()
            viewModel.loadPage(viewModel.uiState.value.page)
        } else {
            listAdapter.showLoadMoreEnd()
        }
    }

    override fun onTabSelected() {
        // When the list is scrolled away from the top, selecting the tab only returns to the top;
        // when it is already at the top, it refreshes.
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
        } else {
            viewModel.refresh()
        }
    }

    fun isEnabledForTab(): Boolean = true

    /**
     * Does nothing here, although onDestroyView still calls it after removing the scroll
     * listeners.
     */
    override fun clearState() {}
}
