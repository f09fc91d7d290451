/*
 * Holds the one selected deal holder so that a newly selected holder can deselect it.
 */
package live.recharge.deal

import live.recharge.deal.holder.DealViewHolder

/**
 * 这个类用来追踪被选中的holder，这个追踪可以用来取消其他holder的被选中状态
 */
interface SelectedHolderTracker {
    fun getSelectedHolder(): DealViewHolder?
    fun setSelectedHolder(holder: DealViewHolder?)
}
