/*
 * Singleton callback that receives an Option2<Int>, offers the call to Robust, and otherwise only
 * calls getOrNull on it.
 */
package app.live.userinfo.binding

import app.event.value.Option2
import app.event.value.getOrNull
import com.meituan.robust.PatchProxy

internal object NullableIntIgnoreAction : (Option2<Int>) -> Unit {
    override fun invoke(option: Option2<Int>) {
        if (PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 32022).isSupported) return
        // The value is only unwrapped; nothing uses it.
        option.getOrNull()
    }

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
}
