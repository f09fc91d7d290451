/*
 * An object whose only member is the changeQuickRedirect field used by PatchProxy.
 */
package app.wallet

import com.meituan.robust.ChangeQuickRedirect

object WalletConstants {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
