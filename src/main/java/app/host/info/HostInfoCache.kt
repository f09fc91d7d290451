/*
 * Builds and caches a JSON object describing the host app and device. The info service comes from
 * BdpManager through InfoServiceProvider, and is fetched only the first time infoService is read.
 * getDeviceInfo fills the object on its first call and stores it in cachedInfo, so later calls
 * skip the lookups. Each member first passes the call to PatchProxy, and if a registered patch
 * reports isSupported, the patch's result is returned instead of running the body.
 */
package app.host.info

import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

internal object HostInfoCache {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var cachedInfo: JSONObject? = null

    @JvmField
    val infoServiceLazy: Lazy<BdpInfoService> = lazy(InfoServiceProvider)

    val infoService: BdpInfoService
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 117777)
            if (result.isSupported) {
                return result.result as BdpInfoService
            }
            return infoServiceLazy.value
        }

    /**
     * Returns the same mutable instance on each call after the first, so a caller that edits it
     * changes what every later caller sees.
     */
    fun getDeviceInfo(): JSONObject {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 117775)
        if (result.isSupported) {
            return result.result as JSONObject
        }
        var info = cachedInfo
        if (info == null) {
            info = JSONObject()
            // Each hostInfo read goes back through the infoService getter and its patch check.
            info.put("deviceId", infoService.hostInfo.deviceId)
            info.put("aid", infoService.hostInfo.appId)
            info.put("appName", infoService.hostInfo.appName)
            info.put("appVersion", infoService.hostInfo.versionName)
            info.put("deviceModel", DevicesUtil.getModel())
            info.put("osVersion", DevicesUtil.getSystem())
            cachedInfo = info
        }
        return info
    }

    object InfoServiceProvider : () -> BdpInfoService {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): BdpInfoService {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 117774)
            if (result.isSupported) {
                return result.result as BdpInfoService
            }
            return BdpManager.getInst().getService(BdpInfoService::class.java)
        }
    }
}
