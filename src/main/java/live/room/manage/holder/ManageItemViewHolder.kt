/*
 * Holds one ban list row's views, each looked up by id once when the holder is built, along with
 * the BanListPresenter the caller passes in, and gives the handle button its two labels.
 */
package live.room.manage.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton
import com.bytedance.android.livesdk.widget.VHeadView
import live.roommanage.ban.BanListPresenter

class ManageItemViewHolder(itemView: View, val presenter: BanListPresenter) : RecyclerView.ViewHolder(itemView) {
    /**
     * Property initializers run before init, so handleButton is set when init uses it; a missing
     * id throws, since null cannot go into these non-null types.
     */
    val headView: VHeadView = itemView.findViewById(R.id.iv_user_head)
    val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    val levelView: HSImageView = itemView.findViewById(R.id.iv_user_level)
    val fanGroupLevelView: HSImageView = itemView.findViewById(R.id.iv_user_fan_group_level)
    val handleButton: RoomManageButton = itemView.findViewById(R.id.btn_handle)
    val opTimeView: TextView = itemView.findViewById(R.id.tv_op_time)
    val opUserNameView: TextView = itemView.findViewById(R.id.tv_op_user_name)
    val cyvaLiaIconLayout: View = itemView.findViewById(R.id.fans_club_icon_layout)
    val cyvaLiaNameView: TextView = itemView.findViewById(R.id.tv_user_fan_club_name)

    init {
        val handleText = itemView.context.getString(R.string.garvinia_live_room_manage_ban_talk_handle)
        val reHandleText = itemView.context.getString(R.string.garvinia_live_room_manage_ban_talk_re_handle)
        // Handle and re-handle texts form the button's config; which one shows is left to
        // RoomManageButton.
        handleButton.config = RoomManageButton.ButtonConfig(handleText, reHandleText)
    }
}
