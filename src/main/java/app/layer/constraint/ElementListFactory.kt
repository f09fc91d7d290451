/*
 * Returns a new empty mutable list of Rule on each invoke, unless PatchProxy.proxy reports a
 * supported redirect, in which case its result is cast and returned.
 */
package app.layer.constraint

import app.ui.constraint.ConstraintBuilder.Rule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

object ElementListFactory : Function0<MutableList<Rule>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableList<Rule> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 8599
        )
        return if (proxy.isSupported) {
            proxy.result as MutableList<Rule>
        } else {
            mutableListOf()
        }
    }
}
