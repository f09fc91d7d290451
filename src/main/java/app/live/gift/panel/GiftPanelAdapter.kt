/*
 * Backs a ViewPager of gift tabs, where each page is a vertical 4-column RecyclerView whose
 * GiftPageAdapter is cached in pageAdapters by pageType and reused when the page is rebuilt. Page
 * changes and scrolls go through onPageChanged, which calls refreshVisibleGifts and then
 * trackExposureChange. refreshVisibleGifts logs newly visible gifts and publishes the visible row
 * range. trackExposureChange keeps appear timestamps in exposureTimes and sends a show event with
 * its duration once a gift leaves view or the tab changes. Each page's RecyclerView tag holds its
 * pageType, and destroyItem, getItemPosition and flushExposures rely on it. releaseData cancels
 * the pending delayed refresh and drops cached state.
 */
package app.live.gift.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.gift.message2.GiftInfo
import app.gift.config.MetricConfig
import app.gift.effect.util.RecyclerVisibility
import app.gift.message3.GiftModeConfig
import app.gift.message3.GiftReporter
import app.gift.effect.RowLocation
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getGiftPages
import app.gift.helper.getGiftPageItems
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.live.gift.sort.GiftSortStrategy
import app.live.events.ListenerHolder
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.recharge.contract.PendingGiftItem
import app.common.util.dpToPxInt
import app.ui.util.IntervalTimer
import app.core.ServiceManager
import live.util2.LiveUtils
import live.search.params.EventParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 礼物面板ViewPager适配器
 */
