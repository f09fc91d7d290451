/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer. It calls the function with each
 * item and drops its return value, unless the patch proxy handles the call.
 */
package app.sti.indicator.animation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

public class FunctionConsumer<T>(function: Function1<T, *>) : Consumer<T> {
    public val function: Function1<T, *>

    init {
        this.function = function
    }

    public override fun accept(input: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 53540).isSupported) {
            return
        }
        function.invoke(input)
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
