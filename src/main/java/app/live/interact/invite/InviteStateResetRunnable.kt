/*
 * Ends a row's calling animation by hiding its container and showing the invite button again.
 */
package app.live.interact.invite

import android.view.View

class InviteStateResetRunnable(val holder: TalkFriendAdapter.TalkFriendViewHolder) : Runnable {

    override fun run() {
        holder.animContainer.visibility = View.GONE
        holder.inviteButton.visibility = View.VISIBLE
    }
}
