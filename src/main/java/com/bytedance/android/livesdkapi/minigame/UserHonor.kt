/*
 * Holds a user's honor level and its level badge, mapped from the JSON keys "level" and
 * "badge_with_level". Like User, equals, hashCode and toString first defer to the Robust
 * PatchProxy hook in the companion. They fall back to comparing or printing both fields only when
 * the hook does not take the call.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class UserHonor(@SerializedName("level")
                     var level: Int = 0,
                     @SerializedName("badge_with_level")
                     var badgeWithLevel: ImageModel? = null) : Serializable {
    companion object {
        // Robust hot-patch hook
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this,
                UserHonor.Companion.changeQuickRedirect, false, 89975)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) {
            return true
        }
        var result: Boolean
        if (other is UserHonor) {
            val honor = other
            // Both fields must match, and a null badge equals only another null badge. A
            // non-UserHonor argument returns false.
            if (this.level == honor.level && this.badgeWithLevel == honor.badgeWithLevel) {
                result = true
                return result
            }
        }

        result = false
        return result
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this,
                UserHonor.Companion.changeQuickRedirect, false, 89974)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // Example: level 3 with a null badge gives 31*3+0 = 93. Equal objects hash alike
            // because the same two fields feed equals.
            31 * this.level + (this.badgeWithLevel?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this,
                UserHonor.Companion.changeQuickRedirect, false, 89976)
        return if (proxy.isSupported) {
            proxy.result as String
        } else "UserHonor(level=" + this.level + ", badgeWithLevel=" + this.badgeWithLevel + ")"
    }
}
