package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R

/**
 * Holds the progress icon of a preload row.
 */
class PreloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progressIcon = itemView.findViewById<View>(R.id.preload_progress_icon_normal)
}
