/*
 * Picks the score text shown for a battle player. resolveSessionId and resolveRecordId pull ids
 * and scores from a FightPlayer or a BattleResult and share resolveDisplayId. Anchors and the
 * player's own side see the exact score, others see the fuzzy one, and "0" replaces anything
 * missing.
 */
package app.live.ktv.linkutil

import app.core.ServiceLocator
import app.event3.getViewModel
import app.interact.model.FightPlayer
import app.interact.model.GuestBattleInfo
import app.live.room.InteractionViewModel
import com.bytedance.android.live.user.IUserService

object UserIdResolver {
    fun resolveSessionId(fightPlayer: FightPlayer?): String {
        if (fightPlayer == null) return "0"
        val audienceId = fightPlayer.userId
        val audienceIds = fightPlayer.contributors?.userIds
        val scoreStr = fightPlayer.scoreStr
        val sessionId = resolveDisplayId(
            audienceId,
            audienceIds,
            scoreStr,
            fightPlayer.scoreFuzzy
        )

        return sessionId
    }

    fun resolveRecordId(battleResult: GuestBattleInfo.BattleResult?): String {
        if (battleResult == null) return "0"
        val audienceId = battleResult.guestId
        val audienceIds = battleResult.contributors?.userIds
        val scoreStr = battleResult.score
        val recordId = resolveDisplayId(
            audienceId,
            audienceIds,
            scoreStr,
            battleResult.scoreFuzzy
        )
        return recordId
    }

    fun resolveDisplayId(
        audienceId: Long?,
        audienceIds: List<Long>?,
        scoreStr: String?,
        fuzzyScore: String?,
    ): String {
        val viewModel = getViewModel(InteractionViewModel::class.java, InteractionViewModel::class.java)
        // A missing view model or flag counts as not anchor.
        val isAnchor = viewModel?.isAnchor2?.value ?: false

        // The view-model user id is used first; when it is missing or 0, the current user id from
        // IUserService is used instead.
        var userId: Long? = viewModel?.user?.value?.id ?: 0L
        if (userId == null || userId == 0L) {
            userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        }

        var displayId = fuzzyScore

        if (isAnchor) {
            // 主播展示具体分数
            if (scoreStr.isNullOrEmpty()) displayId = "0" else displayId = scoreStr
        } else {
            // Example: for user 42 with audienceId 7, contributors [42] match, so scoreStr shows;
            // contributors [5] keep fuzzyScore.
            if (!(audienceId == userId || audienceIds?.contains(userId) == true)) {
                // 如果不是自己，展示 score
            } else {
                // 是自己展示具体分数
                if (scoreStr.isNullOrEmpty()) displayId = "0" else displayId = scoreStr
            }
        }

        // Null reaches here only when a non-anchor views another player and fuzzyScore is null.
        return displayId ?: "0"
    }
}
