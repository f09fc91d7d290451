package app.bootstrap

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * Shared flag and callback for AppInitializer; nothing here guards against concurrent access.
 */
object AppStartState {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var initialized: Boolean = false

    /** Run when the start-up is done (only the latest one set before that is kept). */
    @JvmField
    var pendingCallback: (() -> Unit)? = null

    /**
     * Hands AppInitializer to the application, which calls it once the device id is known (at
     * once when it already is).
     */
    @JvmStatic
    fun addDeviceIdListener() {
        AwemeApplication.getInstance().registerDidAvailableListener(AppInitializer)
    }
}
