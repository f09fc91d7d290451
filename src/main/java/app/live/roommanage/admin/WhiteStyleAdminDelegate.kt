/*
 * Styles admin rows for a dark background with white and translucent white text. Unlike the dark
 * style, it takes the button and visit status backgrounds from drawable resources instead of
 * building them in code.
 */
package app.live.roommanage.admin

import app.common.util.ScreenUtils2
import app.live.admin.model.AdminUserInfo
import app.live.admin.prompt.AdminPromptPresenter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton

class WhiteStyleAdminDelegate(presenter: AdminPromptPresenter) : AdminUserItemDelegate(presenter) {

    override fun bindStyle(holder: ManageUserViewHolder, item: AdminUserInfo) {
        holder.nameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_90))

        holder.cyvaLiaNameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white))

        holder.visitStatView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_commonui_white_50))

        holder.contributeStatView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_commonui_white_50))

        // Pairs white button text with the handle background drawable resource.
        holder.handleButton.setStyle(
            RoomManageButton.ButtonStyle(
                ScreenUtils2.getColor3(R.color.garvinia_white),
                ScreenUtils2.getDrawable2(R.drawable.garvinia_live_room_manage_handle_bg)
            )
        )

        // setBackgroundResource replaces whatever background the visit status view had before with
        // the out-of-room background.
        holder.visitStatView.setBackgroundResource(R.drawable.garvinia_live_room_admin_visit_status_out_room_background)
        holder.visitStatView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_commonui_white_50))
    }
}
