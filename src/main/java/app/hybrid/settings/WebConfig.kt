/*
 * Mutable web settings: four Boolean switches, all false by default, a user-agent string, and a
 * static patch-redirect field.
 */
package app.hybrid.settings

import com.meituan.robust.ChangeQuickRedirect

class WebConfig {
    var debugEnabled: Boolean = false
    var cacheEnabled: Boolean = false
    var reloadEnabled: Boolean = false
    var userAgent: String = ""
    var enabled: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
