/*
 * Holds one nullable patch redirect field, initially null.
 */
package app.ui.filters

import com.meituan.robust.ChangeQuickRedirect

object FilterPatchHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
