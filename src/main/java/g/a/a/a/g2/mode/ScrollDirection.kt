/*
 * Scroll state: no scroll, up or down, plus a Robust patch redirect field.
 */
package g.a.a.a.g2.mode

import com.meituan.robust.ChangeQuickRedirect

enum class ScrollDirection {
    NO_SCROLL,
    UP,
    DOWN;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
