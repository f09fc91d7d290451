/*
 * Holds a user's profile as Gson reads it from JSON, with each property bound to a snake_case key
 * by @SerializedName. Each of equals, hashCode and toString first passes the call to the Robust
 * PatchProxy hook held in the companion. The method's own field-by-field logic runs only when the
 * hook does not report the call as supported.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class User(@SerializedName("nickname")
                var nickName: String? = null,
                @SerializedName("avatar_thumb")
                var avatarThumb: ImageModel? = null,
                @SerializedName("id")
                var id: Long = 0,
                @SerializedName("user_honor")
                var userHonor: UserHonor? = null,
                @SerializedName("cyvalia")
                var cyvalia: Cyvalia? = null,
                @SerializedName("follow_status")
                var followStatus: Long = 0) :
        Serializable {
    companion object {
        // Robust hot-patch hook
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this,
                User.Companion.changeQuickRedirect, false, 89969)
        // A supported proxy ends the method here, so a patch can replace equality without the
        // field checks below running.
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) {
            return true
        }
        var result: Boolean
        if (other is User) {
            val user = other
            // Nested ImageModel, UserHonor and Cyvalia values are compared with their own equals,
            // and two nulls count as equal. Any other type, including null, falls through to
            // false.
            if ((this.nickName == user.nickName) && (this.avatarThumb == user.avatarThumb)
                    && (this.id == user.id) && (this.userHonor == user.userHonor)
                    && (this.cyvalia == user.cyvalia) && (this.followStatus == user.followStatus)) {
                result = true
                return result
            }
        }
        result = false
        return result
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this,
                User.Companion.changeQuickRedirect, false, 89968)
        // Folds the six fields in declaration order with multiplier 31, and a null object counts
        // as 0. Each Long is reduced by xoring its high half into its low half, so id 0x1_00000002
        // becomes 0x1_00000003, whose toInt() is 3.
        return if (proxy.isSupported) proxy.result as Int else (31 * (31 * (31 * (31 * (31 * (this.nickName?.hashCode()
                ?: 0) + (this.avatarThumb?.hashCode() ?: 0)) + (this.id xor (this.id ushr 32)).toInt()) + (this.userHonor?.hashCode()
                ?: 0)) + (this.cyvalia?.hashCode() ?: 0)) + (this.followStatus xor (this.followStatus ushr 32)).toInt())
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this,
                User.Companion.changeQuickRedirect, false, 89972)
        return if (proxy.isSupported) {
            proxy.result as String
        } else {
            "User(nickName=" + this.nickName + ", avatarThumb=" + this.avatarThumb + ", id=" + this.id + ", userHonor=" + this.userHonor + ", cyvalia=" + this.cyvalia + ", followStatus=" + this.followStatus + ")"
        }
    }
}
