/*
 * A RecyclerView adapter that shows ChargeDeal items as ChargeDealViewHolder rows. While binding,
 * it sets itself as each holder's selection listener. When a holder reports selection, the adapter
 * deselects the holder it last remembered, remembers the new one and passes the matching deal to
 * the DealSelectionCallback. The items list and selectedItemId are filled from outside;
 * selectedItemId is passed to every bindDeal call.
 */
package app.recharge.exchange2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.live.recharge2.ChargeDeal
import app.monitor.ErrorReporter
import com.bytedance.android.live.recharge.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.recharge.deal.DealSelectionCallback
import live.recharge.deal.HolderSelectionListener
import live.recharge.deal.holder.DealViewHolder
import recharge.diamond.ChargeDealViewHolder

class ExchangeAdapter(val mDealSelectedListener: DealSelectionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HolderSelectionListener {
    /**
     * Passed unchanged into every bindDeal call; it starts at 0 until set from outside.
     */
    var selectedItemId: Long = 0L
    /**
     * The one holder that gets deselected when another is chosen or when clearSelection runs.
     */
    var selectedHolder: DealViewHolder? = null
    /**
     * Indexed by adapter position in both binding and selection, so positions must stay within its
     * size.
     */
    val items = mutableListOf<ChargeDeal>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Two hooks are tried in turn: first the shared AdapterPatchHolder redirect, then this
        // class's own. The item layout is inflated only if neither handles the call.
        val hookResult = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(viewType)), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 30579)
            if (result.isSupported) {
                holder = result.result as ChargeDealViewHolder
            } else {
                val changeQuickRedirect = ChargeDealViewHolder.changeQuickRedirect
                // attachToRoot is false, so the RecyclerView attaches the view itself.
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.garvinia_layout_item_cash_exchange, viewGroup, false)
                holder = ChargeDealViewHolder(view)
            }
            // Reports holders whose item view is already attached to a parent
            try {
                // The parent check runs for holders from the second hook and from inflation, but
                // not from the first hook. It only logs and reports, and the holder is returned
                // either way.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(viewGroup.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                // Any failure while building the report is swallowed, so the holder is still
                // returned.
                e.printStackTrace()
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30576)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // The count is the list size, so an empty list shows no rows.
            this.items.size
        }
    }

    override fun onHolderSelected(viewHolder: DealViewHolder, position: Int, selected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, position, (if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 30578).isSupported) {
            return
        }
        // The previous holder is deselected whatever the selected flag is, even when it is the
        // same holder that just reported.
        this.selectedHolder?.deselect()
        this.selectedHolder = viewHolder
        // A position outside items throws here.
        this.mDealSelectedListener.onDealChosen(this.items[position], selected)
    }

    /**
     * Forgets the remembered holder after deselecting it; selectedItemId is left as it was, so
     * later binds still receive the old id.
     */
    fun clearSelection() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30575).isSupported) {
            return
        } else {
            this.selectedHolder?.deselect()
            this.selectedHolder = null
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, Integer.valueOf(position)), this, changeQuickRedirect, false, 30574).isSupported) {
            return
        } else {
            (viewHolder as ChargeDealViewHolder).callback = this
            // The cast above throws if a holder of any other type is bound.
            viewHolder.bindDeal(this.items[position], position, this.selectedItemId)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
