/*
 * Click handler that passes the bound result's user id to the host holder's selectedUser.
 */
package app.live.pk.holder

import android.view.View
import app.live.model3.BattleResult2

class UserProfileClickListener(
    val host: ListenerViewHolder,
    val item: BattleResult2
) : View.OnClickListener {
    override fun onClick(v: View) {
        host.selectedUser(item.userInfo.user.userId)
    }
}
