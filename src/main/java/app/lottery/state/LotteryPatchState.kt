/*
 * Holds a Robust redirect field and nothing else.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect

object LotteryPatchState {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
