/*
 * Click handler that hands the configured CHARGE_PROTOCOL value and the dialog's context to the
 * room service's action handler. It behaves the same as ProtocolClickListener apart from the
 * PatchProxy number.
 */
package app.recharge.exchange

import android.view.View
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator

/**
 * 协议链接点击监听器
 */
class ProtocolLinkClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30494).isSupported) {
            return
        }
        // The handler is fetched from ServiceLocator on each click, so no reference to the service
        // outlives the call.
        val handler = ServiceLocator.getService(IRoomService::class.java).actionHandler()
        handler.handle(
            panel.getContext(),
            LiveConfigSettingKeys.CHARGE_PROTOCOL.value
        )
    }
}
