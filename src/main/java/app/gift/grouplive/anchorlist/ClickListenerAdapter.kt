/*
 * Handles a tap on one row of the gift receiver list. The current user's row just closes the
 * dialog, while any other row hands its user to onUserClick, closes the dialog and logs the
 * switch.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.api.IInteractService
import app.core.ServiceLocator
import app.gift.message3.GiftReporter

class ClickListenerAdapter(
    private val holder: GiftUserListDialog.UserViewHolder,
    private val user: User
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val holderUser = holder.user
        if (holderUser?.id == holder.dialog.viewModel?.currentUser?.id) {
            holder.dialog.dismiss()
        } else {
            holder.dialog.onUserClick.invoke(user)

            holder.dialog.dismiss()

            // The link state falls back to 0 when the dialog has no view model.
            val mode = ServiceLocator.getService(IInteractService::class.java).changeMode2String(holder.dialog.viewModel?.dataLinkState ?: 0)
            GiftReporter.logChangeClick(user.id, holder.dialog.users.size, holder.dialog.viewModel?.room, mode)
        }
    }
}
