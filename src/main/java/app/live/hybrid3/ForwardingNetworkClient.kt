package app.live.hybrid3

import app.lynx.config.GroupFactory
import g.r.f.f

/**
 * 将 [GroupFactory] 实现为简单代理，委托给 [LynxService]。
 */
class ForwardingNetworkClient(
    private val delegate: LynxService,
) : GroupFactory {

    /**
     * All four arguments pass unchanged to LynxService.createLoader, and its handle is
     * returned as is.
     */
    override fun createGroup(
        name: String?,
        resources: Array<String>?,
        useVersionInStandardPath: Boolean,
        forceRefresh: Boolean,
    ): f? {
        return delegate.createLoader(
                name,
                resources,
                useVersionInStandardPath,
                forceRefresh,
        )
    }
}
