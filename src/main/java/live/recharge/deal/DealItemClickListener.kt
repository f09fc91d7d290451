/*
 * On tap, passes this row's fixed price to the adapter's listener, if one is set.
 */
package live.recharge.deal

import android.view.View
import live.recharge.deal.holder.TipViewHolder

class DealItemClickListener(private val price: Long, private val adapter: DealAdapter, holder: TipViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onDealSelected(price)
    }
}
