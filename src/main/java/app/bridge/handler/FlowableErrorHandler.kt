/*
 * RxJava function that takes a Flowable and returns it flatMapped through ErrorToFlowable. Each
 * item the source emits is treated as a Throwable and becomes an error signal, so the first item
 * ends the resulting stream with that error.
 */
package app.bridge.handler

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Flowable

public class FlowableErrorHandler : io.reactivex.functions.Function<Any, Any> {

    override fun apply(p0: Any): Any {
        val t = p0 as Flowable<Any>
        val proxy = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 5990)
        return if (proxy.isSupported) {
            proxy.result as Flowable<*>
        } else {
            // For example, a source emitting an IOException yields a Flowable that terminates with
            // that same IOException.
            t.flatMap(ErrorToFlowable.instance)
        }
    }

    companion object {
        val instance = FlowableErrorHandler()
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
