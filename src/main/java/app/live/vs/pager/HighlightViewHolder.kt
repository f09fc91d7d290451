/*
 * Holds direct references to each child view of a highlight row, found once when the holder is
 * created so binds need no further lookups.
 */
package app.live.vs.pager

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R

/**
 * Every id must exist in the inflated row layout: findViewById returning null makes the non-null
 * property throw during construction.
 */
class HighlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val timeText: TextView = itemView.findViewById(R.id.tv_time)
    val dotView: View = itemView.findViewById(R.id.view_dot)
    val coverImage: ImageView = itemView.findViewById(R.id.iv_highlight_cover)
    val descriptionText: TextView = itemView.findViewById(R.id.tv_description)
    val hotLabel: ImageView = itemView.findViewById(R.id.iv_hot_label)
    val strokeView: View = itemView.findViewById(R.id.view_highlight_stroke)
    val livingAnimation: HSImageView = itemView.findViewById(R.id.iv_living_animation)
    val topLine: View = itemView.findViewById(R.id.line_up)
    val bottomLine: View = itemView.findViewById(R.id.line_bottom)
}
