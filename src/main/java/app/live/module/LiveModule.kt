package app.live.module

import jsbridge.permission.BaseHybridHandler

/**
 * A bridge method bound to its page: [create] makes the method the page calls (as any handler
 * factory), [release] undoes what the method set up once the page goes away.
 */
interface LiveModule : BaseHybridHandler.BridgeHandlerFactory {
    fun release()
}
