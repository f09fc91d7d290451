/*
 * Declares no members of its own beyond the patch-hook field on its companion.
 */
package app.hotspot.filter

import com.meituan.robust.ChangeQuickRedirect

class FilterOptionConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
