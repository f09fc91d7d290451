/*
 * Holds only a static patch redirect field in its companion object.
 */
package annie.hybrid.popup

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
