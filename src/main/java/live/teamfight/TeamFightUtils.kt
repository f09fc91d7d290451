/*
 * Small helpers for team-fight state: team scores, seat-to-team mapping, the current user's team,
 * finish messages and text width measurement.
 */
package live.teamfight

import app.prefs.LiveSettingKeys2
import android.view.View
import android.widget.TextView
import app.interact.model.TeamFightInfo
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.TeamFightMessage
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.plantform.model.TeamFightJoinTeamInfo

/**
 * False when either team is missing, because null equals null but not 0. True only when both
 * scores are 0.
 */
fun TeamFightInfo.bothTeamZero(): Boolean =
    getFirstTeam()?.score == getSecondTeam()?.score && getFirstTeam()?.score == 0L

fun getSelectDuration(): Int = LiveSettingKeys2.LINK_MIC_TEAM_FIGHT_SELECT_DURATION.getValue()

fun getTeamIdForSeat(seatNum: Int): Int {
    // Seats cycle in blocks of four: seats 1-2 give team 1, seats 3-4 give team 2, and seats 5-6
    // give team 1 again. Seat 0 gives index -1, which also means team 1.
    val index = (seatNum - 1) % 4
    return if (index < 2) {
        1
    } else {
        2
    }
}

/**
 * 自己是否是某个队伍里的最后一名队员
 */
fun TeamFightInfo.isSelfLastTeamPlayer(): Boolean {
    // True only when a team has exactly one player and that player is the current user. Missing
    // teams or player lists are skipped.
    getFirstTeam()?.let { team ->
        team.players?.let { players ->
            if (players.size == 1 && players[0].userId == KtvLinkHelper.getCurrentUserId()) {
                return true
            }
        }
    }
    getSecondTeam()?.let { team ->
        team.players?.let { players ->
            if (players.size == 1 && players[0].userId == KtvLinkHelper.getCurrentUserId()) {
                return true
            }
        }
    }
    return false
}

fun TextView.measureAndGetWidth(): Int {
    // Measuring with UNSPECIFIED on both axes gives the text's unconstrained width and overwrites
    // the view's current measured size.
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return measuredWidth
}

fun createFinishContent(reason: Int, toast: String? = null): TeamFightMessage.FinishContent {
    return TeamFightMessage.FinishContent().also {
        it.finishToast = toast
        it.reason = reason
    }
}

/**
 * Matches team 1, which getTeamColor reports as red.
 */
fun TeamFightJoinTeamInfo.isRedTeam(): Boolean = teamId.toInt() == 1

fun TeamFightInfo.getSelfTeamId(): Int = getTeamIdOfPlayer(KtvLinkHelper.getCurrentUserId())
