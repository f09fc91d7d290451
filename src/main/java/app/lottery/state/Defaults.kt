/*
 * Holds only the nullable patch redirect field, which starts unset.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect

object Defaults {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
