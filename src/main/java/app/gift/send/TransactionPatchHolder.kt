/*
 * Holds one static, nullable ChangeQuickRedirect field exposed to Java. It starts as null.
 */
package app.gift.send

import com.meituan.robust.ChangeQuickRedirect

class TransactionPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
