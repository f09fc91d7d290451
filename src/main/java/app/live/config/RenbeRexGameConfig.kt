/*
 * Holds three image URLs for game dialogs and a loading animation. Its hand-written hashCode,
 * equals and toString each ask PatchProxy for a replacement result first and run their own body
 * only when none is supported.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RenbeRexGameConfig {

    /**
     * Gson sets fields by reflection, so these vals still take values from JSON even though Kotlin
     * code cannot reassign them.
     */
    @SerializedName("game_dialog_common_bg")
    val gameDialogCommonBackground: String = "http://static.cdn.example/obj/live-android/garvinia_bg_game_dialog.png"

    @SerializedName("game_dialog_lottery_bg")
    val gameDialogLotteryBackground: String = "http://static.cdn.example/obj/live-android/garvinia_wgameinvite_dialog_top_bg_lottery.png"

    @SerializedName("wgame_invite_load_anim")
    val wgameInviteLoadAnimWebP: String = "http://static.cdn.example/obj/live-android/wgame_invite_loading.webp"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Combines the three fields as ((a * 31) + b) * 31 + c, where a null field counts as 0. When
     * all three are null, the hash is 0.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56742)
        if (result.isSupported) {
            return result.result as Int
        }
        // Fields may be left null by Gson
        return (((this.gameDialogCommonBackground?.hashCode() ?: 0) * 31) + (this.gameDialogLotteryBackground?.hashCode() ?: 0)) * 31 + (this.wgameInviteLoadAnimWebP?.hashCode() ?: 0)
    }

    /**
     * Checks identity first, then type, then compares all three fields with ==. That treats two
     * nulls as equal, which matches the null handling in hashCode.
     */
    public override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 56743)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is RenbeRexGameConfig) {
            return false
        }
        val config: RenbeRexGameConfig = other
        return this.gameDialogCommonBackground == config.gameDialogCommonBackground && this.gameDialogLotteryBackground == config.gameDialogLotteryBackground && this.wgameInviteLoadAnimWebP == config.wgameInviteLoadAnimWebP
    }

    public override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56746)
        if (result.isSupported) {
            return result.result as String
        }
        return "RenbeRexGameConfig(gameDialogCommonBackground=" + this.gameDialogCommonBackground + ", gameDialogLotteryBackground=" + this.gameDialogLotteryBackground + ", wgameInviteLoadAnimWebP=" + this.wgameInviteLoadAnimWebP + ')'
    }
}
