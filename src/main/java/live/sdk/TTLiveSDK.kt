package live.sdk

import app.core.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp

/**
 * Entry to the host's services as the live SDK sees them: hostService().config().appConfig() is the
 * host app's configuration (its IHostApp service).
 */
object TTLiveSDK {
    private val hostService = HostService()

    @JvmStatic
    fun hostService(): HostService = hostService

    class HostService {
        private val config = HostConfig()

        fun config(): HostConfig = config
    }

    class HostConfig {
        fun appConfig(): IHostApp? = ServiceManager.getService(IHostApp::class.java)
    }
}
