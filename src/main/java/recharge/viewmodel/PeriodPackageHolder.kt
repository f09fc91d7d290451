/*
 * Declares a PayResultBase subtype that is built from a PeriodPackageViewModel and adds only a
 * changeQuickRedirect field.
 */
package recharge.viewmodel

import g.a.a.b.m0.wallet.PayResultBase
import com.meituan.robust.ChangeQuickRedirect

class PeriodPackageHolder(viewModel: PeriodPackageViewModel) : PayResultBase() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
