/*
 * Holds one mutable patch redirect field, initially null, and no other state.
 */
package app.timelock.state

import com.meituan.robust.ChangeQuickRedirect

object CalculatorHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
