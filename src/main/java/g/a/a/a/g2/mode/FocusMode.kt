/*
 * Two modes, NORMAL and FOCUS, plus a Robust patch redirect field.
 */
package g.a.a.a.g2.mode

import com.meituan.robust.ChangeQuickRedirect

enum class FocusMode {
    NORMAL,
    FOCUS;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
