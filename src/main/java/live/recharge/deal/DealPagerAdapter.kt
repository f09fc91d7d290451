/*
 * Splits the charge deals across ViewPager pages, each a three-column grid backed by its own
 * DealListAdapter. Callers set deals, roomId and pageCount before the pager builds pages. Every
 * page adapter shares mSelectedListener and uses this object as its SelectedHolderTracker, so one
 * selected holder is kept across all pages.
 */
package live.recharge.deal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.live.recharge2.ChargeDeal
import com.bytedance.android.live.recharge.R
import live.recharge.deal.holder.DealViewHolder
import kotlin.math.min

/**
 * 充值的ViewPager适配器
 * ViewPager上展示的是一个RecyclerView，这个RecyclerView中展示的内容是对应的页面下面的导致充值档位数据。在它的没一页里面也有对应的属于当前页面的充值档位的回调，这个回调返回被选中的档位
 */
class DealPagerAdapter(
    private val mSelectedListener: DealSelectionCallback,
) : PagerAdapter(), SelectedHolderTracker {
    /**
     * Set by the caller; getCount returns it as is, and it is not derived from deals.
     */
    var pageCount = 0
    var deals: List<ChargeDeal>? = null
    var roomId = 0L

    private var selectedHolder: DealViewHolder? = null
    override fun getSelectedHolder(): DealViewHolder? {
        return selectedHolder
    }

    override fun setSelectedHolder(holder: DealViewHolder?) {
        selectedHolder = holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = pageCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.garvinia_dialog_recharge_recycler_view, container, false) as RecyclerView

        view.apply {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = GridLayoutManager(container.context, 3)

            // The adapter reads roomId and deals now, so later changes reach only pages built
            // afterwards.
            val adapter = DealListAdapter(getCurrentRoomDeals(position), roomId)
            adapter.listener = mSelectedListener
            adapter.selectedHolder = this@DealPagerAdapter
            this.adapter = adapter
            tag = position
        }
        container.addView(view)
        return view
    }

    /**
     * A null deals list gives an empty page. With nine or fewer deals, every page gets the whole
     * list. Otherwise page n gets items n*6 up to (n+1)*6, so with 14 deals page 2 holds items 12
     * and 13.
     */
    private fun getCurrentRoomDeals(position: Int): List<ChargeDeal> {
        val deals = this.deals ?: return ArrayList()
        val size = deals.size
        val from = position * PAGE_SIZE
        val to = min(size, (position + 1) * PAGE_SIZE)
        // 不超过9个档位时全部放在同一页
        return if (size <= 9)
            deals
        else
            deals.subList(from, to)
    }

    override fun isViewFromObject(view: View, o: Any) = view == o

    companion object {
        private const val PAGE_SIZE = 6
    }
}
