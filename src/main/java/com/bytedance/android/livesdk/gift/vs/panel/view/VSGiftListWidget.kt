/*
 * Shows the current page's gifts in a horizontally scrolling two-row grid, paged eight items at a
 * time with a dot indicator underneath. onInit builds the adapter and reads the orientation;
 * onBind sets up the RecyclerView and attaches a paging snap helper. It then subscribes to three
 * gift-state streams and posts a sync request. Every state event goes through onGiftEvent, which
 * either rebuilds the list through updatePanels and setPanelList or moves the selection through
 * selectPanel and updateSelectType. The snap helper, the scroll listener and the list rebuild all
 * share currentPage, pageCount and snapPosition, and scrollPagerToPosition keeps the dots in step
 * with them.
 */
package com.bytedance.android.livesdk.gift.vs.panel.view

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.feature.LiveFeatureFlags
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getCurrentPageGifts
import app.gift.message2.SendActionText
import app.live.ui2.snap.DrawerEventListener
import app.gift.config.GiftConfigKey
import app.gift.item.ItemBase
import app.live.gift.panel.GiftPanelViewHolder
import app.live.gift.panel.GiftSendViewHolder
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.PanelState
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.feature.pageselect.rules.GiftPanelState.SyncState
import app.feature.pageselect.rules.GiftPanelState.TabState
import app.feature.pageselect.rules.RoomGiftViewModel
import live.gift.panel.adapter.GiftPanelAdapter
import live.gift.panel.viewmodel.GiftPanelViewModel
import live.util2.LiveUtils

