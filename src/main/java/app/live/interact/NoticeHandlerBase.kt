package app.live.interact

import jsbridge.permission.BaseHybridHandler

/**
 * Base of the bridge handlers that show a notice dialog and answer with the button pressed.
 */
abstract class NoticeHandlerBase : BaseHybridHandler<Any, ActionResponse>()
