/*
 * Shows one page of charge deals and decides what a holder selection means. Custom deals and
 * normal deals get different holder classes, and a gamification setting also affects the choice.
 * Each bound holder gets this adapter as its callback and a click listener that calls its
 * select(). onHolderSelected then uses the SelectedHolderTracker to deselect the previous holder
 * and notify listener.
 */
package live.recharge.deal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.recharge2.ChargeDeal
import app.live.recharge2.CustomDeal
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.recharge.deal.holder.DealViewHolder
import live.recharge.deal.holder.DiamondDealHolder
import live.recharge.deal.holder.GameDescDealHolder
import live.recharge.deal.holder.GameIconDealHolder
import live.recharge.deal.holder.OriginalPriceDealHolder

/**
 * 充值的档位列表
 */
class DealListAdapter(private val mDeals: List<ChargeDeal>, private val roomId: Long) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), HolderSelectionListener {


    /**
     * Gets the chosen deal, or onCustomDealChosen when the tapped deal is a CustomDeal.
     */
    var listener: DealSelectionCallback? = null
    /**
     * DealPagerAdapter sets itself here for every page, so a selection on one page deselects the
     * holder picked on another.
     */
    var selectedHolder: SelectedHolderTracker? = null

    override fun getItemViewType(position: Int): Int {
        return if (mDeals[position] is CustomDeal) {
            TYPE_CUSTOM
        } else {
            TYPE_NORMAL
        }
    }

    override fun getItemCount() = mDeals.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val deal = mDeals[position]
        (viewHolder as DealViewHolder).apply {
            this.callback = this@DealListAdapter
            this.bindDeal(deal, position, roomId)
            this.itemView.setOnClickListener(DealHolderClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val result: DealViewHolder
        // Only a setting value of exactly 1 switches to the gamification holders; null or any
        // other value keeps the plain holders.
        val gamificationValue: Int? = LiveSettingKeys.LIVE_PAYMENT_DIAMOND_GAMIFICATION.value
        val isGamification = gamificationValue == 1

        result = if (type == TYPE_CUSTOM) {
            if (isGamification) {
                return GameIconDealHolder.create(parent)
            } else {
                DiamondDealHolder.create(parent)
            }
        } else {
            if (isGamification) {
                return GameDescDealHolder.create(parent)
            } else {
                OriginalPriceDealHolder.create(parent)
            }
        }

        return result

    }

    override fun onHolderSelected(viewHolder: DealViewHolder, position: Int, on: Boolean) {
        // Tapping the holder that is already selected does nothing, not even a callback.
        if (selectedHolder?.getSelectedHolder() == viewHolder) {
            return
        }
        // A custom deal is never tracked as selected, so the previously selected holder keeps its
        // state.
        if (getItemViewType(position) == TYPE_CUSTOM) {
            listener?.onCustomDealChosen()
            return
        }
        selectedHolder?.getSelectedHolder()?.deselect()
        selectedHolder?.setSelectedHolder(viewHolder)
        listener?.onDealChosen(mDeals[position], on)
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_CUSTOM = 1
    }
}
