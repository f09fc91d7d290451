/*
 * Picks the panel-event proxy for a room: a GiftLayerFragment when interactive, otherwise an
 * AudienceProfileController, unless PatchProxy supplies a result first.
 */
package app.live.gift.layer

import garvinia.android.live.base.room.IPanelEventProxy
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 根据 isInterActive 选择对应的实现
 */
object ProfileControllerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun createController(room: Room?, isInterActive: Boolean): IPanelEventProxy {
        // The flag travels as a byte, 1 or 0; the receiver is null and the static flag true
        // because createController is static.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(room, if (isInterActive) 1.toByte() else 0.toByte()),
            null,
            changeQuickRedirect,
            true,
            49650
        )
        if (result.isSupported) {
            return result.result as IPanelEventProxy
        }
        return if (isInterActive) GiftLayerFragment() else AudienceProfileController()
    }
}
