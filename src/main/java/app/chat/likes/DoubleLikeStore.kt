/*
 * Drives the double-like activity with a three-state machine. Events passed to dispatch move it
 * between Idle, Activity and Summary. The side effect of each valid transition is forwarded to the
 * listener along with that event's info. A start is accepted from Idle or Summary, an end only
 * from Activity, and a summary only from Summary, which returns to Idle.
 */
package app.chat.likes

import app.chat.likes.DoubleLikeStore.DoubleLikeEffect.EndActivityEffect
import app.chat.likes.DoubleLikeStore.DoubleLikeEffect.StartActivityEffect
import app.chat.likes.DoubleLikeStore.DoubleLikeEffect.SummaryActivityEffect
import app.chat.likes.DoubleLikeStore.DoubleLikeEffect.UpdateActivityEffect
import app.chat.likes.DoubleLikeStore.DoubleLikeEvent.EndEvent
import app.chat.likes.DoubleLikeStore.DoubleLikeEvent.StartEvent
import app.chat.likes.DoubleLikeStore.DoubleLikeEvent.SummaryEvent
import app.chat.likes.DoubleLikeStore.DoubleLikeState.ActivityState
import app.chat.likes.DoubleLikeStore.DoubleLikeState.IdleState
import app.chat.likes.DoubleLikeStore.DoubleLikeState.SummaryState
import app.common.util.StateMachine
import app.live.message.RenewalInfo
import app.live.message.UserCountInfo
import app.live.room.chat.RichText
import app.live.doublelike.DoubleLikeLogger

class DoubleLikeStore(controller: DoubleLikeListener) {
    /**
     * Starts in IdleState, where only StartEvent has a handler, so an EndEvent or SummaryEvent
     * dispatched first matches nothing declared here.
     */
    val stateMachine =
        StateMachine.create<DoubleLikeState, DoubleLikeEvent, DoubleLikeEffect> {
            initialState(IdleState)
            state<IdleState> {
                on<StartEvent> {
                    transitionTo(ActivityState, StartActivityEffect)
                }
            }
            state<ActivityState> {
                on<EndEvent> {
                    transitionTo(SummaryState, EndActivityEffect)
                }

                on<StartEvent> {
                    // A repeated start stays in ActivityState and calls onUpdate instead of
                    // onStart. For example, Start moves Idle to Activity with onStart, and a
                    // second Start gives onUpdate.
                    dontTransition(UpdateActivityEffect)
                }
            }
            state<SummaryState> {
                // A start arriving after an end but before the summary skips the summary and
                // returns straight to ActivityState with onStart.
                on<StartEvent> {
                    transitionTo(ActivityState, StartActivityEffect)
                }
                on<SummaryEvent> {
                    transitionTo(IdleState, SummaryActivityEffect)
                }
            }
            onTransition {
                // only valid transitions are reported to the listener
                val change = it as? StateMachine.Transition.Valid ?: return@onTransition
                DoubleLikeLogger.track("onDoubleLikeStateChanged, current state is ${change.fromState.name}, to state is ${change.toState.name}, event is ${change.event.name}, " +
                        "effect is ${change.sideEffect?.name}")
                // The listener gets the info carried by the event that caused this transition.
                val info = change.event.info
                when (change.sideEffect) {
                    StartActivityEffect -> {
                        controller.onStart(info)
                    }
                    EndActivityEffect -> {
                        controller.onEnd(info)
                    }
                    UpdateActivityEffect -> {
                        controller.onUpdate(info)
                    }
                    SummaryActivityEffect -> {
                        controller.onSummary(info)
                    }
                    // Every transition declared above names a side effect, so this branch only
                    // keeps the when exhaustive.
                    null -> {}
                }
            }
        }

    /**
     * This is the only method here that feeds events to the machine. Listener calls come from the
     * onTransition handler, not from this method directly.
     */
    fun dispatch(event: DoubleLikeEvent) {
        stateMachine.transition(event)
    }

    /**
     * Within this class, name is used only in the tracking line, while info becomes the listener's
     * argument.
     */
    sealed class DoubleLikeEvent(val name: String, val info: DoubleLikeInfo) {
        class StartEvent(info: DoubleLikeInfo) : DoubleLikeEvent("StartEvent", info)
        class EndEvent(info: DoubleLikeInfo) : DoubleLikeEvent("EndEvent", info)
        class SummaryEvent(info: DoubleLikeInfo) : DoubleLikeEvent("SummaryEvent", info)
    }

    /**
     * Effect and state names serve only the tracking message.
     */
    sealed class DoubleLikeEffect(val name: String) {
        object StartActivityEffect: DoubleLikeEffect("StartActivity")
        object EndActivityEffect: DoubleLikeEffect("EndActivity")
        object UpdateActivityEffect: DoubleLikeEffect("UpdateActivity")
        object SummaryActivityEffect: DoubleLikeEffect("SummaryActivity")
    }

    sealed class DoubleLikeState(val name: String) {
        object ActivityState : DoubleLikeState("Activity")
        object SummaryState : DoubleLikeState("Summary")
        object IdleState : DoubleLikeState("Idle")
    }

    interface DoubleLikeListener {
        fun onUpdate(info: DoubleLikeInfo)
        fun onStart(info: DoubleLikeInfo)
        fun onEnd(info: DoubleLikeInfo)
        fun onSummary(info: DoubleLikeInfo)
    }

    /**
     * Only msgId and detail are required. The rank list and both summaries default to null when a
     * caller omits them.
     */
    data class DoubleLikeInfo(val msgId: Long, val detail: RenewalInfo, val rankList: List<UserCountInfo>? = null,
                              val normalSummary: RichText? = null, val joinSummary: RichText? = null)
}
