/*
 * Holds the views of one group-user row in a RecyclerView list and fills them from a GroupUser.
 * bind first asks PatchProxy whether a patch handles the call, returning early if so; otherwise it
 * copies the text and avatar into the views and links the avatar to the user's own room when one
 * is listed.
 */
package ktv.group.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ktv.model.GroupUser
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.LiveOnlineAvatarView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GroupUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once per holder; the layout must contain these ids, or assigning null to the
     * non-null property throws at construction.
     */
    val avatarView :  LiveOnlineAvatarView = itemView.findViewById(R.id.ktv_group_user_avatar)
    val nameView : TextView = itemView.findViewById(R.id.ktv_group_user_name)
    val descriptionView : TextView = itemView.findViewById(R.id.ktv_group_user_descrip)

    companion object{
        // Shared by every holder and passed to PatchProxy on each bind call.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bind(user: GroupUser) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 74793).isSupported) {
            return
        }

        // A null field is skipped, so that view keeps whatever it showed before this bind.
        user.nickname?.let { nameView.text = it }
        user.text?.let { descriptionView.text = it }
        user.avatarThumb?.let { avatarView.setAvatar(it) }
        val roomIds = user.ownRoom?.room_ids_str
        // Only the first room id is used. With none, the avatar's click listener is removed, so a
        // tap neither reports nor opens the room of an earlier bind.
        if (roomIds != null && roomIds.size != 0) {
            val ownRoomId = roomIds[0]
            avatarView.setRoomId(ownRoomId)
            // The callback captures this bind's ownRoomId, so a tap reports the room that was
            // bound.
            avatarView.onClickAvatarCb = {
                KtvLogger.instance.reportLiveEvent(
                    "18\nlivesdk_live_play",
                    mapOf(
                        "enter_from_merge" to "chat",
                        "enter_method" to "ktv_fiend_live_link",
                        "room_id" to ownRoomId
                    )
                )

            }
        } else {
            avatarView.avatarView.setOnClickListener(null)
        }
    }
}
