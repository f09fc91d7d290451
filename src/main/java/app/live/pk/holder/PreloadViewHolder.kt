package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.interact.pk.adapter.FilterLoadDelegate
import com.bytedance.android.live.renberex.R

/**
 * Holds the progress icon of a preload row.
 */
class PreloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progressIcon = itemView.findViewById<View>(R.id.preload_progress_icon_normal)

    /** Shows the progress icon while the item's visible flag is set. */
    fun loadStatus(item: FilterLoadDelegate.FilterLoadItem) {
        progressIcon.visibility = if (item.visible) View.VISIBLE else View.GONE
    }
}
