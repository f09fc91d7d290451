/*
 * Drives the vertical gift list: a ViewPager whose pages are RecyclerViews, each tagged with its
 * page type and filled through one shared GiftPanelAdapter. onInit finds the views by the ids of
 * the resolved GiftListLayout. onBind attaches the adapter, the page listener, two RxJava
 * subscriptions and four panel-state observers, and onReleaseData removes them again. Every
 * observed state goes to handleState, which rebuilds pages, updates prop counts, switches tabs and
 * applies selection through selectItem and updateItemState. Most methods first ask PatchProxy with
 * changeQuickRedirect and return early when it reports the call as supported.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.model.Prop
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.gift.message2.GiftInfo
import app.gift.message2.LuckyBoxInfo
import app.gift.config.GiftConfigKey
import app.gift.config.MetricConfig
import app.gift.item.GiftItem
import app.gift.item.ItemBase
import app.gift.item.PropItem
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.live.gift.panel.GiftSweepViewHolder
import app.live.gift.panel.GiftItemViewHolder
import app.live.gift.panel.GiftListRefreshConsumer
import app.live.gift.panel.GiftPageAdapter
import app.live.gift.panel.GiftPanelAdapter
import app.live.gift.panel.GiftViewHolder
import app.live.gift.panel.PageShowAnimatorListener
import app.live.gift.panel.PropViewHolder2
import app.live.gift.panel.WidgetAlphaUpdater
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import gift.panel.widget.GiftListLayout
import gift.panel.widget.GiftPanelLayout
import app.gift.message3.GiftModeConfig
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.gift.helper.AnimatorSetHolder
import app.gift.helper.AnimatorUpdateForPanel
import app.gift.helper.AnimatorUpdateForPanelV2
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getDisplayedGiftPages
import app.gift.helper.getGiftListItems
import app.gift.helper.getGiftPageItems
import app.gift.helper.GiftImagePreloader
import app.live.sdk.core.gift.log.GiftInfoLogUtil
import app.prefs.LiveSettingKeys2
import com.bytedance.thanos.v2.util.DimenUtils
import app.common.util.ResUtil
import app.common.util.setLayoutMarginBottom
import app.common.util.setLayoutMarginTop
import app.ui.util.IntervalTimer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/**
 * V2 垂直礼物列表组件，包含 ViewPager + GiftPanelAdapter，
 * 管理 tab 切换、礼物选中态、背包记录入口等逻辑。
 */
class LiveGiftListVerticalWidget(@JvmField val viewModel: RoomGiftViewModel) : LiveRecyclableWidget() {
    /**
     * Pages are found by findViewWithTag with a page type, so every lookup through this pager
     * returns null until the page for that type is attached.
     */
    @JvmField
    var viewPager: ViewPager? = null
    /**
     * Item last passed to selectItem. updateItemState finds it again by id in the current page
     * adapter, and a non-forced IDLE update sets it back to null.
     */
    @JvmField
    var selectedItem: ItemBase<*>? = null
    /**
     * ViewPager position of the last selected page. onPageSelected reads it as the page being left
     * before it overwrites it.
     */
    @JvmField
    var selectedPageIndex: Int = 0
    @JvmField
    var emptyIcon: ImageView? = null
    /**
     * Entry shown when the backpack is empty. Its visibility is changed only through
     * setPanelVisibility, which also logs when it appears.
     */
    @JvmField
    var panelView: View? = null
    @JvmField
    var emptyText: TextView? = null
    @JvmField
    var emptyArrow: AppCompatImageView? = null
    /**
     * Page type of the last selected page. onPageSelected reports it as the previous page type.
     */
    @JvmField
    var selectedPageType: Int = 0
    /**
     * The top and bottom masks get extra margins in onBind when the new room navigation is off.
     */
    @JvmField
    var maskTopView: ImageView? = null
    @JvmField
    var maskBottomView: ImageView? = null
    /**
     * Polling timer that handleState starts while the current list view does not exist yet. It is
     * not restarted while it is still running, and onReleaseData disposes it.
     */
    @JvmField
    var refreshDisposable: Disposable? = null
    /**
     * Holds the two subscriptions made in onBind. clear() in onReleaseData disposes them, and the
     * composite stays usable for the next bind.
     */
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * Single adapter for all pages. It builds the pages, knows the adapter of the current page and
     * tracks visible ranges and exposures.
     */
    @JvmField
    val adapter: GiftPanelAdapter = GiftPanelAdapter(viewModel)
    /**
     * Holds the one-time guide AnimatorSet that handleState starts. Every page selection cancels
     * it.
     */
    @JvmField
    var animationHelper: AnimatorSetHolder = AnimatorSetHolder()

