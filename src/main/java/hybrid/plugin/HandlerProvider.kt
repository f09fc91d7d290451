/*
 * Adapts a typed handler maker to BridgeHandlerFactory: create calls createHandler and keeps the
 * new instance in handler, replacing the previous one.
 */
package hybrid.plugin

import android.content.Intent
import jsbridge.permission.BaseHybridHandler

abstract class HandlerProvider<T : BaseHybridHandler<*, *>> : BaseHybridHandler.BridgeHandlerFactory {
    var handler: T? = null
        private set

    abstract fun createHandler(): T

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun create(): BaseHybridHandler<*, *> = createHandler().also { handler = it }
}
