/*
 * Carries optional enter_from_merge and enter_method values, which enterLive copies into a nested
 * extras bundle. equals, hashCode and toString are written out so that each one first goes through
 * PatchProxy.
 */
package live.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class EnterLiveParams(
    var enterFromMerge: String? = null,
    var enterMethod: String? = null,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 33628)
        if (patchRedirect.isSupported) return patchRedirect.result as Boolean
        if (this === other) return true
        if (other !is EnterLiveParams) return false
        return enterFromMerge == other.enterFromMerge && enterMethod == other.enterMethod
    }

    override fun hashCode(): Int {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33627)
        // Null fields hash as 0, so both null gives 0. The fields are var, so changing one after
        // the object is used as a hash set entry or map key changes its hash.
        return if (patchRedirect.isSupported) patchRedirect.result as Int
        else (enterFromMerge?.hashCode() ?: 0) * 31 + (enterMethod?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33630)
        return if (patchRedirect.isSupported) patchRedirect.result as String
        else {
            "EnterLiveParams(enterFromMerge=$enterFromMerge, enterMethod=$enterMethod)"
        }
    }
}
