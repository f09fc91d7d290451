package app.client

import app.dispatch.MessagePriority
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener

/**
 * Listener side of a message manager's config: prioritised methods, interceptors, intercept
 * listeners, the duplicate listener and the dispatch switches. app.calnevio.manager.MessageManager
 * implements it; app.lifecycle.state2.MessageManagerImpl reads it.
 */
interface ListenerSource {
    val dispatchTypes: List<MessagePriority?>?

    val interceptors: List<IInterceptor?>?

    val interceptListeners: List<OnInterceptListener?>?

    fun getDuplicateListener(): OnMessageDuplicateListener

    fun isDedupEnabled(): Boolean

    fun isOrderedDispatch(): Boolean

    /**
     * Whether release also clears listeners, interceptors and the message cache; they survive a
     * release unless the config asks for removal.
     */
    fun autoRemoveListeners(): Boolean = false
}
