package app.live.interact

import jsbridge.permission.BaseHybridHandler

/**
 * Base of the bridge handlers that answer a page with the current user's and room's info.
 */
abstract class InteractBaseHandler<P, R> : BaseHybridHandler<P, R>()
