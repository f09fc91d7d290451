/*
 * Styles admin rows with dark text on a light background. The text colors come from resources,
 * while the handle button and visit status backgrounds are GradientDrawables built in code.
 */
package app.live.roommanage.admin

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.common.util.ScreenUtils2
import app.live.admin.model.AdminUserInfo
import app.live.admin.prompt.AdminPromptPresenter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton

class DarkStyleAdminDelegate(presenter: AdminPromptPresenter) : AdminUserItemDelegate(presenter) {

    override fun bindStyle(holder: ManageUserViewHolder, item: AdminUserInfo) {
        holder.nameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_C0_161823))
        holder.cyvaLiaNameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_80_161823))
        holder.contributeStatView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_80_161823))

        // The button style pairs a text color with a new background drawable created for this bind
        // call.
        holder.handleButton.setStyle(
            RoomManageButton.ButtonStyle(
                ScreenUtils2.getColor3(R.color.garvinia_color_161823),
                createHandleButtonBackground()
            )
        )

        // A new drawable is created per bind, so rows never share one mutable GradientDrawable
        // instance.
        holder.visitStatView.background = createVisitStatusBackground()
        holder.visitStatView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_161823))
    }

    private fun createVisitStatusBackground(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // GradientDrawable limits a corner radius to half the shorter side, so 1000 dp always
        // produces fully rounded pill ends.
        cornerRadius = ScreenUtils2.dpToPx(1000f)
        // toInt truncates the stroke width. For example, 0.5 dp at density 3 is 1.5 px and becomes
        // 1 px.
        setStroke(ScreenUtils2.dpToPx(0.5f).toInt(), Color.parseColor("#161823"))
    }

    private fun createHandleButtonBackground(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = ScreenUtils2.dpToPx(1000f)
        // Same shape as the visit status background, but the stroke color carries a 0x80 alpha in
        // AARRGGBB form, so it is drawn half transparent.
        setStroke(ScreenUtils2.dpToPx(0.5f).toInt(), Color.parseColor("#80161823"))
    }
}
