/*
 * Base view holder for one recharge deal. bindDeal stores the deal and its adapter position,
 * subclasses report that position through callback from select, and each subclass defines what
 * select and deselect change.
 */
package live.recharge.deal.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.recharge2.ChargeDeal
import live.recharge.deal.HolderSelectionListener

abstract class DealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var deal: ChargeDeal? = null
    var dealPosition: Int = 0
    var callback: HolderSelectionListener? = null

    open fun bindDeal(chargeDeal: ChargeDeal, position: Int, selectedId: Long) {
        this.deal = chargeDeal
        this.dealPosition = position
    }

    abstract fun select(userSelect: Boolean = false)

    abstract fun deselect()
}
