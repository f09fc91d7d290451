/*
 * Carries a display flag, a tip text and four counters (watch, new fans, comments, gifts) decoded
 * by Gson from the keys in SerializedName. liveTips is a non-null String that defaults to empty,
 * and every counter defaults to 0. All three overrides route through PatchProxy first and use the
 * property-based result only when no redirect handles the call.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class LiveRoomData(
    @SerializedName("should_show") var shouldShow: Boolean = false,
    @SerializedName("live_tips") var liveTips: String = "",
    @SerializedName("watch_count") var watchCount: Long = 0,
    @SerializedName("new_fans_count") var newFansCount: Long = 0,
    @SerializedName("comment_count") var commentCount: Long = 0,
    @SerializedName("gift_count") var giftCount: Long = 0
) : Serializable {

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 89933)
        if (patchProxy.isSupported) {
            return (patchProxy.result as Boolean)
        } else if (this === other) {
            return true
        } else if (other !is LiveRoomData) {
            return false
        } else {
            val liveRoomData: LiveRoomData = other
            return shouldShow == liveRoomData.shouldShow && liveTips == liveRoomData.liveTips && watchCount == liveRoomData.watchCount && newFansCount == liveRoomData.newFansCount && commentCount == liveRoomData.commentCount && giftCount == liveRoomData.giftCount
        }
    }

    /**
     * shouldShow contributes 1 or 0, and each Long counter folds its upper and lower 32 bits
     * together through Long.hashCode. With shouldShow true and everything else at its default, the
     * result is 1*31^5 = 28629151.
     */
    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89932)
        return if (patchProxy.isSupported) {
            patchProxy.result as Int
        } else (((((if (shouldShow) 1 else 0) * 31 + liveTips.hashCode()) * 31 + watchCount.hashCode()) * 31 + newFansCount.hashCode()) * 31 + commentCount.hashCode()) * 31 + giftCount.hashCode()
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, Companion.changeQuickRedirect, false, 89935)
        return if (patchProxy.isSupported) patchProxy.result as String else "LiveRoomData(shouldShow=" + shouldShow + ", liveTips=" + liveTips + ", watchCount=" + watchCount + ", newFansCount=" + newFansCount + ", commentCount=" + commentCount + ", giftCount=" + giftCount + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
