/*
 * Holds one role row's views, each looked up once by id: the avatar, the status icon, the name and
 * a right-margin spacer whose width CharacterAdapter sets by position.
 */
package app.vs.danmaku.character

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R

class CharacterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val mHeadView: HSImageView = itemView.findViewById(R.id.head)
  val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
  val mCharacterName: TextView = itemView.findViewById(R.id.character_name)
  val mRightMarginViewStub: View = itemView.findViewById(R.id.character_right_margin_view)
}
