package app.live.interact

import jsbridge.permission.BaseHybridHandler

/**
 * Base of the bridge method that enters a conversation from a page.
 */
abstract class ConversationEnterMethod : BaseHybridHandler<Any, Any>()
