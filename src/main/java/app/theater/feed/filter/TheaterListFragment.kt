/*
 * Shows the albums of one filter tab in a five-column grid, driven by FilterPageViewModel.
 * onViewCreated sets up the status view and the grid, then starts two collectors tied to the view
 * lifecycle: one copies checkedState into scnViewModel, the other turns each LoadState into UI.
 * LOADING shows a placeholder grid, NORMAL puts the real adapter back and replaces or appends
 * items, and ERROR hides the list behind an error view. Paging comes from LoadMoreAdapter
 * callbacks and from voice direction input, and both go through loadMore, which gates the next
 * page on viewModel2.isEnabled.
 */
package app.theater.feed.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import account.login.base.requireInstance
import account.login.base.requireViewById
import app.episode.select.GridSpacingDecoration
import app.event4.VoiceCommandRouter
import app.event4.VoiceControlActions
import app.feed.adapter.LoadMoreAdapter
import app.feed.util.DisplayUtils
import app.feed.util.collectLatestWithLifecycle
import app.feed.util.collectWithLifecycle
import app.network.monitor.NetworkMonitorManager.NetworkState
import app.screening.tab.HolderAdapter
import app.screening.tab.TabFragment
import app.theater.album.info.AlbumInfo
import app.theater.episode.LoadState
import app.theater.feed.history.LoadDirection
import theater.immersive.ImmersiveSource
import theater.immersive.Launcher
import app.voice.guide.SlotSimilarity
import app.voice.guide.VoiceGuideTracker
import app.voice.guide.VoiceGuideButtons
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager

/**
 * Receives load-more callbacks from listAdapter through LoadMoreAdapter.AdapterListener and
 * answers voice and tab events passed in from TabFragment.
 */
class TheaterListFragment : TabFragment(), LoadMoreAdapter.AdapterListener {

    /**
     * Scoped to this fragment, so its paging and filter state survive view recreation but not
     * removal of the fragment.
     */
    internal val viewModel2 by viewModels<FilterPageViewModel>()

    private val recyclerView by requireViewById<RecyclerView>(R.id.recycler_view)

    private val statusView by requireViewById<CarStatusView>(R.id.status_view)

    private val refreshLayout by requireViewById<SwipeRefreshLayout>(R.id.refresh_layout)

    private val listAdapter by requireInstance {
        AlbumListAdapter(albumClickHandler)
    }

    /**
     * 专辑点击处理函数。点击后跳转到沉浸式详情页。
     */
    private val albumClickHandler = { view: View?, album: AlbumInfo ->
        Launcher.launch(ImmersiveSource.AlbumItem(album), "homepage_screening", "order", tabName)
    }

    /**
     * Scans loaded items in order and opens the first album whose title SlotSimilarity accepts,
     * returning true. If none match, the title is sent on as a search command and false is still
     * returned.
     */
    override fun isTitleShown(title: String): Boolean {
        if (recyclerView != null) {
            for (i in 0 until listAdapter.itemCount) {
                if (SlotSimilarity.isSimilar(title, listAdapter.getBasicItem(i)?.title)) {
                    // There is no tapped view for a voice match, so null is passed as the view.
                    albumClickHandler(null, listAdapter.getBasicItem(i))
                    return true
                }
            }
            // 未找到匹配的专辑时，转交语音指令处理
            VoiceCommandRouter.handleVoiceCommand(String.format(VoiceControlActions.searchUri, title))
        }
        return false
    }

    override fun clearState() {
    }

    /**
     * Builds the filter panel with the same enter_from value and tab name used for launches, and
     * shows it as wide as this fragment's measured view. requireView throws if the view is gone.
     */
    override fun getScreeningPanel(): BottomFilterDialogFragment? {
        return BottomFilterDialogFragment().apply {
            arguments = Bundle().apply {
                putString("enter_from", "homepage_screening")
                putString("tab_name", this@TheaterListFragment.tabName)
            }
        }.also {
            it.showWithWidth(childFragmentManager, requireView().measuredWidth)
        }
    }

    /**
     * 处理方向控制变化：根据方向滚动到邻近元素，并在需要时触发加载更多。
     */
    override fun onDirectionChanged(direction: String) {
        val adapterPosition = VoiceGuideButtons.scrollToNeighbor(direction, recyclerView)
        // Only a position above zero that is the last adapter item triggers paging. With 20 items,
        // landing on 19 calls loadMore. With no adapter, the target is -2, which never matches.
        if (adapterPosition > 0) {
            if (adapterPosition == (recyclerView.adapter?.itemCount ?: -1) - 1) {
                loadMore()
            }
        }
    }

    fun isRefreshable(): Boolean = true

