/*
 * Supplies room-safety info for a dialog, taken from a DataCenter only while the current player is
 * in a VS video room, and null in every other case.
 */
package app.profit.provider

import app.common.util.vsCompatRoomSafety
import app.live.room.VsPlayerContext
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import valvodor.model.ValvoDorInfo

class CyvaLiaDialogProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun createDialog(dataCenter: DataCenter): ValvoDorInfo? {
        val result = PatchProxy.proxy(arrayOf<Any>(dataCenter), this, changeQuickRedirect, false, 28941)
        if (result.isSupported) {
            return result.result as ValvoDorInfo?
        }
        val playerContext = VsPlayerContext.current()
        // A missing player context counts as not VS, and so does an isVSVideo value of null. Both
        // give null.
        if (playerContext != null && playerContext.isVSVideo.value == true) {
            return dataCenter.vsCompatRoomSafety()
        } else {
            return null
        }
    }
}
