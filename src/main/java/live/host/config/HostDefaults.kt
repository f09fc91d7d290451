/*
 * Holds only the companion's changeQuickRedirect slot and has no other members.
 */
package live.host.config

import com.meituan.robust.ChangeQuickRedirect

class HostDefaults {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
