/*
 * Immutable set of three switches choosing which team-fight checks to run, all on by default, with
 * value equality over the three flags.
 */
package app.interact.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TeamFightCheckRequest(
        val checkGiftSwitch: Boolean = true,    // 送礼开关校验
        val checkGameConflict: Boolean = true,  // 游戏冲突校验
        val checkSceneValid: Boolean = true     // 玩法解锁校验
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamFightCheckRequest) return false

        // equals and hashCode use the same three flags, so equal requests always hash alike.
        if (checkGiftSwitch != other.checkGiftSwitch) return false
        if (checkGameConflict != other.checkGameConflict) return false
        if (checkSceneValid != other.checkSceneValid) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag counts as 1 or 0 in base 31: all true gives 993, all false gives 0, and only
        // checkSceneValid true gives 1.
        var result = if (checkGiftSwitch) 1 else 0
        result = 31 * result + (if (checkGameConflict) 1 else 0)
        result = 31 * result + (if (checkSceneValid) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Only toString is routed through the patch proxy in this class.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39056)
        if (result.isSupported) {
            return result.result as String
        }
        return ("TeamFightCreateCheckRequest(" +
                "checkGiftSwitch=$checkGiftSwitch, " +
                "checkGameConflict=$checkGameConflict, " +
                "checkSceneValid=$checkSceneValid)")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
