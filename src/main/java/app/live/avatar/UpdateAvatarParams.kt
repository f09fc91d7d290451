/*
 * Pairs a gender with an avatar model string and writes out equals, hashCode and toString by hand.
 * Each of them first returns a patched result when PatchProxy supports the call.
 */
package app.live.avatar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class UpdateAvatarParams(
    val gender: Gender,
    val avatarModel: String
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two instances are equal only when both the gender and the avatarModel match; an argument of
     * any other type, or null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 16773)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        if (this === other) return true
        if (other !is UpdateAvatarParams) return false
        val d = other as UpdateAvatarParams?
        if (gender != d!!.gender) return false
        return if (avatarModel != d.avatarModel) false else true
    }

    override fun hashCode(): Int {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16772)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Int
        }
        // Enum hashCode is identity-based, so this value can differ between processes even for
        // equal fields; for example, it equals gender.hashCode() * 31 + avatarModel.hashCode().
        var result: Int = gender.hashCode()
        result = result * 31 + avatarModel.hashCode()
        return result
    }

    override fun toString(): String {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16774)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as String
        }
        val sb = StringBuilder()
        sb.append("UpdateAvatarParams(gender=")
        sb.append(gender)
        sb.append(", avatarModel=")
        // Yields text such as "UpdateAvatarParams(gender=Male, avatarModel=x)", since an enum
        // prints its constant name.
        return sb.append(avatarModel).append(")").toString()
    }


}
