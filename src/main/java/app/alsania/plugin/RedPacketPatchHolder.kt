/*
 * Holds a static ChangeQuickRedirect slot, null until assigned, and nothing else.
 */
package app.alsania.plugin

import com.meituan.robust.ChangeQuickRedirect

class RedPacketPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
