/*
 * Describes a level, a club name and a badge image read from JSON under the keys given in
 * SerializedName, with the badge nested as an ImageModel. Its equals, hashCode and toString each
 * consult PatchProxy with their own id. They use the property-based result only when no redirect
 * in changeQuickRedirect takes the call.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class Cyvalia(
    @SerializedName("level") var level: Int = 0,
    @SerializedName("club_name") var clubName: String? = null,
    @SerializedName("badge") var badge: ImageModel? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 89925)
        if (patchProxy.isSupported) {
            return (patchProxy.result as Boolean)
        } else if (this === other) {
            return true
        } else if (other !is Cyvalia) {
            return false
        } else {
            val other2: Cyvalia = other
            // badge is compared with ImageModel.equals, so two badges match when their url lists
            // are equal.
            return level == other2.level && clubName == other2.clubName && badge == other2.badge
        }
    }

    /**
     * level enters as its raw Int, and a null clubName or badge adds 0. For example, level 2 with
     * both null gives (2*31+0)*31+0 = 1922.
     */
    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89924)
        return if (patchProxy.isSupported) {
            patchProxy.result as Int
        } else (level * 31 + clubName.hashCode()) * 31 + badge.hashCode()
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, Companion.changeQuickRedirect, false, 89926)
        return if (patchProxy.isSupported) patchProxy.result as String else "Cyvalia(level=" + level + ", clubName=" + clubName + ", badge=" + badge + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
