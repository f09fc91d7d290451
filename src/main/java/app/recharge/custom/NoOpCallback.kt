/*
 * Implements Callback with no members of its own beyond the Robust patch field.
 */
package app.recharge.custom

import com.meituan.robust.ChangeQuickRedirect
import live.core.callback.Callback

class NoOpCallback(owner: RechargeDialog) : Callback {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
