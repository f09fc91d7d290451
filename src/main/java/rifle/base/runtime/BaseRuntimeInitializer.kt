/*
 * Works as a builder. create() makes an empty instance, and each setter stores one depend and
 * returns the same instance so calls chain. Setters may be called in any order and more than once,
 * and the last value wins. A setter called after init() reaches the holder only when init() runs
 * again.
 */
package rifle.base.runtime

import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend
import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.base.runtime.depend.IHostDepend
import com.bytedance.ies.android.base.runtime.depend.IMonitorDepend
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend
import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend

/**
 * Collects the host's depends and, on init(), hands them to HostContextHolder, where the hybrid
 * runtime reads them. A depend not set stays as the holder has it.
 */
class BaseRuntimeInitializer private constructor() {

    /**
     * Every field starts null, and null here means leave HostContextHolder's value alone, not
     * clear it.
     */
    private var contextDepend: IHostContextDepend? = null
    private var depend: IHostDepend? = null
    private var appLogDepend: IAppLogDepend? = null
    private var monitorDepend: IMonitorDepend? = null
    private var networkDepend: INetworkDepend? = null
    private var permissionDepend: IPermissionDepend? = null
    private var adThirdTrackerDepend: IAdThirdTrackerDepend? = null

    fun setContextDepend(depend: IHostContextDepend) = apply { contextDepend = depend }

    fun setDepend(depend: IHostDepend) = apply { this.depend = depend }

    fun setAppLogDepend(depend: IAppLogDepend) = apply { appLogDepend = depend }

    fun setMonitorDepend(depend: IMonitorDepend) = apply { monitorDepend = depend }

    fun setNetworkDepend(depend: INetworkDepend) = apply { networkDepend = depend }

    fun setPermissionDepend(depend: IPermissionDepend) = apply { permissionDepend = depend }

    fun setAdThirdTrackerDepend(depend: IAdThirdTrackerDepend) = apply { adThirdTrackerDepend = depend }

    /**
     * Each assignment is guarded on its own, so init() works with only some depends set. A second
     * instance's init() overwrites just the depends that instance carries.
     */
    fun init() {
        contextDepend?.let { HostContextHolder.hostContextDepend = it }
        depend?.let { HostContextHolder.hostDepend = it }
        appLogDepend?.let { HostContextHolder.appLogDepend = it }
        monitorDepend?.let { HostContextHolder.monitorDepend = it }
        networkDepend?.let { HostContextHolder.networkDepend = it }
        permissionDepend?.let { HostContextHolder.permissionDepend = it }
        adThirdTrackerDepend?.let { HostContextHolder.adThirdTrackerDepend = it }
    }

    companion object {
        @JvmStatic
        fun create() = BaseRuntimeInitializer()
    }
}
