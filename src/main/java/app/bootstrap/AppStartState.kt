package app.bootstrap

import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * Shared flag and callback for AppInitializer; nothing here guards against concurrent access.
 */
object AppStartState {
    var initialized: Boolean = false
    var onReady: (() -> Unit)? = null

    /**
     * Hands AppInitializer to the application, which calls it once the device id is known (at
     * once when it already is).
     */
    @JvmStatic
    fun addDeviceIdListener() {
        AwemeApplication.getInstance().registerDidAvailableListener(AppInitializer)
    }
}