    /**
     * 加载更多数据。如果还有更多数据则加载下一页，否则显示加载结束。
     */
    override fun loadMore() {
        // When isEnabled is true, the loading footer shows until the next NORMAL state calls
        // resetLoadMoreState. Otherwise the footer shows the end marker.
        if (viewModel2.isEnabled.value) {
            listAdapter.showLoadMoreLoading()

            viewModel2.loadNext()
        } else {
            listAdapter.showLoadMoreEnd()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_theater_list, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the ScrollTracker that onViewCreated adds, so it does not keep running after the
        // view is destroyed.
        recyclerView.clearOnScrollListeners()
        clearState()
    }

    /**
     * 网络状态变化回调。当有网络可用时，如状态视图处于错误状态，则重试加载。
     */
    override fun onNetworkStateChanged(networkState: NetworkState) {
        super.onNetworkStateChanged(networkState)

        if (networkState == NetworkState.NetworkAvailable) {
            // Retries only if this tab's status is active and the error view is showing. A loaded
            // or empty list is left alone when the network returns.
            if (mStatusActive && statusView.isShowingError()) {
                viewModel2.retry()
            }
        }
    }

    override fun onTabSelected() {
        // A value of true means the list is not at the top. The first tap scrolls up, and a tap
        // while already at the top reloads.
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
        } else {
            viewModel2.refresh()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        statusView.apply {
            val builder = CarStatusView.Builder.create(this@TheaterListFragment.context)
            builder.setErrorView(R.string.uikit_network_error, R.string.uikit_check_and_retry, R.string.uikit_retry, RetryClickListener(this@TheaterListFragment))
            builder.setEmptyText(R.string.cur_no_more)
            setBuilder(builder)
        }

        recyclerView.apply {
            // Uses five columns, which must match the span count given to GridSpacingDecoration
            // below.
            layoutManager = WrapGridLayoutManager(requireContext(), 5, 1, false)
            addItemDecoration(GridSpacingDecoration(5, largeSpacing, smallSpacing))
            // No item animations run when the placeholder and real adapters swap or when pages are
            // appended.
            itemAnimator = null
            addOnScrollListener(ScrollTracker(this@TheaterListFragment))
            listAdapter.loadMoreListener = this@TheaterListFragment
        }

        // 每次恢复时重新收集，此flow会立即发射最新值
        viewModel2.checkedState.collectLatestWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            scnViewModel.state.value = it
        }

        refreshLayout.setOnRefreshListener {
            viewModel2.refresh()
            VoiceGuideTracker.reportEvent("refresh", "homepage_screening")
        }

        viewModel2.state.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { state ->
            when (state.state) {
                LoadState.NORMAL -> {
                    statusView.reset()
                    recyclerView.isVisible = true
                    // LOADING swaps in a placeholder adapter, so the real one is put back here. It
                    // is set only when it differs, which keeps the scroll position when a page is
                    // appended.
                    if (recyclerView.adapter != listAdapter) {
                        recyclerView.adapter = listAdapter
                    }
                    listAdapter.resetLoadMoreState()
                    // REFRESH replaces the whole list. Any other direction adds this page after
                    // the items already shown.
                    if (state.dataType == LoadDirection.REFRESH) {
                        listAdapter.setItems(state.albumList)
                    } else {
                        listAdapter.appendItems(state.albumList)
                    }
                    if (state.albumList.isEmpty()) {
                        statusView.showEmpty()
                    }
                    refreshLayout.isRefreshing = false
                }

                LoadState.LOADING -> {
                    refreshLayout.isRefreshing = true
                    statusView.showLoading()
                    recyclerView.isVisible = true
                    // A new layout manager and a HolderAdapter with ten placeholders replace the
                    // real list while loading. Items stay in listAdapter until the next NORMAL
                    // state.
                    recyclerView.layoutManager = WrapGridLayoutManager(requireContext(), 5, 1, false)
                    recyclerView.adapter = HolderAdapter(PlaceholderViewFactory.instance, 10)
                    recyclerView.adapter?.notifyDataSetChanged()
                }

                LoadState.ERROR -> {
                    statusView.showError()
                    // Only the status view's error and retry button stay visible.
                    recyclerView.isVisible = false
                    refreshLayout.isRefreshing = false
                }

                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Pixel spacing is worked out once for the class. Rows use the 16 dp value and columns the
         * 8 dp value, by the order passed to GridSpacingDecoration.
         */
        private val smallSpacing = DisplayUtils.dpToPxInt(8)
        private val largeSpacing = DisplayUtils.dpToPxInt(16)

        /** A page of one filter tab: FilterPageViewModel reads "filter_page_id", TabFragment "tab_name". */
        @JvmStatic
        fun newInstance(theaterPageId: String, tabName: String): TheaterListFragment =
            TheaterListFragment().apply {
                arguments = Bundle().apply {
                    putString("filter_page_id", theaterPageId)
                    putString("tab_name", tabName)
                }
            }
    }

}
