/*
 * Abstract base carrying an arbitrary value; subclasses supply the EventBus that getBinding
 * returns.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect

abstract class ParamSource(@JvmField public val value: Any?) {
    public abstract fun getBinding(): EventBus

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
