/*
 * A one-argument String callback whose body holds nothing but the patch check. It fits where a
 * (String) -> Unit is required but the value is dropped.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlin.jvm.internal.Lambda

object EmptyStringLambda : Lambda<Unit>(1), (String) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(str: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(str), this, changeQuickRedirect, false, 21946).isSupported) {
            return
        }
    }
}
