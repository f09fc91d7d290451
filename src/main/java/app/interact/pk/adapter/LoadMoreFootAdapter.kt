/*
 * Adapter delegate for the list footer: it inflates the common apply-list foot layout into a
 * FootViewHolder and passes the Int carried by each IntHolder item to the holder as its load
 * status.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import app.live.pk.holder.FootViewHolder
import app.common.adapter.ItemViewDelegate

class LoadMoreFootAdapter : ItemViewDelegate<IntHolder, FootViewHolder>() {
    override fun onBindViewHolder(holder: FootViewHolder, item: IntHolder) {
        holder.bindData(item.value)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FootViewHolder {
        val view =
            inflater.inflate(R.layout.garvinia_item_common_apply_list_foot, parent, false)
        return FootViewHolder(view)
    }

}
