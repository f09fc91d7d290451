/*
 * Turns TitleItem data into title rows: it creates a RootViewHolder from the interact title layout
 * and binds each item by handing its possibly null title to the holder.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.pk.holder.RootViewHolder
import com.bytedance.android.live.renberex.R
import u.a.a.c

class TitleItemDelegate : c<TitleItemDelegate.TitleItem, RootViewHolder>() {
    /**
     * Passing false leaves the inflated view unattached, so the parent only supplies layout
     * params.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RootViewHolder {
        return RootViewHolder(
            inflater.inflate(
                R.layout.garvinia_item_interact_title,
                parent,
                false
            )
        )
    }

    override fun a(holder: RootViewHolder, item: TitleItem) {
        holder.setTitle(item.title)
    }

    data class TitleItem(var title: String? = null)
}