    /**
     * onBind removes this listener before it adds it, so binding more than once still leaves a
     * single registration.
     */
    @JvmField
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 63167).isSupported) return
            // A position past the end of the displayed pages is ignored instead of throwing.
            val targetPage = getDisplayedGiftPages().getOrNull(position) ?: return
            // The target page is initialised before the tab event is posted and before any lookups
            // on it.
            adapter.initPage(context, targetPage.pageType)
            // Both branches post the same ChangeTabEvent. Only the last argument differs: 22 when
            // the page type already equals the current tab index, 30 otherwise.
            if (targetPage.pageType == getCurrentTabIndex()) {
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ChangeTabEvent(targetPage.pageType, false, false, false, false, 22))
            } else {
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ChangeTabEvent(targetPage.pageType, false, false, false, false, 30))
            }
            // The previous page is looked up before selectedPageIndex is overwritten at the end of
            // this method. Its exposures are flushed only when the position really changed.
            val previousPage = getDisplayedGiftPages().getOrNull(selectedPageIndex)
            if (position != selectedPageIndex && previousPage != null) {
                adapter.flushExposures(viewPager?.findViewWithTag<RecyclerView?>(previousPage.pageType))
            }
            // An empty page fades in through showPage. A page with items hides the empty icon and
            // the check-record entry instead.
            if (getGiftPageItems(targetPage.pageType).isEmpty()) {
                showPage(targetPage)
            } else {
                emptyIcon?.visibility = View.GONE
                setPanelVisibility(View.GONE)
            }
            refreshPage(targetPage.pageType)
            val room = RoomUtils.getRoom(dataCenter)
            // newPosition is 1-based, while startPosition is still the 0-based index of the page
            // being left.
            val newPosition = position + 1
            val startPosition = selectedPageIndex
            val indexes = GiftInfoLogUtil.mapToString(getGiftPositions(targetPage.pageType))
            val pageType = targetPage.pageType
            val previousPageType = selectedPageType
            // Rows of fully visible items on the new page and on the previous page, summed in the
            // report. For example, 6 visible items on the new page give 2 rows and 4 on the old
            // page give 1 row, so 3 is sent; the item counts are summed to 10 the same way.
            val startTop = countRows(getGiftPositions(pageType).size)
            val endTop = countRows(getGiftPositions(previousPageType).size)
            val itemCount = getGiftPositions(targetPage.pageType).size
            GiftReporter.logPagesShow(
                room,
                newPosition,
                startPosition,
                indexes,
                "click",
                pageType,
                previousPageType,
                startTop + endTop,
                itemCount + getGiftPositions(previousPageType).size
            )
            // These fields are updated only after the report, so everything above still sees the
            // page being left.
            selectedPageIndex = position
            this@LiveGiftListVerticalWidget.selectedPageType = targetPage.pageType
            animationHelper.cancel()
        }
    }

    /**
     * View ids come from the GiftListLayout resolved from the gift repository; only the two masks
     * use fixed R ids. onBind depends on these fields being set here.
     */
    override fun onInit(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 63186).isSupported) return
        val service = GiftViewModels.getGiftRepository().resolve(GiftListLayout::class.java)
        viewPager = findViewById<ViewPager>(service.absentId())
        emptyIcon = findViewById<ImageView>(service.noDataViewId())
        panelView = findViewById<View>(service.backpackNoDataCheckRecordId()).apply {
            setOnClickListener(PanelClickListener(this))
        }
        emptyText = findViewById<TextView>(service.backpackNoDataCheckRecordTextId())
        emptyArrow = findViewById<AppCompatImageView>(service.backpackNoDataCheckRecordIconId())
        maskTopView = findViewById<ImageView>(R.id.mask_view)
        maskBottomView = findViewById<ImageView>(R.id.mask_view_bottom)
    }

    override fun onBind(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 63187).isSupported) return
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63204).isSupported) {
            if (LiveSettingKeys.LIVE_ENABLE_GIFT_PANEL_HEIGHT_INCREASE.value) {
                GiftViewModels.getGiftRepository().resolve(MetricConfig::class.java)
                GiftViewModels.getGiftRepository().resolve(GiftPanelLayout::class.java)
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63174).isSupported) {
            // When the new room navigation is off, first mode pushes the top mask 42dp down;
            // otherwise the bottom mask is raised by 51dp.
            if (!GiftModeConfig.getEnableNewLiveRoomNav()) {
                if (GiftModeConfig.isFirstModeEnabled()) {
                    maskTopView?.let { view ->
                        view.setLayoutMarginTop(ResUtil.dpToPxInt(42))
                    }
                } else {
                    maskBottomView?.let { view ->
                        view.setLayoutMarginBottom(ResUtil.dpToPxInt(51))
                    }
                }
            }
        }
        viewPager?.adapter = adapter
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager?.addOnPageChangeListener(pageChangeListener)
        // The three empty-state resources are read from repository config, with the bundled
        // resource id passed as the default. Each value is cast through Number to an Int id.
        emptyIcon?.setImageResource(
            (GiftViewModels.getGiftRepository().getValueOrDefault(
                GiftConfigKey.KEY_GIFT_LIST_EMPTY_ICON,
                R.drawable.garvinia_gift_dialog_empty
            ) as Number).toInt()
        )
        emptyText?.setText(
            (GiftViewModels.getGiftRepository().getValueOrDefault(
                GiftConfigKey.KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_TEXT,
                R.string.garvinia_gift_backpack_empty_check_record_text
            ) as Number).toInt()
        )
        emptyArrow?.setImageResource(
            (GiftViewModels.getGiftRepository().getValueOrDefault(
                GiftConfigKey.KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_ICON,
                R.drawable.garvinia_ui_gift_backpack_check_record_arrow
            ) as Number).toInt()
        )
        // When there is no gift view model, neither subscription is made.
        GiftViewModels.getGiftViewModel()?.let { viewModel ->
            disposables.add(viewModel.updateGiftBanner2.onEvent().subscribe { updateData ->
                if (PatchProxy.proxy(arrayOf<Any?>(updateData), this, changeQuickRedirect, false, 63161).isSupported) return@subscribe
                // Each event pairs a gift id with a LuckyBoxInfo, which may be null. Every list
                // item whose GiftInfo has that id gets the banner replaced, and null clears it.
                // This does not rebind any view.
                val giftId = (updateData.first as Number).toLong()
                val newLuckyBoxInfo = updateData.second as LuckyBoxInfo?
                if (PatchProxy.proxy(arrayOf<Any?>(giftId, newLuckyBoxInfo), this, changeQuickRedirect, false, 63184).isSupported) return@subscribe
                getGiftListItems().forEach { item ->
                    val itemData = item.data
                    if (itemData is GiftInfo && itemData.giftId == giftId) {
                        itemData.giftBanner = newLuckyBoxInfo
                    }
                }
            })
            // Each event carries gift ids. For every id found on the current page, the view holder
            // at its position is rebound with its own mPanel. Ids that are not on the page, and
            // positions with no laid-out holder, are skipped.
            disposables.add(viewModel.giftResourceLoaded.onEvent().subscribe { updateData ->
                if (PatchProxy.proxy(arrayOf<Any?>(updateData), this, changeQuickRedirect, false, 63162).isSupported) return@subscribe
                if (PatchProxy.proxy(arrayOf<Any?>(updateData), this, changeQuickRedirect, false, 63190).isSupported) return@subscribe
                // Ids that are not in the current page are skipped, so only the ids on it are
                // refreshed.
                for (giftId in updateData) {
                    val giftItem = getCurrentPageAdapter()?.findPanelById((giftId as Number).toLong()) ?: continue
                    val giftGroup = getCurrentPageAdapter()?.indexOfPanel(giftItem)
                    // With the first-frame switch on, the holder is cast with as?; otherwise it is
                    // type-checked. Either way, only a laid-out GiftItemViewHolder is rebound.
                    if (LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2.value) {
                        val giftItemViewHolder = giftGroup?.let { position ->
                            getGiftListView()?.findViewHolderForAdapterPosition(position)
                        } as? GiftItemViewHolder
                        if (giftItemViewHolder != null && !PatchProxy.proxy(arrayOf<Any?>(), giftItemViewHolder, GiftItemViewHolder.changeQuickRedirect, false, 63761).isSupported) {
                            giftItemViewHolder.bindData(giftItemViewHolder.mPanel)
                        }
                    } else {
                        giftGroup?.let { position ->
                            getGiftListView()?.findViewHolderForAdapterPosition(position)
                        }?.let { rawHolder ->
                            if (rawHolder is GiftItemViewHolder) {
                                rawHolder
                            } else {
                                null
                            }
                        }?.let { giftItemViewHolder ->
                            if (!PatchProxy.proxy(arrayOf<Any?>(), giftItemViewHolder, GiftItemViewHolder.changeQuickRedirect, false, 62804).isSupported) {
                                giftItemViewHolder.bindData(giftItemViewHolder.mPanel)
                            }
                        }
                    }
                }
            })
        }
        // The four view model keys all feed the same handleState, so states from any of them take
        // the same path.
        GiftViewModels.observeGiftState("GiftListViewModel", this, Observer<GiftPanelState.PanelState> { state ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63163).isSupported) return@Observer
            handleState(state)
        }, true)
        GiftViewModels.observeGiftState("GiftTabViewModel", this, Observer<GiftPanelState.PanelState> { state ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63164).isSupported) return@Observer
            handleState(state)
        }, true)
        GiftViewModels.observeGiftState("GiftDialogViewModel", this, Observer<GiftPanelState.PanelState> { state ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63165).isSupported) return@Observer
            handleState(state)
        }, true)
        GiftViewModels.observeGiftState("GiftExtraViewModel", this, Observer<GiftPanelState.PanelState> { state ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63166).isSupported) return@Observer
            handleState(state)
        }, true)
        // With the first-frame optimisation off, binding itself posts a list sync, with the
        // refresh flag taken from GiftSendHelper, and then a prop sync.
        if (!LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2.value && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63170).isSupported) {
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SyncListEvent(false, GiftSendHelper.isShouldRefreshGiftList(), 3))
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SyncPropEvent)
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63192).isSupported) {
            viewModel.isPendingGift
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63200).isSupported) return
        // Observers are removed before the adapter releases its data, so handleState is not called
        // against released pages.
        GiftViewModels.removeGiftObservers(this)
        adapter.releaseData()
        disposables.clear()
        refreshDisposable?.dispose()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63201).isSupported) return
        super.onResume()
        // Exposures are recorded only for the list of the current tab, after the superclass has
        // resumed.
        adapter.recordExposures(getGiftListView())
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63205).isSupported) return
        // Exposures are flushed before the superclass pauses, and only for the current tab's list.
        adapter.flushExposures(getGiftListView())
        super.onPause()
    }

    override fun getLayoutId(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63185)
        if (result.isSupported) {
            return result.result as Int
        }
        // The layout comes from the same GiftListLayout whose ids onInit looks up.
        return GiftViewModels.getGiftRepository().resolve(GiftListLayout::class.java).layoutId()
    }

    private fun handleState(state: GiftPanelState.PanelState?) {
        // The state checks below are separate ifs, not an else chain. A null state does nothing,
        // and a state that matches several checks runs each matching block in order.
        if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63199).isSupported && state != null) {
            // A finish state that carries send data only updates prop expiry times and the counts
            // shown by laid-out PropViewHolder2 holders on the current page. The pages are not
            // rebuilt.
            if (state is GiftPanelState.SyncState.OnSyncFinishState) {
                val data = state.listData
                if (data != null && data.isSend) {
                    updatePropExpireTimes(data.propPanels ?: ArrayList())
                    val propPanels = data.propPanels
                        ?: ArrayList<PropItem>()
                    if (!PatchProxy.proxy(arrayOf<Any?>(propPanels), this, changeQuickRedirect, false, 63198).isSupported) {
                        for (panel in propPanels) {
                            // Props that are missing from the current page are skipped.
                            val propItem = getCurrentPageAdapter()?.findPanelById(panel.id) ?: continue
                            val propAdapterPosition = getCurrentPageAdapter()?.indexOfPanel(propItem)
                            val rawHolder = propAdapterPosition?.let { position ->
                                getGiftListView()?.findViewHolderForAdapterPosition(position)
                            }
                            (if (rawHolder is PropViewHolder2) {
                                rawHolder
                            } else {
                                null
                            })?.setPropCount((panel.data as Prop).count)
                        }
                    }
                } else {
                    // A finish state without send data rebuilds the pages only when notify is set.
                    // It then rebinds the current page without force.
                    if (state.notify) {
                        updatePages(state.getLevel()?.filter { it.display })
                    }
                    getGiftListView()?.let { listView ->
                        refreshPage(getCurrentTabIndex(), false)
                        val helper = animationHelper
                        if (!PatchProxy.proxy(arrayOf<Any?>(listView), helper, AnimatorSetHolder.changeQuickRedirect, false, 66783).isSupported) {
                            // The guide runs only while the setting flag is false. The flag is set
                            // before start, so an interrupted guide is not played again.
                            val settingValue = LiveSettingKeys2.GIFT_VERTICAL_GUIDE_HAS_SHOWED.value
                            if (!settingValue) {
                                val result = PatchProxy.proxy(arrayOf<Any?>(listView), helper, AnimatorSetHolder.changeQuickRedirect, false, 66782)
                                val animatorSet = if (result.isSupported) {
                                    result.result as AnimatorSet
                                } else {
                                    // Both update listeners share these two IntRefs. The first
                                    // animator runs from 0 to 9dp over 750ms, and then the second
                                    // runs from 0 to -9dp over 600ms.
                                    val lastProgress = Ref.IntRef().apply { element = 0 }
                                    val nextProgress = Ref.IntRef().apply { element = 0 }
                                    AnimatorSet().apply {
                                        playSequentially(
                                            ValueAnimator.ofInt(0, ResUtil.dpToPxInt(9)).apply {
                                                duration = 750L
                                                interpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1.0f)
                                                addUpdateListener(AnimatorUpdateForPanel(listView, lastProgress, nextProgress))
                                            },
                                            ValueAnimator.ofInt(0, ResUtil.dpToPxInt(-9)).apply {
                                                duration = 600L
                                                interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
                                                addUpdateListener(AnimatorUpdateForPanelV2(listView, lastProgress, nextProgress))
                                            }
                                        )
                                    }
                                }
                                LiveSettingKeys2.GIFT_VERTICAL_GUIDE_HAS_SHOWED.set(true)
                                animatorSet.start()
                                // The set is stored so that onPageSelected can cancel it.
                                helper.animatorSet = animatorSet
                            }
                        }
                    }
                    // When the current list view is not attached yet, GiftListRefreshConsumer is
                    // called on the main thread every 200ms. A new timer starts only if none
                    // exists or the last one was disposed.
                    if (getGiftListView() == null) {
                        val disposable = refreshDisposable
                        if (disposable == null || disposable.isDisposed) {
                            refreshDisposable = IntervalTimer.interval(200L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(GiftListRefreshConsumer(this))
                        }
                    }
                }
            }
            // A list sync state rebuilds the pages and preloads all gift images when notify is
            // false. This is the opposite condition from the finish state above.
            if (state is GiftPanelState.SyncState.OnSyncListState) {
                val data = state.listData
                if (data != null && data.isSend) {
                    updatePropExpireTimes(data.propPanels ?: ArrayList())
                }
                if (!state.notify) {
                    updatePages(state.getLevel()?.filter { it.display })
                    GiftImagePreloader.preloadAllGifts()
                }
            }
            if (state is GiftPanelState.ModeState) {
                getGiftListItems()
            }
            // For a newly created tab page, the page is created, any touch in progress on the list
            // is cancelled, and the list is scrolled to its first item.
            if (state is GiftPanelState.TabState.TabSelectedState && state.isNew) {
                adapter.createPage(context, state.page)
                // Action 3 is MotionEvent.ACTION_CANCEL. It ends any gesture the list is still
                // tracking before the jump to the top.
                getGiftListView()?.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0))
                (getGiftListView()?.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
            }
            // The pager moves to the adapter's position for this page type. When the position
            // changes, ViewPager calls onPageSelected.
            if (state is GiftPanelState.TabState.TabSelectedState) {
                val tabIndex = state.page
                if (!PatchProxy.proxy(arrayOf<Any?>(tabIndex), this, changeQuickRedirect, false, 63202).isSupported) {
                    viewPager?.let { viewPager ->
                        val position = adapter.indexOfPage(
                            tabIndex
                        )
                        viewPager.setCurrentItem(position)
                    }
                }
            }
            if (state is GiftPanelState.SelectionState.IdleOpenState) {
                // A non-forced IDLE update also sets selectedItem to null.
                updateItemState(ItemBase.State2.IDLE)
            }
            if (state is GiftPanelState.SelectionState.GiftSelectedState || state is GiftPanelState.SelectionState.GroupSelectedState) {
                val selectedState = state as GiftPanelState.SelectionState
                // isChecked is passed as showAnimation, which selectItem forwards to
                // updateItemState as force. A checked selection therefore only refreshes the item
                // and does not scroll to it.
                selectItem(selectedState.getPanel(), selectedState.isChecked())
            }
            if (state is GiftPanelState.SelectionState.BuffSelectedState) {
                val currentItem = state.buffPanel
                val selectedItem = state.curPanel
                // curPanel is selected without animation only when nothing is selected yet.
                if (this.selectedItem == null) {
                    selectItem(selectedItem, false)
                }
                if (currentItem == null) {
                    // The holder of curPanel is told which item is now selected: buffPanel when
                    // present, otherwise curPanel itself.
                    notifyItemSelected(selectedItem, selectedItem, state.animated)
                } else {
                    notifyItemSelected(selectedItem, currentItem, state.animated)
                }
                // A forced buff selection clears forFirstRecharge on the GiftInfo and rebinds just
                // that one adapter position.
                if (state.forced) {
                    val itemData = selectedItem.data
                    if (itemData is GiftInfo) {
                        itemData.forFirstRecharge = false
                    }
                    val itemPosition = getCurrentPageAdapter()?.indexOfPanel(selectedItem)
                    if (itemPosition != null) {
                        getCurrentPageAdapter()?.notifyItemRangeChanged(itemPosition, 1)
                    }
                }
            }
            if (state is GiftPanelState.SelectionState.DiyState) {
                // A tabIndex of -2 ends handling. Any other value updates the DIY progress on
                // curPanel's holder, if that holder is laid out.
                if (state.tabIndex != -2) {
                    val selectedItem = state.curPanel
                    if (selectedItem != null) {
                        when (val viewHolder = findItemViewHolder(selectedItem)) {
                            is GiftItemViewHolder -> {
                                viewHolder.updateDiyProgress(selectedItem, state.icon, state.tabIndex, state.needAnim)
                            }
                            is GiftItemViewHolder -> {
                                val diyProgress = state.tabIndex
                                viewHolder.updateDiyProgress(
                                    selectedItem,
                                    state.icon,
                                    diyProgress,
                                    state.needAnim
                                )
                            }
                        }
                    }
                } else {
                    return
                }
            }
        }
    }

    private fun showPage(page: GiftPage) {
        if (!PatchProxy.proxy(arrayOf<Any?>(page), this, changeQuickRedirect, false, 63197).isSupported) {
            // The fade lasts 400ms. WidgetAlphaUpdater is called on each frame and
            // PageShowAnimatorListener on the animator's lifecycle; both receive this widget and
            // the page.
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 400L
                addUpdateListener(WidgetAlphaUpdater(this@LiveGiftListVerticalWidget, page))
                addListener(PageShowAnimatorListener(this@LiveGiftListVerticalWidget, page))
            }.start()
        }
    }

    fun refreshPage(pageType: Int, force: Boolean = true) {
        if (PatchProxy.proxy(arrayOf<Any?>(pageType, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 63181).isSupported) return
        // Only a page that is already attached is rebound. force defaults to true, while
        // handleState and updateItemState pass false.
        viewPager?.findViewWithTag<RecyclerView?>(pageType)?.let { recyclerView ->
            adapter.bindPage(recyclerView, pageType, force, false)
        }
    }

    fun updateItemState(state: ItemBase.State2, force: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(state, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 63203).isSupported) return
        // The call returns without changes when nothing is selected or the selected id is not on
        // the current page. The state is set on the panel found in the page adapter.
        val item = selectedItem ?: return
        val itemUid = item.id
        val data = getCurrentPageAdapter()?.findPanelById(itemUid) ?: return
        data.state = state
        val itemPosition = getCurrentPageAdapter()?.indexOfPanel(data) ?: return
        if (!force) {
            // NORMAL_SELECTED scrolls the item into view through scrollToItem.
            if (state == ItemBase.State2.NORMAL_SELECTED) {
                scrollToItem(itemPosition)
            } else if (state != ItemBase.State2.IDLE) {
                if (getGiftListView() == null) {
                    // 列表还未创建，先记下位置
                    adapter.setPendingPosition(getCurrentTabIndex(), itemPosition)
                } else {
                    run scroll@{
                        val layoutManager = getGiftListView()?.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val startPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            val endPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            // An item outside the fully visible range is jumped to with a top
                            // offset. For example, with items 4 to 11 fully visible, item 15 is
                            // moved to 43dp below the top in first mode while a gift is pending,
                            // and to 2dp below otherwise. The page is then rebound.
                            if (startPosition > itemPosition || endPosition < itemPosition) {
                                if (GiftModeConfig.isFirstModeEnabled() && viewModel.isPendingGift) {
                                    layoutManager.scrollToPositionWithOffset(itemPosition, ResUtil.dpToPxInt(43))
                                } else {
                                    layoutManager.scrollToPositionWithOffset(itemPosition, ResUtil.dpToPxInt(2))
                                }
                                refreshPage(getCurrentTabIndex(), false)
                                return@scroll
                            }
                        }
                        // Reached when the item is already fully visible or the layout manager is
                        // not linear.
                        getGiftListView()?.scrollToPosition(itemPosition)
                    }
                }
            } else {
                // A non-forced IDLE update drops the selection.
                selectedItem = null
            }
        }
        // Runs on every path that found the item, forced or not, so its holder redraws with the
        // new state.
        getCurrentPageAdapter()?.notifyItemRangeChanged(itemPosition, 1)
    }

    // 把选中项滚动到可见区域，底部留出遮罩或底栏的高度
    private fun scrollToItem(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 63208).isSupported) return
        val layoutManager = getGiftListView()?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // An item without a laid-out view is not scrolled at all.
            val itemView = layoutManager.findViewByPosition(position) ?: return
            // itemView.bottom minus its height is the item's top. An item above the first fully
            // visible one is scrolled until its top sits 43dp below the list top (first mode while
            // pending) or 2dp below it.
            if (position < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                if (GiftModeConfig.isFirstModeEnabled() && viewModel.isPendingGift) {
                    getGiftListView()?.smoothScrollBy(0, itemView.bottom - itemView.height - ResUtil.dpToPxInt(43))
                } else {
                    getGiftListView()?.smoothScrollBy(0, itemView.bottom - itemView.height - ResUtil.dpToPxInt(2))
                }
            } else if (!viewModel.isPendingGift) {
                if (!GiftModeConfig.isFirstModeEnabled()) {
                    if (itemView.bottom > ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)) {
                        getGiftListView()?.let { listView ->
                            val offset = itemView.bottom - ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)
                            listView.smoothScrollBy(0, ResUtil.dpToPxInt(51) + offset)
                        }
                    }
                } else if (itemView.bottom > ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)) {
                    getGiftListView()?.let { listView ->
                        val offset = itemView.bottom - ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)
                        listView.smoothScrollBy(0, ResUtil.dpToPxInt(38) + offset)
                    }
                }
            } else if (!GiftModeConfig.isFirstModeEnabled() && viewModel.isPendingGift) {
                if (itemView.bottom > ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)
                    - ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_bottom_bar_bottom_height)
                ) {
                    getGiftListView()?.let { listView ->
                        val offset = itemView.bottom - ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)
                        listView.smoothScrollBy(0, ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_bottom_bar_bottom_height) + offset)
                    }
                }
            } else if (LiveSettingKeys.LIVE_ENABLE_GIFT_PANEL_HEIGHT_INCREASE.value) {
                val pagerHeight = viewPager?.layoutParams?.height
                val maskHeight = ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_vertical_list_bottom_mask)
                if (pagerHeight != null && itemView.bottom > pagerHeight - maskHeight) {
                    getGiftListView()?.smoothScrollBy(0, itemView.bottom - pagerHeight + maskHeight)
                }
            } else if (itemView.bottom > ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)) {
                getGiftListView()?.smoothScrollBy(
                    0,
                    itemView.bottom - ResUtil.resources.getDimensionPixelSize(R.dimen.garvinia_gift_list_widget_height)
                )
            }
        } else {
            // Layout managers that are not linear fall back to a plain jump to the position.
            getGiftListView()?.scrollToPosition(position)
        }
    }

    fun setPanelVisibility(visibility: Int, tabIndex: Int? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(visibility, tabIndex), this, changeQuickRedirect, false, 63196).isSupported) return
        val currentTab = tabIndex ?: getCurrentTabIndex()
        if (visibility == View.VISIBLE) {
            // A request to show the entry is dropped unless the tab is index 5 and GiftSendHelper
            // reports a bag gift record. Hiding is always applied.
            if (currentTab != 5 || !GiftSendHelper.hasBagGiftRecord()) {
                return
            }
        }
        // The entrance is logged only when it becomes visible, or when panelView is missing.
        if (visibility == View.VISIBLE && (panelView == null || (panelView?.visibility != View.VISIBLE))) {
            GiftReporter.logPropRecordEntranceShow("panel")
        }
        panelView?.visibility = visibility
    }

    fun updatePages(groupList: List<GiftPage>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(groupList), this, changeQuickRedirect, false, 63169).isSupported) return
        // A null list skips rebuilding the page list, but the prop page is still initialised.
        groupList?.let { pages ->
            adapter.initList(context, pages)
            adapter.initPage(context, getCurrentTabIndex())
        }
        adapter.initPropPage(context)
        val pageItems = getGiftPageItems(getCurrentTabIndex())
        // This method only hides the empty icon and entry when the current page has items. It
        // never shows them; onPageSelected does that through showPage.
        if (pageItems.isNotEmpty()) {
            emptyIcon?.visibility = View.GONE
            setPanelVisibility(View.GONE)
        }
    }

    fun updatePropExpireTimes(propPanelsList: List<PropItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(propPanelsList), this, changeQuickRedirect, false, 63168).isSupported) return
        // Applies only while the current tab index is 5. Each prop id is mapped to its nextExpire
        // in the current newGiftProp2 map, so a repeated id keeps its last value. Nothing is
        // written when the view model or the map is null.
        if (getCurrentTabIndex() == 5) {
            propPanelsList.forEach { propItem ->
                GiftViewModels.getGiftViewModel()?.newGiftProp2?.value?.put(
                    (propItem.data as Prop).id,
                    (propItem.data as Prop).nextExpire
                )
            }
        }
    }

    fun notifyItemSelected(currentItem: ItemBase<*>?, selectedItem: ItemBase<*>, showAnimation: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentItem, selectedItem, (if (showAnimation) 1 else 0).toByte()), this, changeQuickRedirect, false, 63182).isSupported) return
        // Nothing happens when currentItem is null or has no laid-out holder. The holder of
        // currentItem is told that selectedItem is now selected.
        val selectedView = currentItem?.let { findItemViewHolder(it) } ?: return
        when (selectedView) {
            is GiftItemViewHolder -> {
                selectedView.onItemSelected(selectedItem, showAnimation)
            }
            is GiftItemViewHolder -> {
                selectedView.onItemSelected(selectedItem, showAnimation)
            }
        }
    }

    fun selectItem(selectedItem: ItemBase<*>?, showAnimation: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(selectedItem, (if (showAnimation) 1 else 0).toByte()), this, changeQuickRedirect, false, 63176).isSupported) return
        // When a different id is selected, the old selection is first set to IDLE with force set
        // to showAnimation. Without animation this also clears selectedItem, which is assigned
        // again on the next line.
        if (this.selectedItem != null && selectedItem?.id != this.selectedItem?.id) {
            updateItemState(ItemBase.State2.IDLE, showAnimation)
        }
        this.selectedItem = selectedItem
        // The new item's own state is then applied. A null item or a null state leaves only the
        // assignment, so passing null clears the selection.
        selectedItem?.let { item ->
            item.state?.let { selectedItemState ->
                updateItemState(selectedItemState, showAnimation)
            }
        }
    }

    fun getGiftListView(): RecyclerView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63188)
        if (result.isSupported) {
            return result.result as RecyclerView?
        }
        // Returns the RecyclerView tagged with the current tab index, or null before that page is
        // attached.
        return viewPager?.findViewWithTag<RecyclerView>(getCurrentTabIndex())
    }

    fun getCurrentPageAdapter(): GiftPageAdapter? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63172)
        if (result.isSupported) {
            return result.result as GiftPageAdapter?
        }
        return adapter.getCurrentAdapter()
    }

    fun findItemViewHolder(item: ItemBase<*>): GiftViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 63207)
        if (result.isSupported) {
            return result.result as GiftViewHolder?
        }
        var holder: GiftSweepViewHolder? = null
        // The position is found through the current page adapter, by id and then by index. An item
        // that is not on the page returns null before any holder lookup.
        val itemPosition = adapter.getCurrentAdapter()?.findPanelById(item.id)?.let { group ->
            adapter.getCurrentAdapter()?.indexOfPanel(group)
        }
        if (LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2.value) {
            // Only a GiftItemViewHolder is returned. Any other holder type, or a position that is
            // not laid out, gives null.
            holder = viewPager?.findViewWithTag<RecyclerView>(getCurrentTabIndex())?.findViewHolderForAdapterPosition(itemPosition ?: return null) as? GiftItemViewHolder
        } else {
            holder = viewPager?.findViewWithTag<RecyclerView>(getCurrentTabIndex())?.findViewHolderForAdapterPosition(itemPosition ?: return null)?.let { rawHolder ->
                if (rawHolder is GiftItemViewHolder) {
                    rawHolder
                } else {
                    null
                }
            }
        }
        return holder
    }

    // 每行 4 个礼物，计算行数
    private fun countRows(size: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(size), this, changeQuickRedirect, false, 63173)
        if (result.isSupported) {
            return result.result as Int
        }
        // Any remainder adds one row: 10 items give 3 rows, 8 give 2 and 0 gives 0.
        return if (size == 0) {
            0
        } else if (size % 4 != 0) {
            size / 4 + 1
        } else {
            size / 4
        }
    }

    // 当前完整可见的礼物 id -> 位置
    private fun getGiftPositions(pageType: Int): HashMap<Long, Int> {
        val result = PatchProxy.proxy(arrayOf<Any?>(pageType), this, changeQuickRedirect, false, 63177)
        if (result.isSupported) {
            return result.result as HashMap<Long, Int>
        }
        // Keys mix gift ids and prop ids. A repeated id keeps the last position seen, and a
        // missing page or a layout manager that is not linear gives an empty map.
        var visibleRange: IntRange? = null
        val layoutManager = viewPager?.findViewWithTag<RecyclerView>(pageType)?.layoutManager
        val pageItems = getGiftPageItems(pageType)
        val indexes = HashMap<Long, Int>()
        if (layoutManager is LinearLayoutManager) {
            val startPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val endPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // When nothing is fully visible, both bounds are -1. That single index fails the
            // indices check, so the map stays empty.
            for (i in startPosition..endPosition) {
                if (i in pageItems.indices) {
                    val itemData = pageItems[i]
                    val giftInfo = (itemData as? GiftItem)?.data
                    if (itemData is GiftItem && giftInfo is GiftInfo) {
                        indexes.put(giftInfo.giftId, i)
                    } else if (itemData is PropItem) {
                        val propInfo = itemData.data
                        if (propInfo is Prop) {
                            indexes.put(propInfo.id, i)
                        }
                    }
                }
            }
            // When no fully visible item was found, the adapter's stored visible range for this
            // page type is used instead. Only gift items are collected from that range, not props.
            if (indexes.isEmpty()) {
                visibleRange = adapter.visibleRanges.get(pageType)
            }
            visibleRange?.let { range ->
                for (i in range) {
                    if (i in pageItems.indices) {
                        val itemData = pageItems[i]
                        val itemGift = (itemData as? GiftItem)?.data
                        if (itemData is GiftItem && itemGift is GiftInfo) {
                            indexes.put(itemGift.giftId, i)
                        }
                    }
                }
            }
        }
        return indexes
    }

    /**
     * changeQuickRedirect is passed to every PatchProxy call in this class and starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
