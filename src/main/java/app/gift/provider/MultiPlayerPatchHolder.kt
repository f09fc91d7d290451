/*
 * Holds only a class-wide ChangeQuickRedirect slot, with no other members.
 */
package app.gift.provider

import com.meituan.robust.ChangeQuickRedirect

class MultiPlayerPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
