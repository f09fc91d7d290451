package app.theater.feed.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.guide.CarplayLoginArgs
import app.ads.guide.LoginHelper
import app.car.status.ViewDebouncer
import account.login.base.LoginCallbackRegistry
import account.login.base.requireInstance
import account.login.base.requireViewById
import account.login.param.LoginResultCallback
import account.login.param.LoginResultParam
import app.event4.VoiceCommandRouter
import app.event4.VoiceControlActions
import app.feed.adapter.LoadMoreAdapter.AdapterListener
import app.feed.util.DisplayUtils
import app.feed.util.collectWithLifecycle
import app.feed.util.getResString
import app.network.monitor.NetworkMonitorManager
import app.theater.history.LongVideoHistory
import app.theater.episode.LoadState
import theater.immersive.ImmersiveSource
import app.episode.select.GridSpacingDecoration
import app.screening.tab.CheckState
import app.screening.tab.HolderAdapter
import app.screening.tab.TabFragment
import app.theater.feed.filter.PlaceholderDelegate
import theater.immersive.Launcher
import app.theater.mob.TheaterMob
import app.voice.guide.SlotSimilarity
import app.voice.guide.VoiceGuideButtons
import app.voice.guide.VoiceGuideTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager
import live.util2.LiveUtils

/**
 * Shows the watch history as a two-column grid driven by viewModel3.uiState. While loading, a
 * placeholder adapter fills the grid, and the real adapter is put back when data arrives. Paging,
 * voice scrolling, login results, tab reselection and network recovery all end in refresh or
 * loadMore on the view model.
 */
internal class TheaterHistoryListFragment : TabFragment(), AdapterListener, LoginResultCallback {

    val viewModel3: HistoryViewModel by viewModels()

    private val recyclerView by requireViewById<RecyclerView>(R.id.recycler_view)

    private val statusView by requireViewById<CarStatusView>(R.id.status_view)

    private val loginGuideLayout by requireViewById<ConstraintLayout>(R.id.login_guide_layout)

    private val refreshLayout by requireViewById<SwipeRefreshLayout>(R.id.refresh_layout)

    /**
     * Reports an update-notify click only for entries flagged hasUpdate, then opens the entry in
     * the immersive player. The view argument is unused, so voice matching passes null.
     */
    private val itemClickListener = { _: View?, history: LongVideoHistory ->
        if (history.hasUpdate) {
            TheaterMob.mobUpdateNotifyClick("homepage_screening", tabName)
        }
        Launcher.launch(ImmersiveSource.HistoryItem(history), "homepage_screening", "history", tabName)
    }

    private val listAdapter by requireInstance {
        HistoryAdapter(itemClickListener)
    }

    /**
     * Holds the last page state that was appended. The reference check below keeps a page state
     * object that is delivered again from being appended a second time.
     */
    private var lastAppendedState: Any? = null

    /**
     * Compares a spoken title with each listed entry and opens the first similar one, returning
     * true. If nothing matches, the title goes out as a voice search and false is returned. It
     * also returns false when recyclerView is null.
     */
    override fun isTitleShown(title: String): Boolean {
        if (recyclerView != null) {
            for (i in 0 until listAdapter.itemCount) {
                val item: LongVideoHistory? = listAdapter.getBasicItem(i)
                // Only the part of the title before the first space is compared
                val historyTitle = item?.let {
                    val index = it.title.indexOf(" ")
                    // With no space, indexOf gives -1 and the whole title is kept. "Drama S2" has
                    // its space at index 5, so it is compared as "Drama".
                    it.title.subSequence(0, if (index < 0 || it.title.length <= index) it.title.length else index).toString()
                }
                if (SlotSimilarity.isSimilar(title, historyTitle)) {
                    itemClickListener(null, listAdapter.getBasicItem(i))
                    return true
                }
            }
            VoiceCommandRouter.handleVoiceCommand(String.format(VoiceControlActions.searchUri, title))
        }
        return false
    }

    override fun onDirectionChanged(direction: String) {
        val position = VoiceGuideButtons.scrollToNeighbor(direction, recyclerView)
        // Scrolling onto the last item requests the next page
        if (position > 0 && position == (recyclerView.getAdapter()?.itemCount ?: -1) - 1) {
            loadMore()
        }
    }

    /**
     * Guests get no paging at all. For a signed-in user, the footer shows loading while the view
     * model fetches the next page, or an end marker once hasMore is false.
     */
    override fun loadMore() {
        if (!UserManager.inst().isLogin()) {
            return
        }
        if (viewModel3.hasMore.value) {
            listAdapter.showLoadMoreLoading()
            viewModel3.loadMore()
        } else {
            listAdapter.showLoadMoreEnd()
        }
    }

