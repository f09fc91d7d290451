package app.live.broadcast.toolbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DisposableCollector
import com.bytedance.android.livesdk.R

/**
 * Holds the views of one toolbar item. The index and position arguments are accepted but not
 * stored.
 */
class ToolbarItemViewHolder(
    itemView: View,
    val context: Context,
    private val disposer: DisposableCollector,
    index: Int,
    position: Int,
) :
    RecyclerView.ViewHolder(itemView) {
    val nameText = itemView.findViewById<TextView>(R.id.name)
    val redDot = itemView.findViewById<ImageView>(R.id.red_dot)
    /**
     * iconView and iconDescription are var so they can be swapped after binding; the name text and
     * red dot stay fixed.
     */
    var iconView = itemView.findViewById<View>(R.id.icon)
    var iconDescription = itemView.findViewById<TextView>(R.id.icon_description)
}
