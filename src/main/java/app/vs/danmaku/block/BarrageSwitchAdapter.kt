/*
 * Feeds a RecyclerView of barrage switch rows from a SwitchItem list. It inflates one row layout
 * per holder and hands each holder the adapter's DataCenter. Data comes in through addData, and
 * binding passes the item at each position to BarrageSwitchViewHolder.bindSwitchItem. Each
 * override first asks PatchProxy whether a redirect handles the call; if so, it returns that
 * result and skips the body. onCreateViewHolder also logs every holder it creates and reports any
 * whose item view already has a parent.
 */
package app.vs.danmaku.block

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util3.AdapterPatchHolder
import app.error.ErrorReporter

class BarrageSwitchAdapter(
    val context: Context,
    var dataCenter: DataCenter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, so code that edits it directly must notify the adapter itself. addData
     * only appends and never clears, so calling it twice with the same list shows each row twice.
     */
    val items = mutableListOf<SwitchItem>()

    fun addData(data: List<SwitchItem>) {
        items.addAll(data)
        // Full refresh rather than a range insert, so every visible row is rebound, and each
        // rebind adds fresh subscriptions in bindSwitchItem.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val result =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50872)
        if (result.isSupported) {
            return result.result as Int
        }

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder is a BarrageSwitchViewHolder, which is what the
        // non-redirected path of onCreateViewHolder builds.
        val itemHolder = holder as BarrageSwitchViewHolder
        if (!PatchProxy.proxy(arrayOf<Any?>(itemHolder, position), this, changeQuickRedirect, false, 50873)
                .isSupported
        ) {
            val itemData = items[position]
            itemHolder.bindSwitchItem(itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Two redirects are tried in turn. The shared one on AdapterPatchHolder comes first, and
        // its result is returned without the parent check below. This class's own comes second,
        // and its result must be a BarrageSwitchViewHolder.
        val result1 = PatchProxy.proxy(
            arrayOf<Any?>(
                parent, viewType
            ), this, AdapterPatchHolder.changeQuickRedirect, false, 135350
        )
        if (result1.isSupported) {
            return result1.result as RecyclerView.ViewHolder
        }
        val result = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            50871
        )
        val holder: RecyclerView.ViewHolder =
            if (result.isSupported) {
                result.result as BarrageSwitchViewHolder
            } else {
                // attachToRoot is false because RecyclerView attaches the row itself, so the
                // inflated view should come back with no parent, which the check below verifies.
                val view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.garvinia_layout_vs_barrage_setting_switch_item,
                        parent,
                        false
                    )
                BarrageSwitchViewHolder(
                    view,
                    dataCenter
                )
            }
        // Reports holders whose item view is already attached to a parent.
        try {
            // Any exception while building or reporting the message is printed and swallowed, so
            // holder creation still returns the holder.
            if (holder.itemView.parent != null) {
                val msg = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name)
                    .append(" parent ").append(parent.javaClass.name)
                    .append(" viewType ").append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                // This branch logs under the same tag for every normally created holder, so the
                // tag fires once per created row.
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    companion object {
        /**
         * Redirect consulted by this class's own PatchProxy calls; it stays null unless set from
         * outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
