package app.live.sdk

import app.core.ServiceLocator
import app.live.api.LiveHost
import app.sdk.LiveSdkContext
import app.sdk.extension.HostExtraService
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livehostapi.platform.IHostUser

/**
 * The live SDK's context over the host services: it registers the host parts that the SDK looks
 * up through the service locator and hands them out.
 */
class LiveSdkContextImpl(private val host: LiveHost) : LiveSdkContext {

    init {
        ServiceLocator.register(IHostApp::class.java, host.getLiveRoomHost())
        ServiceLocator.register(IHostNetwork::class.java, host.getNetwork())
        ServiceLocator.register(IHostPlugin::class.java, host.getPluginHost())
    }

    /** The host context registers itself when HostServices builds it. */
    override fun hostContext(): IHostContext = ServiceLocator.getService(IHostContext::class.java)

    override fun hostNetwork(): IHostNetwork = host.getNetwork()

    override fun user(): IHostUser = host.user()

    override fun hostApp(): IHostApp = host.getLiveRoomHost()

    /** Served by the service locator when the host registered one. */
    override fun getHostExtraService(): HostExtraService? = ServiceLocator.getService(HostExtraService::class.java)

    override fun hostLiveAd(): IHostLiveAd = host.getLiveAd()
}
