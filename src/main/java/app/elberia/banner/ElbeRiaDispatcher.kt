/*
 * Listener that logs each incoming sync payload and forwards it to a set of child listeners, which
 * starts with one ElbeRiaBannerHandler.
 */
package app.elberia.banner

import app.elberia.ElbeRiaManager.ElbeRiaListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import sdk.bytesync.ByteSyncType

class ElbeRiaDispatcher : ElbeRiaListener {
    /**
     * A HashSet gives no fixed order, so handlers must not depend on running before or after each
     * other.
     */
    @JvmField
    val handlers: MutableSet<ElbeRiaListener> = HashSet()

    init {
        handlers.add(ElbeRiaBannerHandler())
    }

    override fun onSync(type: ByteSyncType, jsonData: String) {
        if (PatchProxy.proxy(arrayOf(type, jsonData), this, changeQuickRedirect, false, 35230).isSupported) {
            return
        }
        // The info log is skipped when PatchProxy reports the LogUtils call as supported.
        if (!PatchProxy.proxy(arrayOf(type, jsonData), null, LogUtils.changeQuickRedirect, true, 85845).isSupported) {
            LogUtils.info("garvinia_msg", "handle byte sync data: $jsonData, type: $type")
        }
        for (handler in handlers) {
            handler.onSync(type, jsonData)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
