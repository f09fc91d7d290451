/*
 * A settings switch that turns comments on or off for the live room. The initial state comes from
 * the stored preference. With a current room present, construction may show a bubble on the
 * comment toolbar button. Toggling with no room only writes the preference. Toggling with a room
 * sends a room-info update, and only its success callback stores the value and re-checks the
 * bubble.
 */
package app.live.comment

import androidx.fragment.app.FragmentActivity
import app.live.model2.AbTestDialog
import app.common.util.ContextUtils
import app.common.util.ResUtil
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.model.state.IconBubbleCommand
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import kotlin.jvm.internal.Lambda

class CommentSwitchItem() : SwitchItem(ResUtil.getString(R.string.garvinia_live_pre_enable_comment), checked = LiveSettingKeys2.LIVE_SETTING_COMMENT_OPEN.value) {
    init {
        // The init block runs once at construction, so the bubble check uses the stored preference
        // and not a user action.
        val room = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value
        if (room != null) {
            showCommentTip(room, checked)
        }
    }

    object CommentErrorIgnorer : Lambda<Unit>(1), Function1<Throwable, Unit> {
        override fun invoke(th: Throwable) {
            // Failures are ignored.
        }

    }

    override fun setChecked(holder: SettingViewHolder, res: Boolean) {
        super.setChecked(holder, res)
        val room = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value
        // With no current room, the value is stored locally right away, with no server call and no
        // bubble check.
        if (room == null) {
            LiveSettingKeys2.LIVE_SETTING_COMMENT_OPEN.setValue(res)
            return
        }
        val context = holder.itemView.context
        val activity = ContextUtils.getActivity(context)
        val fragmentActivity = activity as? FragmentActivity
        // If the view's context does not resolve to a FragmentActivity, no update is sent and the
        // preference is not written.
        if (fragmentActivity != null) {
            // 1 turns comments on, 2 turns them off
            val status = if (res) 1 else 2
            val room2 = room
            // The preference is written only after the server call succeeds; on failure the switch
            // returns to its previous visual state and the stored value stays old.
            AbTestDialog.updateRoomInfo2(fragmentActivity, "", 0, status, 0, room.id, {
                LiveSettingKeys2.LIVE_SETTING_COMMENT_OPEN.setValue(res)
                showCommentTip(room2, res)
            }, { _: Throwable -> applyChecked(this, holder, !res) })
        }
    }

    /**
     * The bubble appears only when comments are off, the media room is visible, and the review
     * status is at least 5. For example, with the switch off, the room visible and status 5, the
     * bubble shows; with status 4 it does not. A missing status counts as 0.
     */
    private fun showCommentTip(room: Room, enabled: Boolean) {
        val reviewStatus = LiveRoomViewModel.getOrCreate()?.getMediaReviewStatus()?.value ?: 0
        if (!enabled && isMediaRoomVisible(room) && reviewStatus >= 5) {
            ToolbarManager2.getInstance().showBubble(ToolbarButton.COMMENT, IconBubbleCommand.create(""))
        }
    }

    private fun isMediaRoomVisible(room: Room): Boolean {
        // The view model is looked up by the room's id, and a missing one counts as not visible.
        val roomViewModel = LiveRoomViewModel.getOrCreate(null, room.id)
        return roomViewModel?.isMediaRoomVisible ?: false
    }
}
