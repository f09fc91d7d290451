/*
 * Adapts a Kotlin predicate to an RxJava Predicate so a plain function can be handed to filter.
 * The wrapped function decides, unless PatchProxy reports the call supported, in which case its
 * Boolean result wins.
 */
package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

class CyvaLiaEventFilter(private val function: (CyvaLiaEvent) -> Boolean) : Predicate<CyvaLiaEvent> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun test(event: CyvaLiaEvent): Boolean {
        var args = arrayOf<Any?>(event)
        val result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 28915)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return function.invoke(event)
    }
}