class GiftPanelAdapter(
    val viewModel: RoomGiftViewModel
) : PagerAdapter() {

    /**
     * Order here defines ViewPager positions; getItemPosition maps a page's pageType tag back to
     * its index in this list.
     */
    val pages = mutableListOf<GiftPage>()
    /**
     * Keyed by pageType, not pager position, so a destroyed and re-instantiated page reuses the
     * same adapter; filled by createPage or instantiateItem.
     */
    val pageAdapters = mutableMapOf<Int, GiftPageAdapter>()
    /**
     * Accumulated union of visible ranges across refreshes; reset to (-1, -1) on a user swipe.
     */
    var lastVisibleRange = IntRange(-1, -1)
    /**
     * Positions already passed to GiftReporter.logGiftShow by the previous refresh;
     * refreshVisibleGifts skips them to avoid duplicate logs.
     */
    var lastPreloadRange = IntRange(-1, -1)
    /**
     * Last row range compared in updateGridCell so rowLocation is only posted when it changes.
     */
    var lastCellRange = IntRange(-1, -1)
    /**
     * Pending 200 ms delayed refresh started by onPageChanged; disposed before a new one is
     * created.
     */
    var scrollDisposable: Disposable? = null
    /**
     * Written by refreshVisibleGifts with the latest unioned-free visible range for each pageType.
     */
    var visibleRanges = mutableMapOf<Int, IntRange>() // 各 Tab 当前可见区域
    /**
     * First visible position per pageType, saved by destroyItem or setPendingPosition and restored
     * by instantiateItem (default 0).
     */
    val scrollPositions = mutableMapOf<Int, Int>()
    /**
     * Distance passed to RecyclerVisibility when computing the range for refreshVisibleGifts.
     */
    val preloadDistance = 50
    /**
     * Adapter positions of the tab in exposurePageType only; switching tabs flushes these before
     * new ones are recorded.
     */
    val exposureTimes = mutableMapOf<Int, Long>() // 记录进入视野的礼物时间戳
    /**
     * Null until the first trackExposureChange, so the first call never flushes a previous tab.
     */
    private var exposurePageType: Int? = null
    var lastCheckTime = 0L
    /**
     * Guards initPage so each pageType is created once; cleared by releaseData.
     */
    val pageLoadedFlags = mutableMapOf<Int, Boolean>()
    var pendingGiftItems = mutableListOf<PendingGiftItem>()
    /**
     * Cleared, not disposed, in releaseData, so it can still accept new disposables afterwards.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Set by the first non-forced onPageChanged so UserInteractEvent is posted once per adapter.
     */
    var isFirstGiftShowFinished = false

    /**
     * 初始化Tab的 item
     */
    fun initPage(context: Context, pageType: Int) {
        // 是否有首帧优化
        val enableFirstFrame: Boolean = LiveUtils.getSettingKeyValue(
            LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2,
            "LiveConfigSettingKeys.LI…_FRAME_OPTIMIZE_SWITCH_V2",
            "LiveConfigSettingKeys.LI…_OPTIMIZE_SWITCH_V2.value"
        ) as Boolean
        // With the setting off, initPage does nothing and adapters are created lazily in
        // instantiateItem.
        if (enableFirstFrame) {
            // 是否已经加载过了
            if (pageLoadedFlags[pageType] == true) return
            // The flag is set before createPage, so repeated calls for the same pageType return
            // early.
            pageLoadedFlags[pageType] = true
            createPage(context, pageType)
        }
    }

    /**
     * Replaces the tab list; notifyDataSetChanged makes the pager query getItemPosition for every
     * live page, dropping tabs whose pageType disappeared.
     */
    fun initList(context: Context, list: List<GiftPage>) {
        pages.clear()
        pages.addAll(list)
        notifyDataSetChanged()
    }

    fun initPropPage(context: Context) {
        // Unlike initPage, this ignores the first-frame setting and the loaded flag, so every call
        // rebinds and notifies.
        createPage(context, 5)
    }

    /**
     * Returns -1 when no tab has this pageType.
     */
    fun indexOfPage(pageType: Int): Int = pages.indexOfFirst { it.pageType == pageType }

    fun setPendingPosition(pageType: Int, position: Int) {
        // Only read the next time instantiateItem builds this pageType's page.
        scrollPositions[pageType] = position
    }

    fun bindPage(recyclerView: RecyclerView, pageType: Int, force: Boolean, fromUserInteraction: Boolean) {
        // If no adapter exists yet for pageType, binding is skipped but the visible-range refresh
        // still runs.
        pageAdapters[pageType]?.setPanels(getGiftPageItems(pageType), force)
        refreshVisibleGifts(recyclerView, pageType, fromUserInteraction)
    }

    fun releaseData() {
        // Pending exposures are discarded here without being reported; call flushExposures first
        // to keep them.
        scrollDisposable?.dispose()
        compositeDisposable.clear()
        exposureTimes.clear()
        pageLoadedFlags.clear()
        pageAdapters.clear()
    }

    fun getCurrentAdapter(): GiftPageAdapter? {
        // The tab index is used directly as the pageAdapters key; returns null when nothing is
        // stored under it.
        val tabIndex = getCurrentTabIndex()
        return pageAdapters[tabIndex]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Saves the first visible position under the page's pageType tag so instantiateItem can
        // restore the scroll.
        if(obj is RecyclerView) {
            val layM = obj.getLayoutManager()
            if(layM is GridLayoutManager) {
                val firstVisibleItem = layM.findFirstVisibleItemPosition()
                val current = obj.getTag() as Int
                scrollPositions[current] = firstVisibleItem
            }
            container.removeView(obj)
        }
    }


    /**
     * 设置recycler间距
     */
    fun createItemDecoration(view: RecyclerView, position: Int, listenerHolder: ListenerHolder?): RecyclerView.ItemDecoration {
        // Top padding applies only when the first mode is enabled and a pending gift is shown.
        val topPadding = if (GiftModeConfig.isFirstModeEnabled() && viewModel.isPendingGift) 44.dpToPxInt() else 0
        return GridSpacingItemDecoration(topPadding, 0)
    }

    fun flushExposures(recyclerView: RecyclerView?) {
        // Every recorded exposure ends at the same timestamp and is reported under the view's tag;
        // with a null view the map is left intact.
        val endTime = System.currentTimeMillis()
        if (recyclerView != null) {
            val pageType = recyclerView.tag
            exposureTimes.forEach { (pos, startTime) ->
                reportGiftShow(recyclerView, pageType as Int, pos, startTime, endTime)
            }
            exposureTimes.clear()
        }
    }

    /**
     * 记录当前可见区域内礼物的出现时间
     */
    fun recordExposures(recyclerView: RecyclerView?) {
        // Overwrites the timestamp of every position in range, restarting appear time even for
        // gifts already tracked.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val nowTime = System.currentTimeMillis()
        val first = RecyclerVisibility.findFirstVisibleItem(layoutManager, recyclerView, 66)
        val last  = RecyclerVisibility.findLastVisibleItem(layoutManager, recyclerView, 66)
        for (i in first..last) {
            exposureTimes[i] = nowTime
        }
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        if (`object` is RecyclerView) {
            // A page whose pageType is gone returns POSITION_NONE; otherwise its current index, so
            // reordered tabs move instead of being rebuilt.
            val pageTypeList = pages.map { page -> page.pageType }

            // 如果当前tag的pageType已经被删除了，则返回POSITION_NONE，viewpager会销毁这个page
            // 之后调用instantiateItem重新创建
            if (!pageTypeList.contains(`object`.tag)) {
                return POSITION_NONE
            }

            // 返回该 pageType 当前所在的 index
            for (i in pages.indices) {
                val page = pages[i]
                val pageType = page.pageType
                val tag = `object`.tag
                if (tag is Int && pageType == tag) {
                    return i
                }
            }
        }
        // Objects that are not RecyclerViews keep their position.
        return POSITION_UNCHANGED
    }

    /**
     * 上报礼物展示事件 distinct_gift_show_for_strategy
     *
     * @param recyclerView        当前页的 RecyclerView，用于查找 ViewHolder
     * @param pageType            Tab 的 pageType
     * @param adapterPosition     礼物的 adapter 索引
     * @param appearTimeMillis    进入视野时间戳 (ms)
     * @param disappearTimeMillis 离开视野时间戳 (ms)，可传 System.currentTimeMillis()
     */
    fun reportGiftShow(
        recyclerView: RecyclerView?,
        pageType: Int,
        adapterPosition: Int,
        appearTimeMillis: Long,
        disappearTimeMillis: Long
    ) {
        // Nothing is logged when the tab has no adapter or the position lies outside its panel
        // list.
        val adapter = pageAdapters[pageType] ?: return
        val panel = adapter.panels.getOrNull(adapterPosition) ?: return

        // 判断是否扫光
        val sweepStatus = (recyclerView
            ?.findViewHolderForAdapterPosition(adapterPosition) as? GiftSweepViewHolder)
            ?.showSweepLight() == true

        val giftId = panel.id
        val isGift = panel.data is GiftInfo
        // Panels with a non-positive id are not reported.
        if (giftId <= 0) return

        val userService = ServiceManager.getService(IUserService::class.java)
        val userId = userService.user().currentUserId

        // Example: adapterPosition 7 gives position 8, isHasRealSpace 0, page_location 8/8+0 = 1
        // and gift_location LOCATION_ORDER[8]; adapterPosition 9 gives position 10, page_location
        // 10/8+1 = 2 and LOCATION_ORDER[2].
        val isHasRealSpace = if ((adapterPosition + 1) % 8 == 0) 0 else 1
        val position = adapterPosition + 1
        val showMode = if (sweepStatus) "light_sweep" else "normal"
        // Example for adapterPosition 9: second mode gives row 9/4+1 = 3; otherwise (9%8)/4+1 = 1.
        val giftRowLocation = if (GiftModeConfig.isSecondModeEnabled) {
            adapterPosition / 4 + 1
        } else {
            (adapterPosition % 8) / 4 + 1
        }
        // Example: adapterPosition 9 gives column 2, reported as 3 when mirrored.
        val giftColumnIndex = adapterPosition % 4 + 1
        // Columns are 1..4 and are mirrored when GiftReporter.isOhrEnabled() is true, so column 1 is
        // reported as 4.
        val colLoc = if (GiftReporter.isOhrEnabled()) {
            5 - giftColumnIndex
        } else {
            giftColumnIndex
        }
        // Map keyed by gift id as a string; a missing entry means light_sweep_cnt is omitted.
        val lightSweepCntMap = LiveSettingKeys2.GIFT_SWEEP_LIGHT_SHOW_TIMES.value // 按礼物 id 取扫光次数
        val lightSweepCnt = lightSweepCntMap[giftId.toString()]
        val linkMode = ServiceManager
            .getService(IInteractService::class.java).linkMode
        // toMap(HashMap()) yields a mutable map so later keys can be added; tab_location is the
        // 1-based tab index and falls back to "1" when the pageType is not found.
        val extraMap = mutableListOf<Pair<String, String>>(
            Pair("user_id", userId.toString()),
            Pair("tab_name", GiftPage.convertPageTypeToChinese(pageType)),
            Pair("tab_location", (((getGiftPages().indexOfFirst { page -> page.pageType == pageType }).takeIf { it >= 0 } ?: 0) + 1).toString()),
            Pair("page_location", (position / 8 + isHasRealSpace).toString()),
            Pair("gift_location", GiftReporter.LOCATION_ORDER[if (isHasRealSpace == 0) 8 else (position % 8)].toString()),
            Pair("gift_dialog_request_id", GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""),
            Pair("show_mode", showMode),
            Pair("gift_row_location", giftRowLocation.toString()),
            Pair("gift_column_location", colLoc.toString()),
            Pair("show_gift_scene", ServiceManager.getService(IInteractService::class.java).changeMode2String(linkMode)),
            Pair("appear_time", appearTimeMillis.toString()),
            Pair("disappear_time", disappearTimeMillis.toString()),
            Pair("time_interval", (disappearTimeMillis - appearTimeMillis).toString())
        ).toMap(HashMap())

        // order_type is added only for sortable tabs. It is checked against the pageType being
        // reported.
        if (GiftSortStrategy.isSortable(pageType)) {
            extraMap["order_type"] = GiftSortStrategy.getSortOrder()
        }


        val giftManager = GiftManager.inst()
        val extraParam = giftManager.extraParam
        // Keys from extraParam are put after the built ones, so any shared key takes the
        // extraParam value.
        if (!extraParam.isNullOrEmpty()) {
            extraMap.putAll(GiftManager.inst().extraParam)
        }

        val repository = GiftViewModels.getGiftRepository()
        // 获取礼物配置数据
        val metricConfig = repository.resolve(MetricConfig::class.java)
        // "scroll" when the metric config has a non-zero top margin, "slide" otherwise.
        val showType = if (metricConfig.getMarginTop() != 0) "scroll" else "slide"
        extraMap["gift_show_type"] = showType
        if (lightSweepCnt != null) {
            extraMap["light_sweep_cnt"] = lightSweepCnt
        }

        // The id is attached as gift_id for GiftInfo data and as prop_id for anything else.
        LiveUtils.putLongAndGetTracker(giftId, extraMap, if (isGift) "gift_id" else "prop_id")
            .sendLog("distinct_gift_show_for_strategy", extraMap, Room::class.java, EventParams())
    }

    fun refreshVisibleGifts(recyclerView: RecyclerView, pageType: Int, update: Boolean) {
        val layM = recyclerView.getLayoutManager()
        if (layM is LinearLayoutManager) {
            val first = lastVisibleRange.first
            val last = lastVisibleRange.last
            val newFirst: Int = RecyclerVisibility.findFirstVisibleItem(layM, recyclerView, preloadDistance)
            val newLast: Int = RecyclerVisibility.findLastVisibleItem(layM, recyclerView, preloadDistance)
            // 取并集，包含新出现和新消失的GiftView
            val needLoad: IntRange = IntRange(if (first == 0 || first > newFirst) newFirst else first, if (last == 0 || last < newLast) newLast else last)

            lastVisibleRange = needLoad

            // Snapshot taken before lastPreloadRange is overwritten below, so only positions new
            // since the last call are logged.
            val preloadRange = lastPreloadRange
            val cur = IntRange(newFirst, newLast)

            // 上报礼物正常展示事件
            for (i in cur.first..cur.last) {
                // A -1 bound means nothing is visible, so the loop stops.
                if (i == -1) break

                if (!preloadRange.contains(i)) { // 上次范围内已上报过的不重复上报
                    // Stops at the first position with no panel instead of skipping it.
                    val item = pageAdapters[pageType]?.panels?.getOrNull(i) ?: break
                    val ivp = recyclerView.findViewHolderForAdapterPosition(i)
                    val sweepStatus = (ivp as? GiftSweepViewHolder)?.showSweepLight() == true
                    GiftReporter.logGiftShow(
                        item.id,
                        item.data is GiftInfo,
                        i,
                        sweepStatus
                    )
                }
            }

            lastPreloadRange = IntRange(newFirst, newLast)
            visibleRanges[pageType] = IntRange(newFirst, newLast)
            // Row location is published only when the caller asks for an update.
            if (update) {
                updateGridCell(newFirst, newLast)
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.getContext()
        val pageType = pages[position].pageType

        // Reuses the cached adapter so panel state survives a page being destroyed and rebuilt.
        var adapter = pageAdapters[pageType]
        if (adapter == null) {
            adapter = GiftPageAdapter(context, pageType, viewModel)
            pageAdapters[pageType] = adapter
        }

        val dataList = getGiftPageItems(pageType)

        pageAdapters[pageType]?.notifyDataSetChanged()

        // Inflated without a parent; it is attached to the container only at the end.
        val recyclerView = LayoutInflater.from(container.context).inflate(R.layout.garvinia_view_vertical_recycler_view, null) as RecyclerView

        // 是否有首帧优化
        val enableFirstFrame: Boolean = LiveUtils.getSettingKeyValue(
            LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2,
            "LiveConfigSettingKeys.LI…_FRAME_OPTIMIZE_SWITCH_V2",
            "LiveConfigSettingKeys.LI…_OPTIMIZE_SWITCH_V2.value"
        ) as Boolean
        if (enableFirstFrame) {
            // Applied only under the same first-frame setting that initPage checks.
            recyclerView.recycledViewPool.setMaxRecycledViews(1, 12)
        }
        recyclerView.setAdapter(adapter)
        recyclerView.itemAnimator = null
        val linearLayoutManager =
            SSGridLayoutManager(container.getContext(), 4, OrientationHelper.VERTICAL, false)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setClipChildren(false)
        recyclerView.setClipToPadding(false)
        recyclerView.addItemDecoration(createItemDecoration(recyclerView, position, null))
        recyclerView.addOnScrollListener(GiftPageScrollListener(recyclerView, this, adapter, context, position, pageType))
        // destroyItem, getItemPosition and flushExposures read this tag as the pageType, so it
        // must be set before the page is used.
        recyclerView.tag = pageType

        val layoutManager = recyclerView.getLayoutManager()
        val pos = scrollPositions[pageType] ?: 0
        if (layoutManager is LinearLayoutManager) {
            // A fresh RecyclerView has no laid-out children, so both finders return
            // RecyclerView.NO_POSITION (-1), and for any pos >= 0 the offset branch below is
            // taken.
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
            if (firstVisibleItem > pos || lastVisibleItem < pos) {
                // The larger offset is used under the same condition that adds top padding in
                // createItemDecoration.
                if (GiftModeConfig.isFirstModeEnabled() && viewModel.isPendingGift) {
                    layoutManager.scrollToPositionWithOffset(pos, 43.dpToPxInt())
                } else {
                    layoutManager.scrollToPositionWithOffset(pos, 2.dpToPxInt())
                }
                // force = true keeps page creation from posting UserInteractEvent, and
                // fromUserInteraction = false refreshes immediately.
                onPageChanged(recyclerView, pageType, false, true)
            } else {
                recyclerView.scrollToPosition(pos)
            }
        } else {
            recyclerView.scrollToPosition(pos)
        }

        container.addView(recyclerView)

        return recyclerView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * 上报已离开可见区域的礼物展示，并记录新进入可见区域的礼物
     */
    fun trackExposureChange(recyclerView: RecyclerView?, pageType: Int) {
        // The range used for leaving (threshold 50) differs from the range used for entering
        // (threshold 66), so a gift is added once inside the second and reported once outside the
        // first.
        val layM = recyclerView?.layoutManager as? LinearLayoutManager ?: return

        val nowTime = System.currentTimeMillis()
        val prevPageType = exposurePageType
        // On a tab switch, the previous tab's exposures are reported with no view, so they carry
        // "normal" show mode.
        if (prevPageType != null && prevPageType != pageType) {
            exposureTimes.forEach { (pos, time) ->
                reportGiftShow(null, prevPageType, pos, time, nowTime)
            }
            exposureTimes.clear()
        }
        exposurePageType = pageType
        val exposedL = RecyclerVisibility.findFirstVisibleItem(layM, recyclerView, 50)
        val exposedR = RecyclerVisibility.findLastVisibleItem(layM, recyclerView, 50)
        val cur = IntRange(exposedL, exposedR)

        // Despite its name, this map collects the entries that stay. Example: tracked {4,5,6,7}
        // and range 6..13 report 4 and 5, keep 6 and 7 with their original times, then add new
        // positions with nowTime.
        val keysToRemove = mutableMapOf<Int, Long>()
        exposureTimes.forEach { (pos, time) ->
            if (!cur.contains(pos)) {
                reportGiftShow(recyclerView, pageType, pos, time, nowTime)
            } else {
                keysToRemove[pos] = time
            }
        }
        exposureTimes.clear()
        exposureTimes.putAll(keysToRemove)
        val l = RecyclerVisibility.findFirstVisibleItem(layM, recyclerView, 66)
        val r = RecyclerVisibility.findLastVisibleItem(layM, recyclerView, 66)
        for (i in l..r) {
            if (!exposureTimes.containsKey(i)) {
                exposureTimes[i] = nowTime
            }
        }
    }

    /**
     * 创建该 Tab 的 adapter（若不存在）并刷新数据
     */
    fun createPage(context: Context, pageType: Int) {
        // Existing adapters are kept; only their panels are reset from getGiftPageItems.
        if (!pageAdapters.containsKey(pageType)) {
            pageAdapters[pageType] = GiftPageAdapter(context, pageType, viewModel)
        }
        pageAdapters[pageType]?.setPanels(getGiftPageItems(pageType), false)
        notifyDataSetChanged()
    }

    fun onPageChanged(recyclerView: RecyclerView, pageType: Int, fromUserInteraction: Boolean, force: Boolean) {
        val currentItem = getCurrentGiftItem()
        // Every page change ends the current gift's combo by posting ComboFinishEvent with enabled
        // = false.
        currentItem?.apply{ GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ComboFinishEvent(this).apply { enabled = false }) }
        if(!isFirstGiftShowFinished && !force) {
             isFirstGiftShowFinished = true
             GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.UserInteractEvent())
        }
        if (fromUserInteraction) {
            // Clearing both ranges makes the delayed refresh treat every visible gift as new and
            // log it again.
            lastVisibleRange = IntRange(-1, -1)
            lastPreloadRange = IntRange(-1, -1)
            // 延迟 200ms 后再刷新可见区域
            scrollDisposable?.dispose()
            // A new swipe within 200 ms cancels the earlier timer, so only the last swipe
            // refreshes.
            scrollDisposable = IntervalTimer.delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The subscription disposes itself on its first emission. A new swipe
                    // disposes the old one before replacing scrollDisposable.
                    scrollDisposable?.dispose()
                    refreshVisibleGifts(recyclerView, pageType, fromUserInteraction)
                    trackExposureChange(recyclerView, pageType)
                }
        } else {
            // Programmatic changes refresh and track exposures at once, without the delay.
            refreshVisibleGifts(recyclerView, pageType, fromUserInteraction)
            trackExposureChange(recyclerView, pageType)
        }
    }

    fun updateGridCell(rangeLeft: Int, rangeRight: Int) {
        // Example: range 5..13 gives rows 2..4; range 0..0 is stored as 0..0, but the posted
        // RowLocation is still computed as (1, 1).
        val cell = if (IntRange(rangeLeft, rangeRight) == IntRange(0, 0)) {
            IntRange(0, 0)
        } else {
            // 一行四个礼物，行号从第一行开始起算
            IntRange(rangeLeft / 4 + 1, (rangeRight / 4) + 1)
        }

        if (cell != lastCellRange) GiftViewModels.getGiftViewModel()?.rowLocation?.value = RowLocation(rangeLeft / 4 + 1, (rangeRight / 4) + 1)
        lastCellRange = cell
    }
}
