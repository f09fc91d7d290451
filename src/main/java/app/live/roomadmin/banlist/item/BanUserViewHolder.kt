/*
 * Holds the views of one ban-list row. The constructor looks up the avatar, name, level and
 * fan-group icons, handle button, operation time and operator views once, so binding code can read
 * them as fields without repeated findViewById calls. The init block gives the handle button its
 * two labels and keeps the presenter for row actions.
 */
package app.live.roomadmin.banlist.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.roomadmin.banlist.BanListPresenter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton
import com.bytedance.android.livesdk.widget.VHeadView
import com.meituan.robust.ChangeQuickRedirect

class BanUserViewHolder(itemView: View, presenter: BanListPresenter) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
    val presenter: BanListPresenter

    /**
     * Each lookup runs during construction against itemView. The layout must contain every listed
     * id with a view of the declared type, or the field initializer throws.
     */
    val headView: VHeadView = itemView.findViewById(R.id.iv_user_head)
    val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)
    val levelIconView: HSImageView = itemView.findViewById(R.id.iv_user_level)
    val fanGroupIconView: HSImageView = itemView.findViewById(R.id.iv_user_fan_group_level)
    val handleButton: RoomManageButton = itemView.findViewById(R.id.btn_handle)
    val opTimeView: TextView = itemView.findViewById(R.id.tv_op_time)
    val opUserNameView: TextView = itemView.findViewById(R.id.tv_op_user_name)
    val cyvaLiaLayout: View = itemView.findViewById(R.id.fans_club_icon_layout)
    val cyvaLiaNameView: TextView = itemView.findViewById(R.id.tv_user_fan_club_name)

    init {
        val handleBtnTextBefore = itemView.context.getString(
            R.string.garvinia_live_room_manage_ban_user_handle
        )
        val handleBtnTextAfter = itemView.context.getString(
            R.string.garvinia_live_room_manage_ban_user_re_handle
        )
        // ButtonConfig takes the before-handling label first and the re-handle label second, both
        // read from the row's context.
        handleButton.config = RoomManageButton.ButtonConfig(handleBtnTextBefore, handleBtnTextAfter)
        this.presenter = presenter
    }
}
