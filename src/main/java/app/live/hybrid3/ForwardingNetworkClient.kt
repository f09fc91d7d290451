package app.live.hybrid3

import app.lynx.config.GroupFactory
import app.resource.ResourceHandle

/**
 * 将 [GroupFactory] 实现为简单代理，委托给 [LynxService]。
 */
class ForwardingNetworkClient(
    private val delegate: LynxService,
) : GroupFactory {

    /**
     * All four arguments pass unchanged to LynxService.createResourceGroup, and its handle is
     * returned as is.
     */
    override fun createGroup(
        name: String,
        resources: Array<String>,
        useVersionInStandardPath: Boolean,
        forceRefresh: Boolean,
    ): ResourceHandle {
        return delegate.createResourceGroup(
                name,
                resources,
                useVersionInStandardPath,
                forceRefresh,
        )
    }
}
