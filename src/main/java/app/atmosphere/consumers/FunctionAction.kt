/*
 * Adapts a Kotlin () -> Unit into an RxJava Action so that a plain function, such as
 * DisposeFunction, can be passed where Rx expects an Action.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

/**
 * 将 Kotlin 函数包装为 RxJava [Action]。
 */
class FunctionAction(private val action: () -> Unit) : Action {
    companion object {
        /** 动态字节码插桩 / 热更换的类重定向配置。 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77747
            ).isSupported
        ) return
        // Runs only when no PatchProxy patch has reported isSupported for this call.
        action.invoke()
    }
}
