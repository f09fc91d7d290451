/*
 * Declares only a changeQuickRedirect field and no other members.
 */
package app.live.uplink

import com.meituan.robust.ChangeQuickRedirect

object UplinkUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
