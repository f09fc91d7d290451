/*
 * Click handler that opens the recharge protocol. It reads the CHARGE_PROTOCOL setting and passes
 * its value to the room service's action handler with the dialog's context.
 */
package app.recharge.custom

import android.view.View
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator

class ProtocolClickListener(private val owner: RechargeDialog) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30974).isSupported) {
            return
        }
        // The setting is read on every click, so a changed value takes effect without rebuilding
        // the listener.
        ServiceLocator.getService(IRoomService::class.java)
            .actionHandler()
            .handle(owner.context, LiveConfigSettingKeys.CHARGE_PROTOCOL.value)
    }
}
