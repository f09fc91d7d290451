/*
 * RxJava mapper that turns each received value, cast to Throwable, into a Flowable that fails at
 * once with that throwable. FlowableErrorHandler uses the shared instance as its flatMap function.
 */
package app.bridge.handler

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Flowable

class ErrorToFlowable : io.reactivex.functions.Function<Any, Flowable<Any>> {

    override fun apply(p0: Any): Flowable<Any> {
        // Any input that is not a Throwable makes this cast throw ClassCastException.
        val t = p0 as Throwable
        val proxy = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 5989)
        return if (proxy.isSupported) {
            proxy.result as Flowable<Any>
        } else {
            Flowable.error<Any>(t)
        }
    }

    companion object {
        val instance = ErrorToFlowable()
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
