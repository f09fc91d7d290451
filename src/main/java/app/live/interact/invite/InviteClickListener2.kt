/*
 * Click listener for a friend row's invite button; each click hands its bound LinkPlayerInfo to
 * the adapter's onInvite lambda.
 */
package app.live.interact.invite

import android.view.View
import app.sytato.platform.model.LinkPlayerInfo

class InviteClickListener2(private val adapter: TalkFriendAdapter, private val item: LinkPlayerInfo,
                           holder: TalkFriendAdapter.TalkFriendViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.onInvite(item)
    }
}
