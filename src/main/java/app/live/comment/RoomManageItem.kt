/*
 * A click item titled from a string resource. Unless the proxy check handles the click, its
 * listener reports a room-manage tracking event with UserTypeParams(true) and then calls
 * setVolume(6) on the HostControl it was given.
 */
package app.live.comment

import android.view.View
import app.common.util.ScreenUtils2
import app.live.admin.AdminTracker
import app.live.admin.UserTypeParams
import app.live.host.HostControl
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.setting.SimpleClickItem

class RoomManageItem(ability: HostControl) : SimpleClickItem(ScreenUtils2.getString(R.string.garvinia_live_profile_live_room_manage)) {
    init {
        this.clickListener = (RoomManageClickListener(ability))
    }

    class RoomManageClickListener(val ability: HostControl) : View.OnClickListener {
        override fun onClick(v: View?) {
            if(PatchProxy.proxy(arrayOf(v), this,changeQuickRedirect , false, 43901).isSupported) {
                return
            }
            AdminTracker.reportEvent("livesdk_anchor_room_manage_click", UserTypeParams(true))

            // AdminListItem's listener calls the same method with 5.
            ability.setVolume(6)
        }

        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
}
