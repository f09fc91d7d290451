/*
 * Forwards a tap on a deal row to that row's holder by calling its select().
 */
package live.recharge.deal

import android.view.View
import live.recharge.deal.holder.DealViewHolder

class DealHolderClickListener(private val holder: DealViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.select()
    }
}
