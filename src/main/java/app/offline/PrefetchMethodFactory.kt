/*
 * Bridge handler factory that gives each call a new PrefetchMethod sharing the one router.
 */
package app.offline

import jsbridge.permission.BaseHybridHandler

internal class PrefetchMethodFactory(private val processor: PrefetchRouter) : BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return PrefetchMethod(processor)
    }
}
