/*
 * Forwards a click to one of RoomManageView's retry loaders: a clickType of 1 reloads the admin
 * list, and any other value reloads the kick-out list.
 */
package app.room.manage

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomManageClickListener(
    val owner: RoomManageView,
    val clickType: Int
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 84479).isSupported) return
        if (1 == clickType) {
            RoomManageView.retryLoadAdmins(owner)
        } else {
            RoomManageView.retryLoadKickOut(owner)
        }
    }
}
