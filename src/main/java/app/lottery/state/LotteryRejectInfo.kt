/*
 * Value type for a lottery rejection that pairs a rule page scheme with a reason; equality,
 * hashing and text are built from both fields, and an installed patch can override each one.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class LotteryRejectInfo(
        val rulePageScheme: String,
        val reason: String
) {
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 29426)
        return if (result.isSupported) {
            result.result as Boolean
        } else this === other || other is LotteryRejectInfo && rulePageScheme == other.rulePageScheme && reason == other.reason
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29425)
        return if (result.isSupported) {
            result.result as Int
        } else rulePageScheme.hashCode() * 31 + reason.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29427)
        return if (result.isSupported) {
            result.result as String
        } else "LotteryRejectInfo(rulePageScheme=$rulePageScheme, reason=$reason)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
