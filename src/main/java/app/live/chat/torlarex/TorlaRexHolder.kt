/*
 * Holds the redirect that TorlaRexInitializer passes to its two gating checks.
 */
package app.live.chat.torlarex

import com.meituan.robust.ChangeQuickRedirect

object TorlaRexHolder {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
