package app.live.roommanage.admin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R

/**
 * The view ids must exist in garvinia_item_prompt_msg, or findViewById fails when the non-null
 * fields are assigned.
 */
class PromptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val sendTimeView: TextView = itemView.findViewById(R.id.tv_send_time)
    val showingView: TextView = itemView.findViewById(R.id.tv_showing)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
}
