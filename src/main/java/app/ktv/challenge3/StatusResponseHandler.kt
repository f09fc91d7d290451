/*
 * Applies a fetched challenge status to KtvChallengeViewModel2. It stores the switch, target and
 * id values in owner.config and publishes the open flag to KtvComponent. When the challenge is
 * switched on and in progress, it resumes it according to the current singing state. For a linking
 * anchor, local config values replace server ones and follow-up calls run; the view is then told
 * whether the challenge is enabled, and the response is logged last.
 */
package app.ktv.challenge3

import app.ktv.challenge.view.SingStateReducer.SingState
import app.ktv.config.KtvApiReporter
import app.ktv.conflict.KtvComponent
import app.ktv.model.SingingChallengeStatus
import app.ktv.music.stats.isCurrentAnchorLinking
import app.ktv.state.AutoTurnStatus
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.ktv.challenge3.ChallengeEvent as Event

class StatusResponseHandler(
    @JvmField val owner: KtvChallengeViewModel2,
    @JvmField val startTime: Long
) : Consumer<ApiResponse3<SingingChallengeStatus>> {
    override fun accept(response: ApiResponse3<SingingChallengeStatus>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79557).isSupported) {
            return
        }
        KtvApiReporter.reportApiCall(
            false, "get_singing_challenge_status", startTime,
            true, response.code, logId = response.logId
        )
        LogUtils.info("KtvChallengeViewModel", "getSingingChallengeStatus success")
        // Config is filled before the open flag is published and before any state-machine event
        // below, so those steps see this response's values.
        owner.config.switchStatus = response.data.switchStatus.toInt()
        owner.applyChallengeConfig(response.data.targetScore, response.data.targetDurationSecond)
        owner.config.challengeId = response.data.challengeId
        val challengeOpenData = KtvComponent.getInstance()?.isKtvChallengeOpen
        // Nothing is published when KtvComponent has no instance or its open flag holder is null.
        challengeOpenData?.value = owner.config.switchStatus == 1
        if (response.data.switchStatus.toInt() == 1) {
            owner.applyChallengeConfig(response.data.targetScore, response.data.targetDurationSecond)
            if (response.data.isInSingingChallenge) {
                owner.pendingChallengeId = response.data.challengeId
                // For example, a linking anchor with config.countdownSecond 60 and a server
                // countdownSecond of 45 gets 60; when not linking, the value is 45.
                val remainingTime = if (isCurrentAnchorLinking()) {
                    owner.config.countdownSecond
                } else {
                    response.data.countdownSecond
                }
                owner.config.currentScore = remainingTime
                owner.challengeActive = true
                // Refreshed before reading, so the branch below uses the current singing state.
                owner.songState?.refreshState()
                val state = owner.songState?.getState()
                LogUtils.info(
                    "KtvChallengeLogMonitor",
                    "getStatusSuccess, currentSingingState=$state, " +
                        "challengeState=${owner.stateMachine.state}, " +
                        "isInSingingChallenge=true, currentSingingState=${owner.stateMachine.state}"
                )
                when (state) {
                    is SingState.PanelState -> {
                        // A linking anchor starts the timed singing from 0; otherwise it resumes
                        // from the server's currentScore, e.g. StartEvent(30, 45) with
                        // currentScore 30 and countdownSecond 45.
                        val singTime = if (isCurrentAnchorLinking()) 0L else response.data.currentScore
                        owner.stateMachine.transition(Event.StartEvent(singTime, remainingTime))
                    }
                    is SingState.PlayingState -> {
                        if (!isCurrentAnchorLinking()) {
                            // Keeps the server score keyed by challengeId while a song is playing;
                            // this is skipped for a linking anchor.
                            owner.pendingScores.put(response.data.challengeId, response.data.currentScore)
                        }
                        owner.stateMachine.transition(Event.PrepareEvent)
                    }
                    is SingState.ErrorState,
                    is SingState.LoadingState, null -> {
                        if (!isCurrentAnchorLinking()) {
                            owner.pendingScores.put(response.data.challengeId, response.data.currentScore)
                        }
                        // An error, loading or null state restarts the view instead of sending an
                        // event; any other state does nothing.
                        owner.view?.onRestart()
                    }
                    else -> {
                    }
                }
            } else {
                LogUtils.info(
                    "KtvChallengeLogMonitor",
                    "getStatusSuccess, isInSingingChallenge=false, Event.OnEnd, currentStatus=${owner.stateMachine.state}"
                )
                // The challenge is switched on but none is in progress, so the state machine
                // receives EndEvent.
                owner.stateMachine.transition(Event.EndEvent)
            }
            // This runs after either branch above, whether or not a challenge was in progress.
            if (isCurrentAnchorLinking()) {
                if (KtvComponent.isVoiceLive()) {
                    owner.fetchThemeList()
                } else {
                    // Without voice live, sends a switch-off update carrying the config's target
                    // score and countdown.
                    owner.updateChallengeSwitch(
                        AutoTurnStatus.SWITCH_TURN_OFF,
                        owner.config.targetScore,
                        owner.config.countdownSecond,
                        2L,
                        ""
                    )
                }
            }
            // The view is enabled only after the follow-up calls above.
            owner.view?.onEnabledChange(true)
        } else {
            if (isCurrentAnchorLinking()) {
                // With the switch off, a linking anchor also resets the challenge before the view
                // is disabled.
                owner.resetChallenge()
            }
            owner.view?.onEnabledChange(false)
        }
        val challengeStatus = response.data
        // The final log runs only when no patch on ChallengeHolder handles the call for this
        // status.
        if (!PatchProxy.proxy(arrayOf<Any>(challengeStatus), ChallengeHolder, ChallengeHolder.changeQuickRedirect, false, 79493).isSupported) {
            LogUtils.info("KtvChallengeLogMonitor", "getSingingChallengeStatus: response=$challengeStatus")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
