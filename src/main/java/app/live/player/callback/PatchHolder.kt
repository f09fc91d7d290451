/*
 * Holds only a static ChangeQuickRedirect patch slot, exposed to Java as getChangeQuickRedirect.
 */
package app.live.player.callback

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {
    companion object {
        @get:JvmName("getChangeQuickRedirect")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
