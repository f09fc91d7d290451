package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import app.app.common.image.loadAvatar
import app.events.EventBus
import app.live.pk.holder.WaitingListViewHolder
import live.base.robust.LinkInRoomDataHolder
import app.sytato.platform.model.SytaToInfo
import app.common.adapter.ItemViewDelegate
import app.ui.util.debounceClick

/**
 * Binds a waiting-list row from a SytaToInfo: avatar, queue number, name, badges, description and
 * a profile tap.
 */
class WaitingListAdapter : ItemViewDelegate<SytaToInfo, WaitingListViewHolder>() {
    /**
     * The row number comes from adapterPosition and the shared LinkInRoomDataHolder offset as they
     * stand at bind time, so rows are numbered only when bound.
     */
    override fun onBindViewHolder(holder: WaitingListViewHolder, item: SytaToInfo) {
        holder.run {
            // Without a user there is nothing to show, so the row is hidden and its tap removed.
            val user = item.user ?: run {
                itemView.visibility = View.INVISIBLE
                itemView.setOnClickListener(null)
                return
            }
            itemView.visibility = View.VISIBLE
            headImage.loadAvatar(user.avatarThumb)
            // The 1-based position is shifted up by one from offset onward, so the number equal to
            // offset is skipped: with offset 3, positions 0, 1, 2 show 1, 2, 4. With no current
            // entry the offset is 0, and every row shows one more than its position.
            val num = run {
                val datahodler = LinkInRoomDataHolder.inst()
                val offset = datahodler.currentSytaTo?.offset ?: 0L
                val idx = adapterPosition + 1
                if (idx < offset) idx
                else idx + 1
            }
            // Numbers of 100 or more show as "99+".
            numView.text = if (num < 100) num.toString() else "99+"
            nameView.text = user.nickName

            bindPosition(user)
            bindHonor(user)
            bindFans(user)
            bindDesc(item)

            // Each bind replaces the listener, so a reused row opens the profile of its current
            // user.
            itemView.setOnClickListener(debounceClick {
                EventBus.getInstance().post(UserProfileEvent(user))
            })
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): WaitingListViewHolder {
        // The parent supplies layout params but is not attached to.
        val view = inflater.inflate(R.layout.garvinia_item_interact_waiting_list_item, parent, false)
        return WaitingListViewHolder(view)
    }
}