class VSGiftListWidget(
    private val panelViewModel: RoomGiftViewModel?,
    private val giftViewModel: GiftPanelViewModel?
) : LiveRecyclableWidget() {
    /**
     * Copy of the last list passed to setPanelList; each rebuild clears and refills it.
     */
    private val panelList = arrayListOf<ItemBase<*>>()
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.list) }
    private val pagerBottomShower by lazy { findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower) }
    private val emptyView by lazy { findViewById<View>(R.id.empty_view) }
    private val listContent by lazy { findViewById<ConstraintLayout>(R.id.list_content) }
    /**
     * Index of the highlighted dot; only scrollPagerToPosition and setPanelList change it.
     */
    private var currentPage = 0


    /**
     * Adapter position last chosen by the snap helper; the scroll listener reuses it to resync the
     * dots on drag and settle.
     */
    private var snapPosition = 0
    /**
     * Number of eight-item pages, computed in setPanelList; it stays 0 until a non-empty list
     * arrives, so scrollPagerToPosition ignores every position before that.
     */
    private var pageCount = 0
    /**
     * Item last passed to selectPanel; updateSelectType finds it in the adapter by id, so nothing
     * happens while it is null or its id is absent.
     */
    private var selectedPanel: ItemBase<*>? = null
    /**
     * Stays null when no panelViewModel is given, and the safe calls below then skip every adapter
     * operation.
     */
    private var panelAdapter: GiftPanelAdapter? = null
    private var isPortrait = true
    /**
     * Must run before onBind, which installs panelAdapter and reads isPortrait; orientation
     * defaults to portrait when the data center or the value is missing.
     */
    override fun onInit(vararg args: Any?) {
        panelViewModel?.let {
            panelAdapter =
                GiftPanelAdapter(context, it, giftViewModel)
        }
        isPortrait = dataCenter?.get("data_is_portrait", true) ?: true
    }

    override fun onBind(vararg args: Any?) {
        // With no item animator, notifyItemRangeChanged in updateSelectType redraws one cell
        // without animating it.
        recyclerView.itemAnimator = null
        recyclerView.adapter = panelAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(16)
        if (isPortrait) {
            LiveFeatureFlags.isLiveNavEnabled()
        }
        // Two rows scrolling horizontally; together with setupSnapHelper(2, 4) this gives 2 × 4 =
        // 8 items per page, which matches the / 8 used in the paging math.
        recyclerView.layoutManager = SSGridLayoutManager(
            context,
            2,
            RecyclerView.HORIZONTAL,
            false
        )
        setupSnapHelper(2, 4)
        // The dot margin and dot drawables come from repository config, defaulting to 0 and the
        // bundled normal and selected drawables.
        pagerBottomShower.setMargin(GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_MARGIN, 0))

        GiftViewModels.getGiftRepository().getValueOrDefault(
            GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_ICON,
            Pair(
                R.drawable.garvinia_bg_gift_pager_shower_normal,
                R.drawable.garvinia_bg_gift_pager_shower_selected
            )
        ).let {
            pagerBottomShower.normalDot = context.resources.getDrawable(it.first)
            pagerBottomShower.selectedDot = context.resources.getDrawable(it.second)
        }

        // When new send text arrives, finds the selected item's cell and relabels it in place. The
        // setting decides which holder type the cell is cast to; an off-screen cell or a holder of
        // the other type yields null, and nothing changes.
        giftViewModel?.giftData?.observe(this, Observer { actionText: SendActionText? ->
            selectedPanel?.id?.let {
                panelAdapter?.findPanelById(it)?.let {
                    panelAdapter?.indexOfPanel(it)?.let { position ->
                        if (LiveUtils.getSettingValue(
                                LiveSettingKeys.GIFT_DIALOG_LAUNCH_OPTIMIZE,
                                "LiveSettingKeys.GIFT_DIALOG_LAUNCH_OPTIMIZE",
                                "LiveSettingKeys.GIFT_DIALOG_LAUNCH_OPTIMIZE.value"
                            ) as Boolean
                        ) {
                            val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? GiftSendViewHolder
                            holder?.setSendText(actionText?.sendActionText)
                        } else {
                            val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? GiftPanelViewHolder
                            holder?.setSendText(actionText?.sendActionText)
                        }
                    }
                }
            }
        })

        // All three state keys feed the same handler, so any of them can trigger a rebuild or a
        // selection change.
        GiftViewModels.observeGiftState(
            "GiftListViewModel", this, Observer { event: PanelState? ->
                onGiftEvent(event)
            }
        )

        GiftViewModels.observeGiftState(
            "GiftTabViewModel", this, Observer { event: PanelState? ->
                onGiftEvent(event)
            }
        )
        GiftViewModels.observeGiftState(
            "GiftDialogViewModel", this, Observer { event: PanelState? ->
                onGiftEvent(event)
            }
        )
        // Requests a list sync; the resulting sync state returns through the observers above and
        // reaches updatePanels.
        GiftViewModels.postGiftEvent(PanelEvent.SyncListEvent(false, false, 3, false, 8))

    }

    override fun onReleaseData() {
        // Removes the observers owned by this widget so events stop arriving after release.
        GiftViewModels.removeGiftObservers(this)
    }

    private fun onGiftEvent(event: PanelState?) {
        if (event == null) return
        // A finished sync rebuilds only when it is forced, while a list-sync state always
        // rebuilds; the checks are separate ifs, so they are evaluated one after another.
        if (event is SyncState.OnSyncFinishState && event.forceSync || event is SyncState.OnSyncListState) {
            updatePanels(getCurrentPageGifts())
        }
        if (event is TabState.TabSelectedState) {
            updatePanels(getCurrentPageGifts())
        }
        if (event is SelectionState.IdleOpenState) {
            updateSelectType(ItemBase.State2.IDLE)
        }
        // Both selection states expose getPanel through SelectionState; a null panel is ignored.
        if (event is SelectionState.GiftSelectedState || event is SelectionState.GroupSelectedState) {
            (event as SelectionState).getPanel()?.let { selectPanel(it) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSnapHelper(spanRow: Int, spanCol: Int) {
        // Besides choosing the snap target, this helper stores it in snapPosition and moves the
        // dot, so the dots follow flings and drags.
        val snapHelper = object : DrawerEventListener() {
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                super.findSnapView(layoutManager)?.let { view ->
                    snapPosition = layoutManager.getPosition(view)
                    scrollPagerToPosition(snapPosition)
                    return view
                }
                return null
            }

            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // Target after a fling; for example, settling on position 17 highlights the third
                // dot, since 17 / 8 = 2.
                snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                scrollPagerToPosition(snapPosition)
                return snapPosition
            }
        }
        snapHelper.setSpanCount(spanRow).setItemsPerSpan(spanCol)
        snapHelper.attachToRecyclerView(recyclerView)

        // On drag or settle the listener resyncs the dots from the last snap position; on idle it
        // returns early and skips both the resync and the superclass call.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!isPortrait) {
                            LiveFeatureFlags.isLiveNavEnabled()
                        }
                        return
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (!isPortrait) {
                            LiveFeatureFlags.isLiveNavEnabled()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!isPortrait) {
                            LiveFeatureFlags.isLiveNavEnabled()
                        }
                    }
                }
                scrollPagerToPosition(snapPosition)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun trackOrientation(isPortrait: Boolean) {
        if (!this.isPortrait) {
            LiveFeatureFlags.isLiveNavEnabled()
        }
    }


    override fun getLayoutId(): Int {
        LiveFeatureFlags.isLiveNavEnabled()
        return R.layout.garvinia_vs_gift_list_widget_pad
    }

    /**
     * Resets the old selection to IDLE only when there was none or the id differs, then stores the
     * new item and applies its own state, which also scrolls the dots to its page.
     */
    private fun selectPanel(item: ItemBase<*>) {
        val panelName = item.id

        if (selectedPanel == null || panelName != selectedPanel?.id) {
            this.updateSelectType(ItemBase.State2.IDLE)
        }
        selectedPanel = item
        this.updateSelectType(item.state)

        trackOrientation(false)
    }

    private fun updatePanels(panels: Collection<ItemBase<*>>) {
        // RecyclerView rejects adapter changes while it computes layout, so in that case the
        // rebuild is posted to run afterwards.
        if (recyclerView.isComputingLayout) {
            recyclerView.post {
                setPanelList(panels)
            }
        } else {
            setPanelList(panels)
        }
    }

    private fun updateSelectType(type: ItemBase.State2) {
        selectedPanel?.id?.let {
            panelAdapter?.findPanelById(it)?.let { item ->
                item.state = type
                // Falls back to position 0 if the adapter is missing.
                val position = panelAdapter?.indexOfPanel(item) ?: 0
                scrollPagerToPosition(position)
                // Only a non-idle state moves the grid itself; resetting to IDLE just updates the
                // dot and the cell.
                if (type != ItemBase.State2.IDLE) {
                    (recyclerView.layoutManager ?: return).let {
                        if (it is LinearLayoutManager) {
                            if (isPortrait) {
                                LiveFeatureFlags.isLiveNavEnabled()
                            }
                            // Rounds down to the first item of its page: position 13 gives 13 / 8
                            // * 8 = 8, so the page holding item 13 is shown from its start.
                            val start = position / 8 * 8
                            it.scrollToPositionWithOffset(start, 0)
                        }
                    }
                }
                // Rebinds only the affected cell so it shows the new state.
                panelAdapter?.notifyItemRangeChanged(position, 1)
            }
        }

    }

    private fun setPanelList(panels: Collection<ItemBase<*>>) {
        this.panelList.clear()
        this.panelList.addAll(panels)
        panelAdapter?.reset()

        val select = getCurrentGiftItem()
        // The current gift is selected again only if an item with the same id exists in the new
        // list.
        if (panels.any { select?.id == it.id }) {
            getCurrentGiftItem()?.let {
                selectPanel(it)
            }
        }

        panelAdapter?.submitPanels(panels, isPortrait)

        // Every rebuild returns to the first page, which is why currentPage is reset to 0 below.
        recyclerView.scrollToPosition(0)
        when {
            panels.isNotEmpty() -> {

                currentPage = 0
                pagerBottomShower.visibility = View.VISIBLE
                if (isPortrait) {
                    LiveFeatureFlags.isLiveNavEnabled()
                }

                // Ceiling of size / 8: 8 items give 1 page, 9 give 2, and 17 give 3.
                pageCount = (panels.size - 1) / 8 + 1
                pagerBottomShower.setupDots(pageCount, currentPage)

                recyclerView.visibility = View.VISIBLE
                // With a single page the dots are hidden; INVISIBLE rather than GONE keeps their
                // space in the layout.
                pagerBottomShower.visibility =
                    if (pageCount > 1) View.VISIBLE else View.INVISIBLE

                emptyView.visibility = View.GONE
            }
            else -> {
                // An empty list hides the grid and the dots and shows the empty view instead.
                recyclerView.visibility = View.INVISIBLE
                pagerBottomShower.visibility = View.INVISIBLE
                emptyView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Turns an adapter position into its page and highlights that dot; negative positions map to
     * -1, and they are ignored along with any page at or beyond pageCount.
     */
    private fun scrollPagerToPosition(position: Int) {
        if (isPortrait) {
            LiveFeatureFlags.isLiveNavEnabled()
        }
        // Eight items make up one page.
        (if (position < 0) -1 else position / 8)
            .let {
                if (it in 0 until pageCount) {
                    currentPage = it
                    pagerBottomShower.selectDot(currentPage)
                }
            }
    }
}