    /**
     * LoginCallbackRegistry calls this after a login, because the fragment registers itself in
     * onViewCreated. It hides the guide and reloads the list for the signed-in account.
     */
    override fun onResult(loginResultParam: LoginResultParam) {
        loginGuideLayout.visibility = View.GONE
        viewModel3.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_theater_list, viewGroup, false)
    }

    /**
     * Unregisters the login callback so the registry no longer reaches this view. Clearing
     * lastAppendedState lets the next view's first appended page through.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LoginCallbackRegistry.removeCallback(this)
        recyclerView?.clearOnScrollListeners()
        lastAppendedState = null
        clearState()
    }

    override fun onPause() {
        super.onPause()
        // Row highlighting is turned off while paused and turned back on in onResume.
        listAdapter.setHighlightEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared check state each time this tab resumes.
        scnViewModel.state.value = CheckState.GONE
        listAdapter.setHighlightEnabled(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val builder = CarStatusView.Builder.create(context)
        // The retry button on the error view is handled by RefreshClickListener bound to this
        // fragment.
        builder.setErrorView(
            R.string.uikit_network_error,
            R.string.uikit_check_and_retry,
            R.string.uikit_retry,
            RefreshClickListener(this)
        )
        builder.setEmptyText(R.string.cur_no_more)
        statusView.setBuilder(builder)

        // The grid has two columns, matching the span count of 2 passed to GridSpacingDecoration.
        recyclerView.layoutManager = WrapGridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(GridSpacingDecoration(2, ITEM_SPACING, ITEM_SPACING))
        // Without an item animator, setItems and appendItems update rows without item animations.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(ScrollDirectionListener(this))
        // The adapter calls back into loadMore here when its footer needs the next page.
        listAdapter.loadMoreListener = this
        refreshLayout.setOnRefreshListener {
            viewModel3.refresh()
            VoiceGuideTracker.reportEvent("refresh", "homepage_screening")
        }
        // Collected with the view lifecycle owner at the RESUMED state, so updates go only to the
        // current view.
        viewModel3.uiState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { pageState ->
            when (pageState.state) {
                LoadState.NORMAL -> {
                    statusView.reset()
                    recyclerView.visibility = View.VISIBLE
                    // Puts the real adapter back only when the loading placeholder had replaced
                    // it; otherwise the existing adapter is left in place.
                    if (recyclerView.adapter != listAdapter) {
                        recyclerView.adapter = listAdapter
                    }
                    listAdapter.resetLoadMoreState()
                    listAdapter.apply {
                        // A REFRESH page replaces every item. Any other direction appends its
                        // items once per state object.
                        if (pageState.dataType == LoadDirection.REFRESH) {
                            setItems(pageState.videoHistory)
                        } else if (pageState !== lastAppendedState) {
                            appendItems(pageState.videoHistory)
                            lastAppendedState = pageState
                        }
                    }
                    // The empty view is shown only when a refresh delivers no items.
                    if (pageState.dataType == LoadDirection.REFRESH && pageState.videoHistory.isEmpty()) {
                        statusView.showEmpty()
                    }
                    refreshLayout.setRefreshing(false)
                }
                LoadState.LOADING -> {
                    // Loading installs a new layout manager and a 10-slot placeholder adapter.
                    // NORMAL later restores listAdapter but keeps this layout manager.
                    refreshLayout.setRefreshing(true)
                    statusView.showLoading()
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = WrapGridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                    recyclerView.adapter = HolderAdapter(PlaceholderDelegate.instance, 10)
                    recyclerView.adapter?.notifyDataSetChanged()
                }
                LoadState.ERROR -> {
                    statusView.showError()
                    // On error the grid is hidden, leaving only the status view and its retry
                    // button.
                    recyclerView.visibility = View.GONE
                    refreshLayout.setRefreshing(false)
                }
            }
        }

        // Guide visibility is decided once per view creation. After a login, onResult hides it.
        loginGuideLayout.visibility = if (UserManager.inst().isLogin()) View.GONE else View.VISIBLE
        loginGuideLayout.setOnClickListener {
            val context = it.context
            // Login opens only when the network check passes and the click is not a rapid repeat.
            // It carries the history guide title and the entry parameters.
            if (LiveUtils.checkNetworkAvailable(context.getResources(), R.string.network_unavailable, context) && !ViewDebouncer.isRapidClick(loginGuideLayout)) {
                LoginHelper.launch(
                    CarplayLoginArgs(title = getResString(R.string.theater_history_login_guide_text), enterParams = arrayOf("click_history_login_guide", "homepage_screening"))
                )
            }
        }
        LoginCallbackRegistry.addCallback(this)
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitorManager.NetworkState) {
        super.onNetworkStateChanged(networkState)
        // Retries on its own only when the network comes back, the status is active and the error
        // view is showing.
        if (networkState == NetworkMonitorManager.NetworkState.NetworkAvailable && mStatusActive && statusView.isError()) {
            viewModel3.refresh()
        }
    }

    override fun onTabSelected() {
        // Reselecting the tab while scrolled down jumps back to the top. When the list is already
        // at the top, the data is reloaded instead.
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
        } else {
            viewModel3.refresh()
        }
    }
    override fun onCancel() {
    }
    /**
     * Always claims the back press.
     */
    fun handlesBackPress(): Boolean = true
    override fun clearState() {
    }

    companion object {
        /**
         * 16dp converted to pixels once, used as both spacing values of the grid decoration.
         */
        private val ITEM_SPACING = DisplayUtils.dpToPxInt(16)

        @JvmStatic
        fun newInstance(tabName: String): TheaterHistoryListFragment =
            TheaterHistoryListFragment().apply {
                // The tab name is stored in the fragment arguments under the "tab_name" key.
                arguments = Bundle().apply { putString("tab_name", tabName) }
            }
    }
}
