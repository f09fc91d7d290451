package app.live.sdk.base.handler.result

import android.content.Intent
import hybrid.bridge.BridgeMethod
import jsbridge.permission.BaseHybridHandler

/**
 * A bridge method of a hybrid fragment that waits for an activity result: the bridge asks it for
 * a handler per call ([createHandler] keeps the one [create] made as [handler]), and the fragment
 * hands it each activity result, which [onActivityResult] passes on to that handler.
 */
abstract class ActivityResultHandler<T : app.lynx.jsb.result.ActivityResultHandler> :
    BaseHybridHandler.BridgeHandlerFactory, BridgeMethod<BaseHybridHandler<*, *>> {

    /** The handler of the latest call; null before the first one. */
    var handler: T? = null

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract override fun create(): BaseHybridHandler<*, *>

    override fun createHandler(): BaseHybridHandler<*, *> {
        val created = create()
        @Suppress("UNCHECKED_CAST")
        handler = created as? T
        return created
    }
}
