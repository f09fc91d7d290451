/*
 * Shows a FilterGroup as a full-width FilterBar row with 12dp top and 18dp bottom padding. c
 * builds the bar in code rather than inflating a layout, and a hands each FilterGroup to the bar
 * through FilterViewHolder.bind.
 */
package live.ktv.artist.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.artist.model.FilterGroup
import app.filter.view.FilterBar
import u.a.a.c

class FilterDelegate : c<FilterGroup, FilterDelegate.FilterViewHolder>() {

    var onFilterClick: ((FilterGroup) -> Unit)? = null

    override fun a(holder: FilterViewHolder, structWrapper: FilterGroup) {
        holder.bind(structWrapper)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): FilterViewHolder {
        val context = parent.context
        val itemView = FilterBar(context)
        val lp = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemView.setPadding(0, ResUtil.dpToPxInt(12f), 0, ResUtil.dpToPxInt(18f))
        itemView.layoutParams = lp
        // The callback's current value is handed over once, when the row is made, so it has to be
        // assigned before rows are created; reassigning it later doesn't change bars that already
        // exist.
        itemView.setFilterClickListener(onFilterClick)
        return FilterViewHolder(itemView)
    }

    class FilterViewHolder(filterItemView: FilterBar) : RecyclerView.ViewHolder(filterItemView) {
        private val filterView: FilterBar = filterItemView

        fun bind(structWrapper: FilterGroup) {
            filterView.setFilters(structWrapper)
        }
    }

}
