/*
 * Holds only a static, mutable patch redirect field, which starts out null.
 */
package live.ui.overlay

import com.meituan.robust.ChangeQuickRedirect

class OverlayPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
