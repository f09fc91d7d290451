/*
 * Shows a mix's videos in a full-screen pager, with a side bar list of the same videos and a
 * bottom hint, and keeps the three in step. Loaded lists reach updateFeedList, onRefreshResult and
 * onLoadMoreResult, and each of these passes the list to the bar through setBarAdapterData. The
 * two result callbacks then reset the bar footer and settle it through updateLoadMore.
 * hasPrevious, isLoadingMore and mixLastPosition carry state between the bar's pull-down, inserted
 * pages and the pager position. The companion's static helpers let other code switch the layout
 * width and reach the bar views, and they work only after onViewCreated has set the lateinit
 * views.
 */
package app.feed.mixbar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appnav.RecyclerPanelBinder
import app.feed.panel.FeedPanelCallback
import app.feed.util.formatString
import app.feed.util.getGlobalColor
import app.widget.decoration.MixItemDecoration
import app.mix.bar.MixBarAdapter
import app.mix.tracking.CompilationLogger
import app.mix.tracking.MixEligibility
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout

/**
 * Runs in both the fragment panel lifecycle and the feed panel callbacks, so loaded lists update
 * the pager and the bar list together.
 */
class MixBarPanel(
        eventType: String,
        enterType: Int
) : FullFeedFragmentPanel(eventType, enterType), FeedPanelCallback {

    companion object {
        @JvmStatic
        fun updateGuidelines(panel: MixBarPanel, isBarVisible: Boolean) {
            // With the bar visible, the refresh layout, seek bar and bottom bar end at the
            // guideline and leave room for the bar. Otherwise they stretch to the root layout's
            // end edge.
            val endGuideline = if (isBarVisible) R.id.guideline else R.id.feed_root_layout
            val constraintSet = ConstraintSet().apply {
                // clone copies the root's current constraints, so only the three END links change.
                // This needs ids on every child, which onViewCreated assigns.
                clone(panel.mixRootView)
                connect(R.id.refresh_layout, ConstraintSet.END, endGuideline, ConstraintSet.END)
                connect(R.id.video_play_seek_bar, ConstraintSet.END, endGuideline, ConstraintSet.END)
                connect(R.id.mix_bottom_bar, ConstraintSet.END, endGuideline, ConstraintSet.END)
            }
            constraintSet.applyTo(panel.mixRootView)
        }

        @JvmStatic
        fun getBarView(panel: MixBarPanel): View {
            return panel.bar
        }

        @JvmStatic
        fun getBarRecyclerView(panel: MixBarPanel): RecyclerView {
            return panel.barRV
        }

        @JvmStatic
        fun refreshMixList(panel: MixBarPanel) {
            panel.refreshMixList()
        }
    }

    private lateinit var bar: View
    private lateinit var barCloseBtn: ImageView
    private lateinit var barRV: RecyclerView
    lateinit var barRefreshLayout: FeedSwipeRefreshLayout
    private lateinit var barDefaultView: View
    private var barAdapter: MixBarAdapter? = null
    private lateinit var bottomBar: View
    private lateinit var bottomText: TextView
    lateinit var mixRootView: ConstraintLayout

    /**
     * mixTotalCount, mixNumber and mixTitle must be set before onViewCreated, which reads them for
     * the bottom text. onRefreshResult also reads them to pick the start page.
     */
    var mixTotalCount: Long = 0
    var mixNumber: Long = 0
    var mixTitle: String = ""
    /**
     * Exposed as a plain Java field. It is passed to the bar adapter and to every cover-show log
     * event.
     */
    @JvmField
    var mixId: String = ""
    /**
     * -1 means no position is remembered. Otherwise updateFeedList shifts it by the number of
     * inserted items, so 4 with 5 new items becomes 9.
     */
    var mixLastPosition = -1
    private lateinit var selectedCallback: ViewPager2.OnPageChangeCallback
    /**
     * Set when the bar's pull-down starts loading. While it is true, updateFeedList skips moving
     * the pager.
     */
    var isLoadingMore = false
    // False once the first loaded episode is episode 1, so nothing earlier can be pulled in
    internal var hasPrevious = true

    override fun loadMore() {
        refreshMixList()
    }

    /**
     * The check reads the feed adapter's hasMore, not the bar adapter's. When no more items exist,
     * the call returns without asking playerFlow.
     */
    private fun refreshMixList() {
        val hasMore = canLoadMore()

        if (!hasMore) {
            return
        }
        playerFlow.loadMore()
    }

    override fun canLoadMore(): Boolean {
        return adapter.hasMore
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mixRootView = view.findViewById<ConstraintLayout>(R.id.feed_root_layout)
        bar = view.findViewById(R.id.mix_bar_container)
        barCloseBtn = view.findViewById<ImageView>(R.id.mix_bar_close)
        barRV = view.findViewById<RecyclerView>(R.id.mix_bar_list)
        barRefreshLayout = view.findViewById<FeedSwipeRefreshLayout>(R.id.mix_bar_swipe)
        // Pulling down the bar asks for earlier episodes. When hasPrevious is false, the spinner
        // stops at once and a no-more toast shows instead.
        barRefreshLayout.setOnRefreshListener {
            if (!hasPrevious) {
                barRefreshLayout.isRefreshing = false
                UIUtils.displayToast(activity, R.string.cur_no_more)
            } else {
                isLoadingMore = true
                commentPresenter.loadMore()
            }
        }
        barDefaultView = view.findViewById(R.id.mix_bar_default_view)
        bottomBar = view.findViewById(R.id.mix_bottom_bar)
        bottomText = view.findViewById<TextView>(R.id.mix_bottom_text)
        
        val formatArgs = arrayOf(mixTitle, mixNumber.toString())
        val formattedText = formatString(R.string.video_text_mix_updated_to, *formatArgs)
        bottomText.text = formattedText

        val act = activity
        val layoutManager = LinearLayoutManager(act, RecyclerView.VERTICAL, false)
        barRV.layoutManager = layoutManager

        RecyclerPanelBinder.bind(barRV, this)
        
        barAdapter = MixBarAdapter(mViewPager, mixId, enterFrom, feedParam.pageViewType).apply {
            setHasStableIds(true)
            noMoreTextColor = getGlobalColor(R.color.no_more_default)
            setNoMoreText(R.string.no_more)
            // Lets the bar's own load-more footer trigger loading on this panel.
            loadMoreListener = PanelRefreshBridge(this@MixBarPanel)
        }
        barRV.adapter = barAdapter
        
        val leftMargin = UIUtils.dip2Px(act, 8.0f).toInt()
        barRV.addItemDecoration(MixItemDecoration(leftMargin))

        selectedCallback = MixPageChangeListener(this)
        mViewPager.registerOnPageChangeCallback(selectedCallback)
        barRV.addOnScrollListener(MixScrollListener(this))

        // ConstraintSet needs an id on every child of the root layout
        for (id in 0..mixRootView.childCount) {
            val child = mixRootView.getChildAt(id) ?: continue
            if (child.getId() == -1) {
                child.setId(View.generateViewId())
            }
        }

        barCloseBtn.setOnClickListener(AuthorCardFoldListener(this))
        bottomBar.setOnClickListener(AuthorCardExpandListener(this))
    }

    /**
     * Logs one cover-show event for each bar row that is visible on resume.
     */
    override fun onResume() {
        super.onResume()
        val layoutManager = barRV.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
        
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            val currentAdapter = barAdapter
            val currentCount = currentAdapter?.getItemCount() ?: 0
            // Positions outside the bar adapter's current item count are not logged.
            if (lastVisibleItemPosition < currentCount) {
                val currentAdapter2 = barAdapter
                // The footer item (view type 1024) is not a cover
                val finalLastVisiblePosition = if (currentAdapter2?.getItemViewType(lastVisibleItemPosition) == 1024) {
                    lastVisibleItemPosition - 1
                } else {
                    lastVisibleItemPosition
                }
                
                if (firstVisibleItemPosition <= finalLastVisiblePosition) {
                    for (i in firstVisibleItemPosition..finalLastVisiblePosition) {
                        CompilationLogger.logEvent(mixId, enterFrom, "video_cover_show", add_is_play = false, page = feedParam.pageViewType)
                    }
                }
            }
        }
    }

    /**
     * Removes the page callback before the base teardown. selectedCallback is assigned in
     * onViewCreated, so this relies on that step having run.
     */
    override fun unregisterFromBus() {
        mViewPager.unregisterOnPageChangeCallback(selectedCallback)
        super.unregisterFromBus()
    }

    override fun onLoadMoreResult(list: List<Aweme>, hasMore: Boolean) {
        super.onLoadMoreResult(list, hasMore)

        // The list is a replacement list, not only the new page, because the bar gets all of it
        // through setItems.
        setBarAdapterData(list)

        val adapter = barAdapter
        // The load-more state is reset before updateLoadMore runs, so a final page can still
        // hide the footer afterwards.
        adapter?.resetLoadMoreState()

        updateLoadMore(hasMore)
    }

    override fun onNoMoreData() {
        super.onNoMoreData()
        // Shows the footer's empty state for the bar once the base panel reports no more data.
        barAdapter?.showLoadMoreEmpty()
    }

    override fun updateFeedList(list: List<Aweme>, hasMore: Boolean) {
        // Counts the items added in front of the current feed. For example, 15 new items against
        // 10 old gives 5.
        val newDataCount = list.size - adapter.itemCount

        if (mixLastPosition != -1) {
            mixLastPosition += newDataCount
        }

        val currentViewPosition = mViewPager.currentItem

        // The holders for the current page and its two neighbours are shifted by the same count,
        // so their stored positions match the new list.
        getFeedHolderAt(currentViewPosition)?.offsetPosition(newDataCount)
        getFeedHolderAt(currentViewPosition - 1)?.offsetPosition(newDataCount)
        getFeedHolderAt(currentViewPosition + 1)?.offsetPosition(newDataCount)

        super.updateFeedList(list, hasMore)

        // list[0] needs a non-empty list. hasPrevious becomes false when the first item is episode
        // 1.
        hasPrevious = MixEligibility.getCurrentEpisode(list[0]) != 1

        barRefreshLayout.isRefreshing = false
        setBarAdapterData(list)

        // Keep the current video in place after items were inserted before it
        if (!isLoadingMore) {
            // Posted so the pager moves after the base update has laid out the new items. With
            // current item 3 and 5 inserted items, the target is 3 + 5 - 1 = 7.
            mViewPager.post {
                val targetPosition = currentViewPosition + newDataCount - 1
                if (targetPosition >= 0) {
                    mViewPager.setCurrentItem(targetPosition, false)
                }
            }
        }
    }

    /**
     * Replaces the bar items at once only when the list is idle and not in layout. Otherwise the
     * update is posted to run later, because RecyclerView rejects adapter changes while it
     * computes layout.
     */
    private fun setBarAdapterData(items: List<Aweme>) {
        if (barRV.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
            !barRV.isComputingLayout) {
            barAdapter?.setItems(items)
        } else {
            barRV.post {
                barAdapter?.setItems(items)
            }
        }
    }

    override fun onRefreshFailedWithToast(e: Exception?) {
        super.onRefreshFailedWithToast(e)
        // Stops the bar spinner so a failed refresh does not leave it turning.
        barRefreshLayout.isRefreshing = false
    }

    /**
     * Acts only on the last page. It detaches the load-more listener so the bar stops asking for
     * more, and hides its footer. When more pages exist, it changes nothing.
     */
    override fun updateLoadMore(hasMore: Boolean) {
        if (!hasMore) {
            val adapter = barAdapter
            adapter?.loadMoreListener = null
            barAdapter?.setShowLoadMore(false)
        }
    }

    override fun onRefreshResult(list: List<Aweme>, hasMore: Boolean) {
        super.onRefreshResult(list, hasMore)

        // The placeholder stays until the first refresh result arrives.
        barDefaultView.visibility = View.GONE

        hasPrevious = MixEligibility.getCurrentEpisode(list[0]) != 1

        setBarAdapterData(list)

        val adapter = barAdapter
        adapter?.resetLoadMoreState()

        updateLoadMore(hasMore)

        // The start page counts back from the end of the list. For example, with mixTotalCount 20
        // and an offset of 5, the pager moves smoothly to index 14.
        val ui32MixNumber = MixEligibility.computePageOffset(mixNumber, mixTotalCount)
        mViewPager.setCurrentItem((mixTotalCount - ui32MixNumber - 1L).toInt(), true)

        UIUtils.displayToast(activity, R.string.mix_slide_hint)
    }
}
