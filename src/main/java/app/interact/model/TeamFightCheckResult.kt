/*
 * Outcome of a team-fight check: type 0 means success and any other type means failure, with
 * optional reason and toast text that default to empty strings. Results are built directly or
 * through the shared FACTORY. Equality, hashing and toString cover all three values, and each
 * method first defers to a hot patch when it reports isSupported.
 */
package app.interact.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 校验结果
 * type  0-成功
 */
class TeamFightCheckResult(val type: Int, val failReason: String = "", val failToast: String = "") {

    /**
     * Only type 0 counts as success, so any nonzero type, negative ones included, is a failure.
     */
    fun isSuccess(): Boolean {
        return type == 0
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 39064)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is TeamFightCheckResult) return false

        if (type != other.type) return false
        if (failReason != other.failReason) return false
        if (failToast != other.failToast) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39063)
        if (result.isSupported) {
            return result.result as Int
        }
        // Example: type 1 with empty strings gives 961, since empty strings hash to 0 and 31 times
        // 31 is 961.
        var hash = type
        hash = 31 * hash + failReason.hashCode()
        hash = 31 * hash + failToast.hashCode()
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39065)
        if (result.isSupported) {
            return result.result as String
        }
        return ("TeamFightCreateCheckResult(" +
                "type=$type, " +
                "failReason=$failReason, " +
                "failToast=$failToast)")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * One Factory is shared by all callers; Factory keeps its own changeQuickRedirect,
         * separate from the outer one.
         */
        val FACTORY: Factory = Factory()
    }

    class Factory {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun createSuccess(): TeamFightCheckResult {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39057)
            return if (proxy.isSupported) proxy.result as TeamFightCheckResult else TeamFightCheckResult(0)
        }

        fun createFailure(): TeamFightCheckResult {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39059)
            // A failure built here is type 1 with empty reason and toast; use create to carry
            // text.
            return if (proxy.isSupported) proxy.result as TeamFightCheckResult else TeamFightCheckResult(1)
        }

        fun create(type: Int, failReason: String, failToast: String): TeamFightCheckResult {
            val proxy = PatchProxy.proxy(arrayOf(type, failReason, failToast), this, changeQuickRedirect, false, 39060)
            return if (proxy.isSupported) proxy.result as TeamFightCheckResult else TeamFightCheckResult(type, failReason, failToast)
        }
    }
}
