/*
 * Forwards a row click to the holder's callback with this user's id, push status, nickname and
 * avatar, sending a missing id as 0 and a missing status as 2.
 */
package app.live.notifysetting.adapter

import android.view.View
import live.notification.model.LiveUser

class AnchorClickListener(val holder: AnchorDelegate.AnchorViewHolder, val item: LiveUser) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback is read when the click happens, so if it is still null the click does
        // nothing.
        holder.clickListener?.onSettingClick(
            item.userId ?: 0L,
            item.followInfo?.pushStatus ?: 2L,
            item.nickname, item.avatarThumb
        )
    }
}
