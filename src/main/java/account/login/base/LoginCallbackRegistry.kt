/*
 * Keeps one process-wide list of login result listeners, which LoginFlowFragment notifies when the
 * flow ends.
 */
package account.login.base

import account.login.param.LoginResultCallback
import java.util.concurrent.CopyOnWriteArrayList

object LoginCallbackRegistry {

    val callbacks = CopyOnWriteArrayList<LoginResultCallback>()

    fun addCallback(callback: LoginResultCallback) {
        // addIfAbsent stores a listener at most once, so it is never notified twice for one
        // result.
        callbacks.addIfAbsent(callback)
    }

    fun removeCallback(callback: LoginResultCallback) {
        callbacks.remove(callback)
    }

}
