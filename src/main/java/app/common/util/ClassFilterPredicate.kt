/*
 * A predicate that reports whether a value is an instance of the class held by a
 * StateMachine.Matcher, so it can be used wherever a function from Any to Boolean is expected.
 */
package app.common.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassFilterPredicate(private val targetType: StateMachine.Matcher<*, *>) : Function1<Any, Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(value: Any): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 9522)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // isInstance also accepts subclasses and interface implementations of clazz.
            return targetType.clazz.isInstance(value)
        }
    }
}
