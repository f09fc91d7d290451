/*
 * Holds a static Robust patch hook on an otherwise empty BaseLoadEvent implementation.
 */
package webview.hook.stub

import com.meituan.robust.ChangeQuickRedirect
import rifle.loader.callback.BaseLoadEvent

class RedirectPatchHolder : BaseLoadEvent {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
