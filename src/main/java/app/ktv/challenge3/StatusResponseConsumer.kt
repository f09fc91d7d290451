/*
 * Reacts to a polled challenge status. It reports the call as succeeded, and only when
 * switchStatus is 1 it drives the owner's state machine through requester.owner. A reached target
 * sends a success event; otherwise a failure event is sent only while the current anchor is
 * linking.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import app.ktv.model.SingingChallengeStatus
import app.ktv.music.stats.isCurrentAnchorLinking
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.ktv.challenge3.ChallengeEvent as Event

class StatusResponseConsumer(
    @JvmField val requester: StatusRequestConsumer,
    @JvmField val startTime: Long
) : Consumer<ApiResponse3<SingingChallengeStatus>> {
    override fun accept(response: ApiResponse3<SingingChallengeStatus>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79548).isSupported) {
            return
        }
        KtvApiReporter.reportApiCall(
            false, "get_singing_challenge_status", startTime, true, response.code,
            logId = response.logId
        )
        // With any switchStatus other than 1, nothing after the report runs.
        val data = response.data
        // challenge is open
        if (data.switchStatus.toInt() == 1) {
            LogUtils.info(
                "KtvChallengeLogMonitor",
                "checkStatusDelay: challengeOpen : " +
                    "currentScore=${data.currentScore}, targetScore=${data.targetScore}"
            )
            // Reaching the target exactly counts. For example, currentScore 100 with targetScore
            // 100 sends SuccessEvent(100, 100), while currentScore 80 sends nothing unless the
            // anchor is linking.
            if (data.currentScore >= data.targetScore) {
                requester.owner.stateMachine.transition(Event.SuccessEvent(data.currentScore, data.targetScore))
            } else if (isCurrentAnchorLinking()) {
                // The failure event has a null first argument and two true flags; an unmet target
                // with no linking anchor leaves the state unchanged.
                requester.owner.stateMachine.transition(Event.FailureEvent(null, true, true))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
