/*
 * Lists suggested custom amounts as TipViewHolder rows, and a tap on a row reports its Long price
 * through listener. A null deals list shows no rows.
 */
package live.recharge.deal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import live.recharge.deal.holder.TipViewHolder

/**
 * 自定义充值金额的档位提示列表
 */
class DealAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var deals: List<Long>? = null
    var listener: OnDealSelectedListener? = null

    override fun getItemCount() = deals?.size ?: 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TipViewHolder instances.
        deals?.get(position)
            ?.let {
                (viewHolder as TipViewHolder).bind(it)
                viewHolder.itemView.setOnClickListener(DealItemClickListener(it, this, viewHolder));
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipViewHolder.create(parent)

    interface OnDealSelectedListener {
        // Nothing is reported while listener is null.
        fun onDealSelected(price: Long)
    }
}
