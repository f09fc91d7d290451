/*
 * Shows the buff cards of a gift as a horizontal strip in the gift panel. bindData builds
 * buffPanels from the gift's buff infos, and BuffAdapter binds each entry to a BuffViewHolder. The
 * holder draws the background, price, offline countdown, lock state and a sweep-light animation
 * that plays at most a few times. Gift panel state drives the strip: a BuffSelectedState replaces
 * buffPanels and scrolls to the chosen card, and each holder toggles its selection mark from the
 * state. Scrolling passes cards that became completely visible to GiftReporter, tracked through
 * visibleRange, and per-buff sweep timers in sweepDisposables are disposed in onDestroy.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar

import app.prefs.LiveSettingKeys2
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R

import app.gift.diy.widget.BuffClickListener
import app.gift.diy.widget.BuffCountdownConsumer
import app.gift.diy.widget.BuffStatusObserver
import app.gift.diy.widget.inRange
import app.gift.diy.widget.getGiftBuffInfos
import app.gift.item.GiftItem
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import app.feature.pageselect.rules.GiftPanelState
import app.gift.message3.GiftReporter
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftState
import app.common.image.ImageLoader
import app.prefs.LivePluginProperties
import app.ui.util.DisplayUtils
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.IntervalTimer
import app.gift.message2.GiftInfo
import app.gift.item.ItemBase
import live.util2.LiveUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class LiveGiftBuffWidget : LiveWidget() {
    var recyclerView: RecyclerView? = null
    /**
     * Shared by the adapter, the item decoration and the scroll reporting. It is replaced both by
     * bindData and by the BuffSelectedState observer in onCreate.
     */
    var buffPanels: List<ItemBase<*>> = ArrayList()
    /**
     * Scroll reporting only happens while this is non-null.
     */
    var focusedBuffPanel: ItemBase<*>? = null
    private val adapter = BuffAdapter()

    private val disposables = CompositeDisposable()
    /**
     * Keyed by buff id, it holds the interval subscription that drives each card's sweep light, so
     * a rebind of the same buff can dispose the previous one.
     */
    val sweepDisposables: MutableMap<Long, Disposable> = HashMap()


    override fun getLayoutId() = R.layout.garvinia_top_gift_buff_view

    override fun onCreate() {
        super.onCreate()
        recyclerView = (findViewById(R.id.gift_buff_list) as RecyclerView?)?.apply { adapter = this@LiveGiftBuffWidget.adapter }
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Spacing is 12dp before the first card, 8dp between cards and 12dp after the
                // last. For three cards the left offsets are 12, 8 and 8, and position 2 also gets
                // a right offset of 12. The last-card check uses buffPanels.size, so it relies on
                // the adapter showing that same list.
                val position = parent.getChildLayoutPosition(view)
                if (position == 0) {
                    outRect.left = 12.dpToPxInt()

                } else {
                    outRect.left = 8.dpToPxInt()
                }
                if (position == buffPanels.size - 1) {
                    outRect.right = 12.dpToPxInt()
                }
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                focusedBuffPanel?.let { buffPanel ->
                    val newlyVisibleBuffs = collectNewlyVisibleBuffs()
                    GiftReporter.logGiftBuffShow(buffPanel, newlyVisibleBuffs)
                }
            }
        })
        GiftViewModels.observeGiftState(
            "GiftDialogViewModel",
            this@LiveGiftBuffWidget,
            Observer { state ->
                if (state is GiftPanelState.SelectionState.BuffSelectedState) {
                    // ItemBase.index is 1-based and adapter positions are 0-based, so a selected
                    // buff with index 3 scrolls to position 2.
                    buffPanels = state.buffPanelList
                    state.buffPanel?.let { buffPanel ->
                        recyclerView?.scrollToPosition(buffPanel.index - 1)
                    }
                }
            })
    }


    /**
     * Shows the buff cards of the selected gift: one card per buff whose buff gift is in the list,
     * numbered from 1 like ItemBase.index. Returns false, leaving the bar as it is, when the gift
     * has none.
     */
    fun bindData(panel: ItemBase<*>?): Boolean {
        if (panel == null) return false
        val buffInfos = getGiftBuffInfos(panel)
        if (buffInfos.isNullOrEmpty()) return false
        val items = ArrayList<ItemBase<*>>()
        buffInfos.forEach { buff ->
            GiftManager.inst().findGiftById(buff.buffGiftId)?.let { gift ->
                items.add(GiftItem(gift).apply {
                    info = buff
                    // This is computed before the add, so the first card gets 1 and numbering has
                    // no gaps when buffs are skipped. For buffs A, B and C where B's gift is
                    // missing, A gets 1 and C gets 2.
                    index = items.size + 1
                })
            }
        }
        if (items.isEmpty()) return false
        buffPanels = items
        adapter.notifyDataSetChanged()
        // Announces the new card list to the gift panel with no buff preselected.
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ShowBuffWidgetEvent(items, null))
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Stops every sweep timer still running for any buff bound during the widget's life.
        sweepDisposables.forEach {
            it.value.dispose()
        }
        // Uses the same owner passed to observeGiftState in onCreate and in each holder's first
        // bindData.
        GiftViewModels.removeGiftObservers(this)
    }

    inner class BuffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = buffPanels.size

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.garvinia_base_gift_buff_view_holder, null)
            return BuffViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as BuffViewHolder
            val buffPanel = buffPanels[position]
            viewHolder.bindData(buffPanel)
        }
    }

    /**
     * Returns an empty list when the completely visible range is unchanged. Otherwise it returns
     * the cards inside the new range that were outside the old one, then stores the new range, so
     * each card is reported only when it enters the range.
     */
    private fun collectNewlyVisibleBuffs(): MutableList<ItemBase<*>> {
        val newVisibleRange = getVisibleRange()
        val newlyVisibleBuffs = mutableListOf<ItemBase<*>>()
        if (newVisibleRange.first == visibleRange.first && newVisibleRange.second == visibleRange.second) {
            return newlyVisibleBuffs
        }
        buffPanels.forEach { item ->
            if (newVisibleRange.inRange(item.index) && !visibleRange.inRange(item.index)) {
                newlyVisibleBuffs.add(item)
            }
        }
        visibleRange = newVisibleRange
        return newlyVisibleBuffs
    }

    // Completely visible item range, 1-based like ItemBase.index
    private fun getVisibleRange(): Pair<Int, Int> {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        return if (layoutManager != null) {
            (layoutManager.findFirstCompletelyVisibleItemPosition() + 1) to (layoutManager.findLastCompletelyVisibleItemPosition() + 1)
        } else {
            0 to 0
        }
    }

    /**
     * Starts at 0 to 0 so that the first scroll with visible cards reports all of them.
     */
    private var visibleRange: Pair<Int, Int> = 0 to 0

    inner class BuffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var mBuffPanel: ItemBase<*>
        /**
         * Lets code that only holds the holder reach the enclosing widget.
         */
        val owner: LiveGiftBuffWidget get() = this@LiveGiftBuffWidget
        //价格
        val priceText = itemView.findViewById<TextView>(R.id.buff_card_price)
        //选中按钮
        val selectedView: HSImageView = itemView.findViewById(R.id.selected_view)
        //背景图
        val bgView: HSImageView = itemView.findViewById(R.id.gift_buff_bg)
        //礼物下架
        val timeText = itemView.findViewById<TextView>(R.id.buff_time_text)
        //扫光效果
        val sweepLightView: HSImageView = itemView.findViewById(R.id.buff_sweep_light_view)
        //礼物锁定
        val lockIcon: ImageView = itemView.findViewById(R.id.buff_lock_icon)
        /**
         * Holders are rebound many times, so this flag keeps one BuffStatusObserver per holder.
         */
        private var statusObserverAdded = false


        fun bindData(buffPanel: ItemBase<*>) {
            // Must be set first, because showSweepLight and updateSelection below read mBuffPanel.
            mBuffPanel = buffPanel
            val data = buffPanel.data
            ImageLoader.showModelHS(bgView, buffPanel.info.bgImg)

            // The sweep light plays only for active buffs that have a sweep image. Otherwise it is
            // hidden explicitly, because a recycled holder may still show it from an earlier card.
            if (!mBuffPanel.isBuffInactive) {
                val sweepImage = buffPanel.info.sweepLightImg
                if (sweepImage != null) {
                    ImageLoader.showModelHS(sweepLightView, sweepImage)
                    showSweepLight()
                } else {
                    sweepLightView.visibility = View.GONE
                }
            } else {
                sweepLightView.visibility = View.GONE
            }

            val price = buffPanel.info.text
            priceText.text = price
            if (!TextUtils.isEmpty(price)) {
                priceText.setTextColor(Color.parseColor(buffPanel.info.textColor))
            }

            if (data is GiftInfo) {
                // Multiplied by 1000 to turn the offline time into the milliseconds that
                // updateOfflineState expects.
                val giftOfflineTime = data.giftOfflineTime * 1000
                val lastTimeMs = data.updateTime
                updateOfflineState(giftOfflineTime, lastTimeMs)
            }
            // Inactive buffs are drawn at half opacity with the lock icon shown.
            itemView.alpha = if (mBuffPanel.isBuffInactive) {
                0.5f
            } else {
                1f
            }
            lockIcon.isVisible = mBuffPanel.isBuffInactive
            if (!statusObserverAdded) {
                statusObserverAdded = true
                GiftViewModels.observeGiftState(
                    "GiftDialogViewModel",
                    this@LiveGiftBuffWidget,
                    BuffStatusObserver(this)
                )
            }
            itemView.setOnClickListener(BuffClickListener(this))
            // Applies the current selection right away instead of waiting for the next state
            // change.
            updateSelection(getCurrentGiftState())
        }

        //设置礼物状态，下架或在售
        private fun updateOfflineState(endTimeMs: Long, lastTimeMs: Long) {
            // Subtracts both the current time and the gift's updateTime from the end time. Because
            // of integer division, 5 hours left shows 5 in the hour text, and 50 hours left shows
            // 2 in the day text.
            val leftTimeMs = endTimeMs - System.currentTimeMillis() - lastTimeMs
            // An end time of 0 hides the text, but the when below still sets it.
            if (endTimeMs == 0L) {
                timeText.isVisible = false
            } else {
                timeText.isVisible = true
            }
            timeText.text = when {
                leftTimeMs < 0 -> {
                    //已下架
                    ResUtil.getString(R.string.garvinia_gift_buff_offline_hint)
                }

                leftTimeMs < TimeUnit.DAYS.toMillis(1) -> {
                    //已下架，剩余小时xx时
                    val hours = (leftTimeMs / TimeUnit.HOURS.toMillis(1)).toInt()
                    ResUtil.getFormattedString(R.string.garvinia_gift_buff_offline_hint_hour, hours)
                }

                else -> {
                    //已下架，剩余小时xx天
                    val day = (leftTimeMs / TimeUnit.DAYS.toMillis(1)).toInt()
                    ResUtil.getFormattedString(R.string.garvinia_gift_buff_offline_hint_day, day)
                }

            }
        }

        //显示扫光
        private fun showSweepLight() {
            // Cancels this buff's earlier timer so that rebinding the same card does not stack
            // sweep timers.
            sweepDisposables[mBuffPanel.id]?.dispose()
            //扫光效果展示几次
            val sweepLightShowTimesStr = LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.value[mBuffPanel.id.toString()]
            // The play count is stored per buff id as a string in a settings map, and a missing
            // entry counts as 0. With "2" stored, the sweep plays and "3" is written back; later
            // binds then return here.
            val sweepLightShowTimes = sweepLightShowTimesStr?.toInt() ?: 0
            if (sweepLightShowTimes >= 3) return
            // Slides the light across the card from -74dp to 171dp.
            val sweepLightAnimator = ObjectAnimator.ofFloat(
                sweepLightView,
                "translationX",
                DisplayUtils.dpToPx(context, -74f),
                DisplayUtils.dpToPx(context, 171f)
            )
            // A mutable counter shared with BuffCountdownConsumer, starting at 0.
            val time = Ref.IntRef()
            time.element = 0
            sweepLightAnimator.apply {
                duration = 700
                // These control points form the standard ease-in-out cubic-bezier curve.
                LiveUtils.setBezierInterpolator(
                    0.42f, 0f, 0.58f, 1f, this
                )
            }
            sweepLightView.visibility = View.VISIBLE
            // Ticks every 500 ms with no initial delay and is consumed on the main thread. The
            // consumer gets this holder, the shared counter and the animator.
            val disposable = IntervalTimer.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BuffCountdownConsumer(
                        this,
                        time,
                        sweepLightAnimator
                    )
                )
            sweepDisposables[mBuffPanel.id] = disposable
            // The first sweep starts now, independently of the timer ticks.
            sweepLightAnimator.start()

            LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.apply {
                //记录扫光效果展示次数
                val newValue = value.apply {
                    this[mBuffPanel.id.toString()] = (sweepLightShowTimes + 1).toString()
                }
                value = newValue
            }
        }

        fun updateSelection(panelState: GiftPanelState.PanelState?) {
            // Only a BuffSelectedState changes the mark; any other state leaves it as it is.
            if (panelState is GiftPanelState.SelectionState.BuffSelectedState) {
                val focusBuffId = panelState.buffPanel?.id
                val buffId = mBuffPanel.id
                // A missing selected buff counts as no match, so the mark is hidden.
                if (focusBuffId == null || focusBuffId != buffId) {
                    selectedView.setVisibilityGone()
                } else {
                    selectedView.setVisibilityVisible()
                    // The selected card hides its sweep light.
                    sweepLightView.visibility = View.GONE
                }
            }
        }

    }
}
