/*
 * Holds the child views of one item in the horizontal color list, looked up once by id when the
 * holder is created. Binding code can then reach the swatch, name, level, selection mark, lock
 * icon and spacing view directly.
 */
package danmaku.rights.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.panel.rights.VSDanmakuColorView

class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val colorView: VSDanmakuColorView = itemView.findViewById(R.id.vs_color_view)
    val colorNameView: TextView = itemView.findViewById(R.id.tv_color_name)
    val levelView: TextView = itemView.findViewById(R.id.tv_level)
    val selectView: ImageView = itemView.findViewById(R.id.select)
    val lockView: ImageView = itemView.findViewById(R.id.iv_color_lock)
    val rightMarginView: View = itemView.findViewById(R.id.color_right_margin_view)
}
