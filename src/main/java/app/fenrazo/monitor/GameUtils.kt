/*
 * Declares a singleton object whose only member is the nullable changeQuickRedirect field.
 */
package app.fenrazo.monitor

import com.meituan.robust.ChangeQuickRedirect

object GameUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
