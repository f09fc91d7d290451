/*
 * Gson-mapped reply for the waiting queue, with value equality, hashing and toString over all six
 * mapped fields, each first deferring to a hot patch when it reports isSupported. Every field is a
 * mutable var, so changing one after the object is stored in a hash set, or used as a map key,
 * changes its hash.
 */
package app.interact.model

import app.sytato.model.SytatoMember
import app.live.room.chat.RichText
import com.bytedance.android.live.renberex.plantform.model.TeamFightJoinTeamInfo
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 获取排队信息返回
 */
class WaitingRankResult {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("offset")
    var offset: Long = 0

    @SerializedName("prompt")
    var prompt: String? = null

    @SerializedName("display_text")
    var displayText: RichText? = null

    @SerializedName("total_count")
    var totalCount: Long = 0

    @SerializedName("waiting_users")
    var waitingUsers: List<SytatoMember>? = null

    @SerializedName("join_teamfight_info")
    var joinTeamInfo: TeamFightJoinTeamInfo? = null

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 39026)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is WaitingRankResult) return false

        // Nullable fields compare with Kotlin ==, so two nulls match; the list and the nested
        // objects rely on their own equals.
        if (offset != other.offset) return false
        if (prompt != other.prompt) return false
        if (displayText != other.displayText) return false
        if (totalCount != other.totalCount) return false
        if (waitingUsers != other.waitingUsers) return false
        if (joinTeamInfo != other.joinTeamInfo) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39025)
        if (result.isSupported) {
            return result.result as Int
        }
        // Nulls add 0 and Long uses its own hashCode: offset 3, totalCount 0 and all nulls give 3,
        // 93, 2883, 89373, 2770563 and finally 85887453.
        var result1 = offset.hashCode()
        result1 = 31 * result1 + (prompt?.hashCode() ?: 0)
        result1 = 31 * result1 + (displayText?.hashCode() ?: 0)
        result1 = 31 * result1 + totalCount.hashCode()
        result1 = 31 * result1 + (waitingUsers?.hashCode() ?: 0)
        result1 = 31 * result1 + (joinTeamInfo?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39027)
        if (result.isSupported) {
            return result.result as String
        }
        // In this text, offset is printed under the label rank.
        return "GetUserWaitingRankResult(" +
                "rank=$offset, " +
                "prompt=$prompt, " +
                "displayText=$displayText, " +
                "totalCount=$totalCount, " +
                "waitingUsers=$waitingUsers, " +
                "joinTeamInfo=$joinTeamInfo)"
    }
}
