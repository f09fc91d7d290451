/*
 * Holds one nullable ChangeQuickRedirect in its companion, initially null.
 */
package live.gift.interactgift.plugin

import com.meituan.robust.ChangeQuickRedirect

class ChangeQuickRedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
