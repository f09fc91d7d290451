/*
 * A coroutine exception handler that logs each exception it receives under the tag
 * "CoroutineExceptionHandler", then passes it to the optional handler callback. The constructor's
 * key becomes the element key, so it must be CoroutineExceptionHandler.Key for kotlinx.coroutines
 * to find it.
 */
package app.feed.util

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, @JvmField val handler: ((CoroutineContext, Throwable) -> Unit)?)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, exception), this, changeQuickRedirect, false, 142888).isSupported) {
            return
        } else {
            Logger.e("CoroutineExceptionHandler", "auto catch", exception)
            // A null callback means the exception is only logged.
            handler?.invoke(context, exception)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
