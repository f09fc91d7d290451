/*
 * A RecyclerView adapter that shows one row per PkSwitchItem: a title, a subtitle and a button. A
 * tap on the button goes to OnTagClickListener together with the item's type. Rows are inflated
 * from garvinia_item_pk_switch inside PkSwitchViewHolder, and onBindViewHolder fills them by
 * position. Each method first offers the call to PatchProxy and uses the redirect's result when it
 * reports the call as supported. The items list is held by reference, so a caller that changes it
 * must notify the adapter itself.
 */
package app.live.sytato.pk.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter

class PkSwitchAdapter(
    val items: ArrayList<PkSwitchItem>,
    val listener: OnTagClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14050)
        // When redirected, the count comes from the redirect's result instead of items.size.
        return if (result.isSupported) result.result as Int else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast expects a holder made by onCreateViewHolder. A holder of any other type throws
        // ClassCastException here.
        val viewHolder = holder as PkSwitchViewHolder
        if (!PatchProxy.proxy(
                arrayOf<Any?>(viewHolder, i),
                this,
                changeQuickRedirect,
                false,
                14048
            ).isSupported
        ) {
            val e = items[i]
            val switchListener = listener
            // A second, nested check lets a redirect registered on PkSwitchViewHolder take over
            // the binding of just this row.
            if (!PatchProxy.proxy(
                    arrayOf(e, switchListener),
                    viewHolder,
                    PkSwitchViewHolder.changeQuickRedirect,
                    false,
                    14056
                ).isSupported
            ) {
                viewHolder.itemView.findViewById<TextView>(R.id.pk_switch_title).text = e.title
                viewHolder.itemView.findViewById<TextView>(R.id.switch_subtitle).text = e.subTitle
                viewHolder.itemView.findViewById<Button>(R.id.btn_switch).text = e.btnText
                // A new listener replaces the old one on every bind. A recycled row therefore
                // reports the type of its current item, not its previous one.
                viewHolder.itemView.findViewById<Button>(R.id.btn_switch).setOnClickListener(
                    SwitchClickListener(
                        switchListener,
                        e
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // A global adapter hook may supply the holder first.
        val result = PatchProxy.proxy(
            arrayOf(viewGroup, i),
            this,
            AdapterPatchHolder.changeQuickRedirect,
            false,
            135350
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // Next, the adapter's own redirect may supply the holder. Only when neither redirect does
        // is a row inflated.
        val result2 =
            PatchProxy.proxy(arrayOf(viewGroup, i), this, changeQuickRedirect, false, 14049)
        val holder = (if (result2.isSupported) result2.result as PkSwitchViewHolder else {
            val changeQuickRedirect = PkSwitchViewHolder.changeQuickRedirect
            // Inflating with attachToRoot set to false returns an unattached row, which
            // RecyclerView attaches itself.
            PkSwitchViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.garvinia_item_pk_switch, viewGroup, false)
            )
        }).apply {
            try {
                // A new itemView should have no parent, because adding a view that already has one
                // makes the ViewGroup throw. If it does have a parent, a warning naming the holder
                // class, the parent class and the view type is logged and reported.
                if (itemView.parent != null) {
                    StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(this.javaClass.name).append(" parent ")
                        .append(viewGroup.javaClass.name).append(
                            " viewType "
                        ).append(i).toString().apply {
                            Logger.w("findViewHolderCrash", this)
                            ErrorReporter.report(this)
                        }
                } else Logger.w("findViewHolderCrash", "itemView parent is null")
            } catch (e: Exception) {
                // Diagnostics must not block holder creation, so an exception here is only printed
                // and the holder is still returned.
                e.printStackTrace()
            }
        }
        return holder
    }
}
