/*
 * The fields are plain mutable statics, exposed to Java as static getters and setters through
 * @JvmStatic. Nothing here checks that init() has run, so readers must handle null. Any later
 * init() replaces the values it carries.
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
 * The host's depends for the base runtime, as BaseRuntimeInitializer.init() hands them over;
 * each stays null until then.
 */
object HostContextHolder {
    @JvmStatic
    var hostContextDepend: IHostContextDepend? = null

    @JvmStatic
    var hostDepend: IHostDepend? = null

    @JvmStatic
    var appLogDepend: IAppLogDepend? = null

    @JvmStatic
    var monitorDepend: IMonitorDepend? = null

    @JvmStatic
    var networkDepend: INetworkDepend? = null

    @JvmStatic
    var permissionDepend: IPermissionDepend? = null

    @JvmStatic
    var adThirdTrackerDepend: IAdThirdTrackerDepend? = null
}
