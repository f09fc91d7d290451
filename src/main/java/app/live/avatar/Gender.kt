/*
 * Two genders, each returning its sticker id from AvatarStickIds. Gson maps the JSON strings
 * "Male" and "Female" to these constants. Each constant picks the Boe-named id when KtvLinkHelper
 * reports a multi-mode scene, and the plain id otherwise; both first defer to PatchProxy.
 */
package app.live.avatar

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.ktv.linkutil.KtvLinkHelper

enum class Gender {
    @SerializedName("Male")
    Male {
        override fun getStickId(): String {
            val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16526)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as String
            }
            // For example, Male in a multi-mode scene returns maleBoeStickId, and outside one
            // returns maleStickId.
            return if (KtvLinkHelper.isSceneTypeMultiMode()) AvatarStickIds.maleBoeStickId else AvatarStickIds.maleStickId
        }
    },

    @SerializedName("Female")
    Female {
        override fun getStickId(): String {
            val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16525)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as String
            }
            return if (KtvLinkHelper.isSceneTypeMultiMode()) AvatarStickIds.femaleBoeStickId else AvatarStickIds.femaleStickId
        }
    };

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every constant overrides this, so callers get a String without needing a when over the
     * genders.
     */
    abstract fun getStickId(): String
}
