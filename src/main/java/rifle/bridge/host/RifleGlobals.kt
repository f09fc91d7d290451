package rifle.bridge.host

import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import rifle.bridge.host.share.ActivityLauncher
import rifle.host.Rifle
import rifle.bridge.host.share.ShareParamsProvider
import rifle.bridge.host.share.WebViewInitializer

/**
 * Process-wide mutable hooks; each starts null and stays null until something assigns it
 * (offlineDepend falls back to the one that Rifle.newBuilder() was given).
 */
object RifleGlobals {

    var offlineDepend: IGlobalOfflineDepend? = null
        get() = field ?: Rifle.globalOfflineDepend

    var channel: String? = null

    /**
     * Holds an ActivityLauncher despite the name.
     */
    var callback: ActivityLauncher? = null

    /**
     * Holds a WebViewInitializer despite the name.
     */
    var handler: WebViewInitializer? = null

    var listener: ShareParamsProvider? = null
}
