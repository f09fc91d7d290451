/*
 * Shows gifts and props as a horizontally paged two-row grid, eight items per page, and keeps that
 * grid in step with the shared gift panel state. onInit finds the views by ids taken from the
 * resolved GiftListLayout config and applies configured icons, text and margins. onBind builds the
 * adapter, layout manager, snap helper and touch and scroll listeners, then routes four named
 * state streams into handleState and two view-model events into disposables. handleState sends
 * each PanelState subtype to a member method that rebuilds the panel lists, changes page, or
 * updates selection on a single view holder. The panels list and the currentPage, pagePosition and
 * currentTab fields are read by scrollToGift for page-show logging and then overwritten, and
 * onReleaseData removes the observers and clears the subscriptions.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DisplayUtils
import app.gift.message2.GiftInfo
import app.gift.message2.LuckyBoxInfo
import app.gift.config.GiftConfigKey
import app.gift.item.GiftItem
import app.gift.item.ItemBase
import app.gift.item.PropItem
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.live.gift.panel.FunctionTouchListener
import app.live.gift.panel.GiftPanelAdapter2
import app.live.gift.panel.getIndexByPosition
import app.live.gift.panel.getPageByPosition
import app.live.gift.panel.getPanel
import app.live.gift.panel.getSize
import app.live.gift.panel.getTabTypeByPosition
import app.live.gift.panel.GiftPanelViewHolder
import app.live.gift.panel.GiftSnapHelper
import app.live.gift.panel.PanelScrollListener
import app.live.gift.panel.PanelTouchFunction
import app.live.gift.panel.PropViewHolder2
import app.live.gift.panel.WidgetAlphaListener
import app.live.gift.panel.WidgetShowListener
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import gift.panel.widget.GiftListLayout
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.gift.helper.GiftImagePreloader
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getCurrentPageGifts
import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getGiftPageGroups
import app.gift.helper.getTabCount
import app.live.sdk.core.gift.log.GiftInfoLogUtil
import app.common.util.ScreenUtils2
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.gift.model.Prop
import io.reactivex.disposables.CompositeDisposable

class LiveGiftListLandscapeStyleWidgetKt(mViewModel: RoomGiftViewModel) : LiveRecyclableWidget() {
    val viewModel = mViewModel
    /**
     * Holds one inner list per tab group and is replaced as a whole by setPanelsNow;
     * getCurrentPanels picks one entry using getTabCount(getCurrentTabIndex()).
     */
    val panels: MutableList<List<ItemBase<*>>> = ArrayList()
    val disposables = CompositeDisposable()
    var recyclerView: RecyclerView? = null
    var adapter: GiftPanelAdapter2? = null
    var pagerShower: RtlViewPagerShower? = null
    var emptyImage: ImageView? = null
    var panel: View? = null
    var emptyText: TextView? = null
    var checkRecordIcon: AppCompatImageView? = null

    /**
     * Zero-based page within the current group, as returned by getPageByPosition, and also the dot
     * selected on pagerShower.
     */
    var currentPage = 0
    /**
     * Global page of the last scrolled position (adapter index / 8); scrollToGift adds 1 to it to
     * count the gifts on the page being left.
     */
    var pagePosition = 0
    var currentTab = 0

    var spanCount = 0
    /**
     * Computed as (size - 1) / 8 + 1, so 17 items give 3 pages and 8 items give 1; an empty list
     * also gives 1 because -1 / 8 truncates to 0.
     */
    var pageCount = 0

    var selectedGift: ItemBase<*>? = null

    val tabType = -1
    /**
     * Touch-down coordinates saved by onPanelTouch, so that later move events can compare
     * horizontal against vertical travel.
     */
    var downX = 0f
    var downY = 0f
    /**
     * Kept so that setupSnapHelper can detach the previous helper and scroll listener before
     * attaching new ones, and a second bind does not stack them.
     */
    private var attachedSnapHelper: GiftSnapHelper? = null
    private var attachedScrollListener: PanelScrollListener? = null

    companion object {
        @JvmStatic
        fun handleState(self: LiveGiftListLandscapeStyleWidgetKt, h1: GiftPanelState.PanelState?) {
            // A null state is ignored.
            h1 ?: return
            when (h1) {
                is GiftPanelState.SyncState.OnSyncFinishState -> {
                    val h1 = h1
                    val a1 = h1.listData
                    // When the sync comes from a send, only prop expiry and the counts on visible
                    // prop holders are refreshed; the panels are not rebuilt, so the scroll
                    // position stays as it is.
                    if (a1 != null && a1.isSend) {
                        self.recordPropExpire(a1.propPanels ?: ArrayList())
                        self.updatePropCount(h1.listData?.propPanels ?: ArrayList())
                    } else {
                        // Otherwise the panels are rebuilt only when notify is set and either the
                        // current tab index is 5 or the sync is not forced; getCurrentPageGifts is
                        // called in every non-send case and its result is not used here.
                        if (h1.notify && (getCurrentTabIndex() == 5 || !h1.forceSync)) {
                            self.setPanelsWhenIdle(getGiftPageGroups())
                        }
                        getCurrentPageGifts()
                    }
                }
                is GiftPanelState.SyncState.OnSyncListState -> {
                    val h1 = h1
                    val a1 = h1.listData
                    if (a1 != null && a1.isSend) {
                        self.recordPropExpire(a1.propPanels ?: ArrayList())
                    } else if (!h1.notify) {
                        self.setPanelsWhenIdle(getGiftPageGroups())
                        getCurrentPageGifts()
                        GiftImagePreloader.preloadAllGifts()
                    }
                }
                is GiftPanelState.ExtraInfoState.GiftExtraMapState -> {
                    getCurrentPageGifts()
                }
                is GiftPanelState.TabState.TabSelectedState -> {
                    val a1 = h1
                    // A default tab selection rebuilds the panels first, so pageSelected then
                    // scrolls over the new lists.
                    if (a1.isDefault) self.setPanelsWhenIdle(getGiftPageGroups())
                    self.pageSelected(a1.page, a1.isLocked, a1.isNew)
                }
                is GiftPanelState.SelectionState.IdleOpenState -> {
                    self.updateSelectedState(ItemBase.State2.IDLE)
                }
                is GiftPanelState.SelectionState.GiftSelectedState,
                is GiftPanelState.SelectionState.GroupSelectedState -> {
                    // Both selection kinds share the SelectionState accessors, and isChecked is
                    // passed as the animate flag of giftSelected.
                    val a1 = h1 as GiftPanelState.SelectionState
                    self.giftSelected(a1.getPanel(), a1.isChecked())
                }
                is GiftPanelState.SelectionState.BuffSelectedState -> {
                    val a_ = h1
                    val b2 = a_.buffPanel
                    val a1 = a_.curPanel
                    // With no buff panel, the current panel is passed as both arguments, so
                    // refreshGiftItem compares the holder's item with the current panel itself.
                    if (b2 == null) self.refreshGiftItem(a1, a1, a_.animated) else self.refreshGiftItem(a1, b2, a_.animated)
                    // A forced buff selection also unlocks the gift data and redraws that one
                    // adapter position.
                    if (a_.forced) {
                        (a1.data as? GiftInfo)?.let {
                            it.isLocked = false
                        }
                        self.adapter?.indexOfItem(a1)?.let {
                            self.adapter?.notifyItemRangeChanged(it, 1)
                        }
                    }
                }
                is GiftPanelState.SelectionState.DiyState -> {
                    val b2 = h1
                    // A tab index of -2 leaves the view untouched.
                    if (b2.tabIndex == -2) return
                    val a1 = b2.curPanel
                    // Nothing is updated when the item has no bound holder, for example when it is
                    // off screen.
                    val holder = self.findItemHolder(a1) ?: return
                    val icon = b2.icon
                    val tabIndex = b2.tabIndex
                    val anim = b2.needAnim
                    holder.updateDiy(a1, icon, tabIndex, anim)
                }
            }
        }
    }

    override fun onInit(params: Array<Any?>) {
        // The config resolved here must match the one used by getLayoutId, because every view id
        // below comes from it.
        val config = GiftViewModels.getGiftRepository().resolve(GiftListLayout::class.java)
        recyclerView = findViewById<RecyclerView>(config.listId())

        // In landscape the list shows no overscroll glow.
        if (!isPortrait()) recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        pagerShower = findViewById<RtlViewPagerShower>(config.pagerBottomShowerId())
        emptyImage = findViewById<ImageView>(config.noDataViewId()).apply {
            val resId = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_LIST_EMPTY_ICON, R.drawable.garvinia_gift_dialog_empty)
            setImageResource(resId)
        }
        // Entry that leads to the backpack check-record view; it is shown or hidden only through
        // setPanelVisibility.
        panel = findViewById<View>(config.backpackNoDataCheckRecordId()).also {
            it.setOnClickListener(PanelClickListener(it))
        }
        emptyText = findViewById<TextView>(config.backpackNoDataCheckRecordTextId()).apply {
            val resId = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_TEXT, R.string.garvinia_gift_backpack_empty_check_record_text)
            setText(resId)
        }
        checkRecordIcon = findViewById<AppCompatImageView>(config.backpackNoDataCheckRecordIconId()).apply {
            val resId = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_ICON, R.drawable.garvinia_ui_gift_backpack_check_record_arrow)
            setImageResource(resId)
        }

        // When the overlap setting is off, the dot row is pushed below the list by a configured
        // top margin, given in dp with a default of 8 and converted to pixels; this only applies
        // when the params support margins.
        if (!LiveConfigSettingKeys.ENABLE_DXT_HORIZONTAL_GIFT_LIST_OVERLAP.value) {
            val layoutParams = pagerShower?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DisplayUtils.dpToPx(
                    context,
                    GiftViewModels.getGiftRepository().getValueOrDefault(
                        GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_MARGIN_TOP,
                        8
                    )
                ).toInt()
                pagerShower?.layoutParams = layoutParams
            }
        }
    }

    override fun onBind(objects: Array<out Any?>) {
        // The bag-record flag is read once, at bind time.
        adapter = GiftPanelAdapter2(context, viewModel, GiftSendHelper.hasBagGiftRecord())
        // Having no item animator makes notifyItemRangeChanged redraw cells in place without
        // change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        // Sixteen cached views equal two pages of eight.
        recyclerView?.setItemViewCacheSize(16)

        // Two spans in horizontal orientation fill columns of two, so the snap helper's 2 x 4
        // setting gives the eight-item pages assumed by every / 8 computation in this class.
        val layout = GiftSSGridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        recyclerView?.layoutManager = layout
        setupSnapHelper()

        pagerShower?.setMargin(GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_MARGIN, 0))

        // Reads a configured pair of dot drawables, with the bundled normal and selected drawables
        // as the default.
        val (normal, selected) = GiftViewModels.getGiftRepository().
        getValueOrDefault(GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_ICON, Pair(R.drawable.garvinia_bg_gift_pager_shower_normal,
            R.drawable.garvinia_bg_gift_pager_shower_selected))
        pagerShower?.let {
            val normalDrawable = context.resources.getDrawable(normal)
            val selectedDrawable = context.resources.getDrawable(selected)
            it.normalDot = normalDrawable
            it.selectedDot = selectedDrawable
        }

        // The same handler is attached to four named state streams, so any of them can drive every
        // branch of handleState.
        GiftViewModels.observeGiftState("GiftListViewModel", this, {
            handleState(this, it as GiftPanelState.PanelState?)
        }, true)
        GiftViewModels.observeGiftState("GiftTabViewModel", this, {
            handleState(this, it as GiftPanelState.PanelState?)
        }, true)
        GiftViewModels.observeGiftState("GiftDialogViewModel", this, {
            handleState(this, it as GiftPanelState.PanelState?)
        }, true)
        GiftViewModels.observeGiftState("GiftExtraViewModel", this, {
            handleState(this, it as GiftPanelState.PanelState?)
        }, true)

        /// 订阅LiveGiftViewModel中的事件
        val vm = GiftViewModels.getGiftViewModel()
        vm?.run {
            // The event carries a gift id and its lucky box info as a pair.
            val disposable0 = this.updateGiftBanner2.onEvent().subscribe {
                val (giftId, luckyBoxInfo) = it
                updateGiftBanner(giftId, luckyBoxInfo)
            }

            val disposable = giftResourceLoaded.onEvent().subscribe {
                updateGiftTag(it)
            }

            // Both subscriptions are added to disposables so that onReleaseData can end them.
            disposables.add(disposable0)
            disposables.add(disposable)
        }

        // Only when the first-frame switch is off does the widget request a sync itself at bind
        // time.
        if (!LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2.value) {
            syncListState()
        }
    }

    override fun onReleaseData() {
        GiftViewModels.removeGiftObservers(this)
        disposables.clear()
    }

    private fun syncListState() {
        // Posts a list sync followed by a prop sync; their results arrive back through handleState
        // as sync states.
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SyncListEvent(false, GiftSendHelper.isShouldRefreshGiftList(), 3))
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SyncPropEvent)
    }

    private fun setupSnapHelper() {
        // Detaching the old helper and scroll listener first keeps only one of each active on the
        // list.
        attachedSnapHelper?.attachToRecyclerView(null)
        attachedScrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        val snapHelper = GiftSnapHelper(this)
        snapHelper.setSpanCount(2).setItemsPerSpan(4)
        snapHelper.attachToRecyclerView(recyclerView)
        attachedSnapHelper = snapHelper

        // A 40dp distance, converted to pixels, is handed to the scroll listener.
        val density = ScreenUtils2.dpToPxInt(40f)
        recyclerView?.setOnTouchListener(FunctionTouchListener(PanelTouchFunction(this)))
        val scrollListener = PanelScrollListener(this, density)
        recyclerView?.addOnScrollListener(scrollListener)
        attachedScrollListener = scrollListener
    }

    /**
     * Updates the count shown on prop holders that are currently bound; items without a holder are
     * skipped.
     */
    private fun updatePropCount(list: List<PropItem>) {
        for (item in list) {
            // A missing adapter stops the whole loop; an unknown id skips just that item.
            val currentAdapter = adapter ?: return
            val panelItem = currentAdapter.findByItemId(item.id) ?: continue
            val holder = adapter?.indexOfItem(panelItem)?.let {
                recyclerView?.findViewHolderForAdapterPosition(it)
            } as? PropViewHolder2
            holder?.setPropCount((item.data as Prop).count)
        }
    }

    /**
     * Rebinds the visible holders of gifts whose resources have just loaded, so that their tags
     * redraw.
     */
    private fun updateGiftTag(list: List<Long>) {
        for (giftId in list) {
            val item = adapter?.findByItemId(giftId)
            val holder = adapter?.indexOfItem(item)?.let {
                recyclerView?.findViewHolderForAdapterPosition(it)
            } as GiftPanelViewHolder?
            holder?.bind(holder.panelItem)
        }
    }

    /**
     * Example: with A selected, selecting B first sets A to IDLE (selectedGift is still A at that
     * point), then B becomes selectedGift and is given its own state. Selecting A again does not
     * reset it, and a null item resets the old selection and leaves selectedGift null.
     */
    private fun giftSelected(item: ItemBase<*>?, animate: Boolean) {
        if (selectedGift != null) {
            if (item?.id != selectedGift?.id) {
                updateSelectedState(ItemBase.State2.IDLE, animate)
            }
        }
        selectedGift = item
        item?.state?.let {
            updateSelectedState(it, animate)
        }
    }

    /**
     * A selection that is not new jumps straight to the group's panel offset. A new, unlocked
     * selection passes the trigger "slide" with force set, and scrollToGift returns at once for
     * that combination.
     */
    private fun pageSelected(page: Int, isLocked: Boolean, isNew: Boolean) {
        if (!isNew) {
            val layout = recyclerView?.layoutManager
            when (layout) {
                is LinearLayoutManager -> {
                    layout.scrollToPositionWithOffset(adapter?.getPanelOffset(page) ?: 0, 0)
                }
            }
        }
        updatePagerVisibility(!isNew)
        adapter?.getPanelOffset(page)?.let {
            val trigger = if (isLocked || !isNew) "click" else "slide"
            scrollToGift(it, trigger, true)
        }
    }

    /**
     * The empty case covers an empty list and a list whose items all have type 0 or 17. With lock
     * or changePage set, the empty views appear immediately; otherwise they fade in through
     * alpha().
     */
    fun updatePagerVisibility(lock: Boolean, changePage: Boolean = false) {
        if (changePage) {
            val layout = recyclerView?.layoutManager
            when (layout) {
                is LinearLayoutManager -> {
                    layout.scrollToPositionWithOffset(adapter?.getPanelOffset(getCurrentTabIndex()) ?: 0, 0)
                }
            }
        }

        val isPanelEmpty = getCurrentPanels().all { it.type == 0 || it.type == 17 }
        if (isPanelEmpty) {
            if (lock || changePage) {
                emptyImage?.visibility = View.VISIBLE
                setPanelVisibility(View.VISIBLE)
            } else {
                alpha()
            }
            pagerShower?.visibility = View.INVISIBLE
        } else {
            pagerShower?.visibility = View.VISIBLE
            // Example: 9 items give (8) / 8 + 1 = 2 pages and show the dots, while 8 items give 1
            // page and hide them.
            pageCount = (getCurrentPanels().size - 1) / 8 + 1
            pagerShower?.setupDots(pageCount, currentPage)
            emptyImage?.visibility = View.GONE
            setPanelVisibility(View.GONE)
            recyclerView?.visibility = View.VISIBLE
            pagerShower?.visibility = if (pageCount > 1) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Runs a 0-to-1 animation over 400 ms, and this widget is passed to both listeners.
     */
    private fun alpha() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 400L
        animator.addUpdateListener(WidgetAlphaListener(this))
        animator.addListener(WidgetShowListener(this))
        animator.start()
    }

    /**
     * Returns null when the adapter has no equivalent item or that position is not currently laid
     * out.
     */
    private fun findItemHolder(b2: ItemBase<*>): GiftPanelViewHolder? {
        val item = adapter?.findEquivalentItem(b2)
        val position = adapter?.indexOfItem(item) ?: return null
        return recyclerView?.findViewHolderForAdapterPosition(position) as GiftPanelViewHolder?
    }

    /**
     * Swaps the holder onto b3 unless it already shows b3's id; when animating, the image switch
     * receives true if b3's index is below the current item's index.
     */
    fun refreshGiftItem(b2: ItemBase<*>?, b3: ItemBase<*>, animate: Boolean) {
        b2 ?: return
        val holder = findItemHolder(b2) ?: return
        if (holder.panelItem.id == b3.id) return

        if (animate) holder.sendGiftAnimationView.switchGiftImage(b3.icon, b3.index < holder.panelItem.index)

        holder.panelItem = b3
    }

    /**
     * pageNumber is one-based. Example: page 2 covers indexes 8..15 and maps each GiftItem's
     * giftId to its slot 1..8; indexes out of range and non-gift items are skipped, and a repeated
     * giftId keeps its last slot.
     */
    fun buildPageGiftPositions(pageNumber: Int): HashMap<Long, Int> {
        val map = HashMap<Long, Int>(8)
        val count = 8
        val first = pageNumber.minus(1).times(count)
        for (i in first..first.plus(count).minus(1)) {
            if (i !in (0 until getSize(panels))) continue
            val item = getPanel(panels, i)
            if (item !is GiftItem) continue
            (item.data as? GiftInfo)?.apply {
                map[giftId] = i - first + 1
            }
        }
        return map
    }

    /**
     * Returns a new empty list when there is no group for the current tab.
     */
    fun getCurrentPanels(): List<ItemBase<*>> {
        return if (panels.size > getTabCount(getCurrentTabIndex())) panels[getTabCount(getCurrentTabIndex())] else ArrayList()
    }

    /**
     * A move with more horizontal than vertical travel since touch-down asks the parent not to
     * intercept the gesture; the method always returns false, so the event is not consumed here.
     */
    fun onPanelTouch(view: View?, event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - downX) > Math.abs(event.y - downY)) {
                    view?.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return false
    }

    /**
     * VISIBLE is applied only on tab index 5 when a bag record exists, and the entrance-show log
     * fires only when the panel was not already visible; every other value is applied
     * unconditionally.
     */
    fun setPanelVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (getCurrentTabIndex() != 5
                || !GiftSendHelper.hasBagGiftRecord()) {
                return
            } else {
                if (panel?.visibility != View.VISIBLE) {
                    GiftReporter.logPropRecordEntranceShow("panel")
                }
            }
        }
        panel?.visibility = visibility
    }

    /**
     * Writes the banner into the matching gift data of the current tab only; no cell is redrawn
     * here.
     */
    private fun updateGiftBanner(giftId: Long, luckyBoxInfo: LuckyBoxInfo?) {
        for (i in getCurrentPanels()) {
            val data = i.data
            if (data is GiftInfo) {
                if (data.giftId == giftId) {
                    data.giftBanner = luckyBoxInfo
                }
            }
        }
    }

    /**
     * Does nothing without a selection, an adapter, or an equivalent adapter item.
     */
    fun updateSelectedState(panelState: ItemBase.State2, animate: Boolean = false) {
        val item = selectedGift ?: return
        adapter ?: return
        val g2 = adapter?.findEquivalentItem(item) ?: return
        g2.state = panelState
        val position = adapter?.indexOfItem(g2) ?: return
        // The non-animated path scrolls to the item. Example: position 19 lands on the page start
        // 19 / 8 * 8 = 16. Setting IDLE clears the selection instead.
        if (!animate) {
            scrollToGift(position, "click")
            if (panelState != ItemBase.State2.IDLE) {
                val layout = recyclerView?.layoutManager
                if (layout !is LinearLayoutManager) {
                    recyclerView?.scrollToPosition(position)
                } else {
                    // Jump to the first slot of the page holding the item
                    layout.scrollToPositionWithOffset(position.div(8).times(8), 0)
                }
            } else {
                selectedGift = null
            }
        }
        // The changed position is redrawn in every case that gets this far.
        adapter?.notifyItemRangeChanged(position, 1)
    }

    override fun getLayoutId(): Int {
        return GiftViewModels.getGiftRepository().resolve(GiftListLayout::class.java).layoutId()
    }

    /**
     * A null or empty list is ignored, and the previous panels stay as they are.
     */
    fun setPanelsNow(list: List<List<ItemBase<*>>>?) {
        if (list.isNullOrEmpty()) return
        panels.clear()
        panels.addAll(list)

        adapter?.reset()

        val newItems = getCurrentPanels()
        val selectedItem = getCurrentGiftItem()
        if (selectedItem != null) {
            // The current selection is carried into the new lists by matching both id and rank. An
            // inactive selection becomes NORMAL_SELECTED, and the old and new copies are kept
            // equal.
            val appeared = newItems.find {
                it.id == selectedItem.id && it.rank == selectedItem.rank
            }
            appeared?.also {
                val state = if (selectedItem.isActive()) selectedItem.state else ItemBase.State2.NORMAL_SELECTED
                it.state = state
                it.selected = selectedItem.selected

                selectedItem.state = state
                selectedItem.selected = it.selected
            }
        }
        // The adapter receives all groups, while getCurrentPanels covers only the current tab.
        adapter?.setItems(list)
        recyclerView?.scrollToPosition(0)
        // Passing changePage as true scrolls to the current tab's panel offset after the reset to
        // position 0.
        updatePagerVisibility(false, true)
    }

    /**
     * RecyclerView does not allow adapter changes while it computes a layout, so in that case the
     * update is posted to run afterwards; without a RecyclerView it runs at once.
     */
    fun setPanelsWhenIdle(g: List<List<ItemBase<*>>>?) {
        recyclerView?.run {
            if (isComputingLayout) {
                post {
                    setPanelsNow(g)
                }
                return
            }
        }
        setPanelsNow(g)
    }

    /**
     * index is an adapter position spanning all groups. A forced "slide" call returns before
     * anything changes.
     */
    fun scrollToGift(index: Int, trigger: String, force: Boolean = false) {
        if (force && trigger == "slide") {
            return
        }

        val tabIndex = getTabTypeByPosition(panels, index)
        // A position that belongs to another tab posts a forced tab change.
        if (tabIndex != -1 && tabIndex != getCurrentTabIndex()) {
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ChangeTabEvent(tabIndex,
                force = true))
        }
        val targetPage = getPageByPosition(panels, index)
        // targetPos is the global page (index / 8), whereas targetPage is the page within the
        // group.
        val targetPos = index / 8
        // A position outside every group stops here, before any state is changed.
        if (getIndexByPosition(panels, index) == -1) return
        pageCount = (panels[getIndexByPosition(panels, index)].size - 1) / 8 + 1
        if (targetPage in 0 until pageCount) {
            // Logging happens only when the page or the tab changes, but the state fields below
            // are updated whenever targetPage is in range.
            if (targetPage != currentPage || currentTab != tabIndex) {
                // The logged page is one-based. The last two values combine this page with the
                // page being left; for example, 6 gifts here and 8 before give 6 / 4 + 8 / 4 = 3
                // and 14.
                val page = targetPage.plus(1)
                val position = targetPos.plus(1)
                buildPageGiftPositions(position).also {
                    var first = position.minus(1).times(8)
                    val last = first.plus(8).minus(1)
                    val prevVisibleGiftCount = buildPageGiftPositions(pagePosition.plus(1)).size
                    val encoded = GiftInfoLogUtil.mapToString(it)
                    if (viewModel.dataCenter != null) {
                        GiftReporter.logPagesShow(
                            RoomUtils.getRoom(dataCenter),
                            page,
                            currentPage,
                            encoded,
                            trigger,
                            tabIndex,
                            currentTab,
                            it.size.div(4) + prevVisibleGiftCount.div(4),
                            it.size + prevVisibleGiftCount
                        )
                    }
                    if (tabType == 5) {
                        if (first <= last) {
                            while (first in 0 until getSize(panels)) {
                                val item = getPanel(panels, first)
                                if (item is PropItem) {
                                    val prop = item.data
                                    if (prop is Prop && prop.propType == 4L) {
                                        val count = prop.count
                                        val description = prop.description

                                        GiftReporter.reportPopularCardShow(count, description)
                                        break
                                    }
                                }
                                if (first == last)
                                    break
                                else
                                    first++
                            }
                        }
                    }
                }
            }
            currentTab = tabIndex
            currentPage = targetPage
            pagePosition = targetPos
            pagerShower?.selectDot(targetPage)
        }
    }

    /**
     * Applies only on tab index 5, and records each prop's id with its nextExpire in the current
     * map value of newGiftProp2, if one exists.
     */
    fun recordPropExpire(list: List<PropItem>) {
        if (getCurrentTabIndex() == 5) {
            list.forEach {
                GiftViewModels.getGiftViewModel()?.newGiftProp2?.let { value ->
                    value.value?.set((it.data as Prop).id, (it.data as Prop).nextExpire)
                }
            }
        }
    }

    /**
     * Lets scrolling be switched off in both directions through scrollEnabled, while keeping the
     * base manager's own checks.
     */
    inner class GiftSSGridLayoutManager(context: Context, spanCount: Int, orientation: Int, isReverse: Boolean)
        : SSGridLayoutManager(context, spanCount, orientation, isReverse) {
        var scrollEnabled = true

        override fun canScrollHorizontally(): Boolean {
            return super.canScrollHorizontally() && scrollEnabled
        }

        override fun canScrollVertically(): Boolean {
            return super.canScrollVertically() && scrollEnabled
        }
    }
}
