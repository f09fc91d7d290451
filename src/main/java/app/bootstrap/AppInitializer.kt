package app.bootstrap

import app.hybrid.host.depend.AdThirdTrackerDepend
import app.hybrid.host.depend.AppDepend
import app.hybrid.host.depend.AppLogDepend
import app.hybrid.host.depend.ContextDepend
import app.hybrid.host.depend.GlobalOfflineDepend
import app.hybrid.host.depend.MonitorDepend
import app.hybrid.host.depend.NetworkDepend
import app.hybrid.host.depend.PermissionDepend
import app.hybrid.host.depend.RifleDepend
import com.ss.android.ugc.aweme.app.AwemeApplication
import rifle.base.runtime.BaseRuntimeInitializer
import rifle.host.Rifle

/**
 * 只初始化一次 base runtime 与 Rifle，之后回调 pendingCallback。
 */
object AppInitializer : AwemeApplication.DidAvailableListener {

    /**
     * On later calls, skip the setup and only fire pendingCallback again, so the listener is notified on
     * every call while setup runs only once.
     */
    override fun onDidAvailable(path: String?, url: String?) {
        if (AppStartState.initialized) {
            AppStartState.pendingCallback?.invoke()
            return
        }

        // base runtime
        BaseRuntimeInitializer.create()
            .setContextDepend(ContextDepend())
            .setDepend(AppDepend())
            .setAppLogDepend(AppLogDepend())
            .setMonitorDepend(MonitorDepend())
            .setNetworkDepend(NetworkDepend())
            .setPermissionDepend(PermissionDepend())
            .setAdThirdTrackerDepend(AdThirdTrackerDepend())
            .init()

        // rifle
        Rifle.newBuilder()
            .setGlobalOfflineDepend(GlobalOfflineDepend())
            .setBundleDepend(RifleDepend())
            .init()

        // Set the flag only after both inits return; if one throws, the next call retries the
        // whole setup.
        AppStartState.initialized = true
        AppStartState.pendingCallback?.invoke()
    }
}
