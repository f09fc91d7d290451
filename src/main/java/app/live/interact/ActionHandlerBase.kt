package app.live.interact

import jsbridge.permission.BaseHybridHandler

/**
 * Base of the bridge handlers that start an anchor-side action from a page's parameters.
 */
abstract class ActionHandlerBase : BaseHybridHandler<Any, Any>()
