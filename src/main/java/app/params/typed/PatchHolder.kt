/*
 * Carries only the static redirect hook field and has no behaviour.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
