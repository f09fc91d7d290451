/*
 * Value holder for a gold-coin incentive count, which defaults to 0. Equality and hashing depend
 * only on goldCoinsCount, so two instances with the same count act as the same key in sets and
 * maps.
 */
package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CyvaLiaParticipateIncentive(
    val goldCoinsCount: Int = 0
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is CyvaLiaParticipateIncentive && goldCoinsCount == other.goldCoinsCount
        }
        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28946)
        if (result.isSupported) {
            return result.result as Int
        }
        // The count itself serves as the hash, so 5 coins hashes to 5; this agrees with equals,
        // which also compares only the count.
        return goldCoinsCount
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28948)
        if (result.isSupported) {
            return result.result as String
        }
        return "CyvaLiaParticipateIncentive(goldCoinsCount=$goldCoinsCount)"
    }
}
