/*
 * Base adapter for list rows that show an item's tip text. c inflates the layout named by
 * getLayoutId into a TipViewHolder, and a writes the item's tip into the TextView with id tip, or
 * clears it. Both first consult PatchProxy.proxy and return early when it reports isSupported.
 */
package app.ktv.groupdialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import u.a.a.c

/**
 * M is bounded by TipItem, so a can read tip from every bound item.
 */
abstract class TipAdapter<M : TipItem, V : RecyclerView.ViewHolder> :
    c<M, RecyclerView.ViewHolder>() {

    abstract fun getLayoutId(): Int

    override fun a(holder: RecyclerView.ViewHolder, item: M) {
        if (PatchProxy.proxy(
                arrayOf(holder, item),
                this,
                changeQuickRedirect,
                false,
                74497
            ).isSupported
        ) {
            return
        }
        // An empty tip clears the TextView, so a recycled row does not keep the previous row's
        // text.
        val tipText = if (!TextUtils.isEmpty(item.tip)) item.tip else null
        if (tipText != null) {
            // The lookup allows for a layout without a tip view, in which case the row is bound
            // with no text set.
            val tipTextView = holder.itemView.findViewById<TextView>(R.id.`tip`)
            if (tipTextView != null) {
                tipTextView.text = tipText
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.`tip`)?.text = null
        }
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            74498
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }

        val itemView = inflater.inflate(getLayoutId(), parent, false)
        // The inflated view is passed both as view and as the holder's root, so view and itemView
        // are the same view.
        return TipViewHolder(itemView, itemView)
    }

    class TipViewHolder(val view: View, rootView: View) : RecyclerView.ViewHolder(rootView)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
