/*
 * Turns a Boolean callback into two no-argument actions, running onTrue for true and onFalse for
 * false.
 */
package app.live.rank.setting

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ChoiceInvoker constructor(val onTrue: () -> Unit, val onFalse: () -> Unit) : Lambda<Unit>(1), (Boolean) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(isTrue: Boolean) {
        // The Boolean reaches PatchProxy as a byte, 1 for true and 0 for false.
        if(PatchProxy.proxy(arrayOf<Any?>((if (isTrue) 1 else 0).toByte()), this, changeQuickRedirect, false, 84070).isSupported)
            return
        if (isTrue) onTrue() else onFalse()
    }
}
