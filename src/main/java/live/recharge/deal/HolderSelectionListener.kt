package live.recharge.deal

import live.recharge.deal.holder.DealViewHolder

/**
 * 档位holder被选中时的回调
 */
interface HolderSelectionListener {
    /**
     * @param viewHolder 被点击的holder
     * @param position 被点击holder的数据position
     */
    fun onHolderSelected(viewHolder: DealViewHolder, position: Int ,on:Boolean)
}
