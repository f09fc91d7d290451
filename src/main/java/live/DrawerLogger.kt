/*
 * Holds only a nullable, mutable patch redirect field, unset by default.
 */
package live

import com.meituan.robust.ChangeQuickRedirect

object DrawerLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
