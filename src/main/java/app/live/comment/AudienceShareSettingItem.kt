/*
 * Provides a settings switch for audience sharing, starting from a stored preference. Outside a
 * live room, toggling only writes the preference. Inside a room, it sends the new share status
 * with the room id to the server and reverts the switch if that call fails.
 */
package app.live.comment

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ContextUtils
import app.common.util.ResUtil
import app.live.room.LiveRoomViewModel
import app.live.model2.AbTestDialog
import app.prefs.LiveSettingKeys2
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem

public class AudienceShareSettingItem : SwitchItem {

    public constructor() : super(
        ResUtil.getString(R.string.garvinia_live_pre_enable_audience_share),
        checked = LiveSettingKeys2.LIVE_SETTING_AUDIENCE_SHARE_OPEN.value
    )

    override fun setChecked(holder: SettingViewHolder, newChecked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, (if (newChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 43846).isSupported) {
            return
        }
        super.setChecked(holder, newChecked)

        // A null view model, room holder or room value all count as being outside a live room.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        if (room == null) {
            // 不在直播间时只保存本地设置
            LiveSettingKeys2.LIVE_SETTING_AUDIENCE_SHARE_OPEN.setValue(newChecked)
            return
        }

        // If the holder's context does not resolve to a FragmentActivity, no request is sent and
        // the preference stays unchanged, even though the switch has already moved.
        val activity = ContextUtils.getActivity(holder.itemView.context) as? FragmentActivity
        if (activity != null) {
            // Maps the switch to the server code: on sends 1 and off sends 2.
            var shareStatus = if (newChecked) 1 else 2
            var liveStatusCode = 0
            var shareLevel = 0
            var  roomId = room.id
            val onSuccess = AudienceShareCallback(newChecked)
            // On failure the switch goes back to the old value, which the stored preference keeps.
            val onFailure: (Throwable) -> Unit = { applyChecked(this, holder, !newChecked) }
            AbTestDialog.updateRoomInfo2(activity, "", liveStatusCode, shareLevel, shareStatus, roomId, onSuccess, onFailure)
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
