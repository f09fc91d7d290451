/*
 * Maps each link role to a fixed integer code, from 0 for UNKNOWN up to 3 for GUEST.
 */
package app.sytato.platform.model

import com.meituan.robust.ChangeQuickRedirect

enum class LinkRole(val value: Int) {
    UNKNOWN(0),
    ANCHOR(1),
    AUDIENCE(2),
    GUEST(3);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
