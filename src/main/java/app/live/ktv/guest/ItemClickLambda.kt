/*
 * Handles a tap on an invite row, acting by the holder's mode.
 */
package app.live.ktv.guest

import android.view.View
import app.sytato.platform.model.LinkPlayerInfo
import kotlin.jvm.internal.Lambda

class ItemClickLambda(
    private val holder: UserItemViewHolder,
    private val item: LinkPlayerInfo
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        // Mode 0 sets invited before notifying, so repeat taps are ignored.
        if (holder.mode == 0) {
            if (!item.invited) {
                item.invited = true
                holder.listener?.onInvited(item)
            }
            return
        }
        // Other modes report removal only while inviteRemoved is false.
        if (!item.inviteRemoved) {
            holder.listener?.onInviteRemoved(item)
        }
    }
}
