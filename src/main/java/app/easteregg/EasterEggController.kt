/*
 * Drives an easter-egg progress display with a state machine: the public methods feed actions that
 * move it from Init through the guide animation into progress and reach states. Each valid
 * transition's side effect becomes a call on the injected EggAnimateController or a follow-up
 * transition. The latest stage message lives in stageSubject, with initialStage as the fallback.
 * The viewed stage, loaded from the user-scoped store at construction, is compared with it to
 * decide whether to jump straight to a reached stage. Each transition that changes the computed
 * status code is reported to EventTracker.
 */
package app.easteregg

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.message.model.EasterEggMessageData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.image.UserScopedPreferenceStore
import app.common.util.StateMachine
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.model.state.ResetCommand
import app.live.stats.EventTracker
import live.search.params.EventParams
import io.reactivex.subjects.BehaviorSubject

/**
 * initialStage stands in for the stage message whenever stageSubject has no value yet;
 * animateController receives every visual callback produced by transitions.
 */
class EasterEggController(
    dataCenter: DataCenter,
    val initialStage: EasterEggStage,
    val animateController: EasterEggController.EggAnimateController
) {

    /**
     * Read only in init here, to restore the viewed stage for the current user.
     */
    val dataStore = UserScopedPreferenceStore(dataCenter)
    /**
     * Starts at 0 and is replaced in init by the stored value, clamped to be non-negative.
     */
    var viewedStage = 0L
    /**
     * Holds the latest stage message so its value can be read synchronously; the value is null
     * until something emits, which is why every read falls back to initialStage.
     */
    val stageSubject = BehaviorSubject.create<EasterEggMessageData>()
    /**
     * Each state below reacts only to the actions listed under it, so progress and reach actions
     * have a transition only after the guide has run.
     */
    val stateMachine: StateMachine<EggState, EggAction, EggSideEffect> =
        StateMachine.create<EggState, EggAction, EggSideEffect> {
            initialState(EggState.InitState)
            state(StateMachine.Matcher.any(EggState.InitState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.StartGuideAction::class.java)) {
                    transitionTo(EggState.GuideAnimatingState, EggSideEffect.OnGuideStartEffect)
                }
            }
            state(StateMachine.Matcher.any(EggState.GuideAnimatingState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.EndGuideAction::class.java)) { action ->
                    transitionTo(
                        EggState.GuideAnimatedState,
                        EggSideEffect.OnGuideEndEffect(action.guideEnded)
                    )
                }
            }
            // Once the guide finishes, the machine can go to progress, to a normal reach, or
            // straight to the post-animation reach state.
            state(StateMachine.Matcher.any(EggState.GuideAnimatedState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.UpdateProgressAction::class.java)) { action ->
                    transitionTo(
                        EggState.ProgressState(action.stage),
                        EggSideEffect.OnProgressEffect(action.stage, action.animated)
                    )
                }
                on(StateMachine.Matcher.any(EggAction.ReachAction::class.java)) { action ->
                    transitionTo(
                        EggState.ReachState(action.stage),
                        EggSideEffect.OnReachStageEffect(action.stage)
                    )
                }
                // Skips ReachState and ReachAnimatingState, so no reach animation is started on
                // this path.
                on(StateMachine.Matcher.any(EggAction.DirectReachAction::class.java)) { action ->
                    transitionTo(
                        EggState.ReachAnimatedState(action.stage),
                        EggSideEffect.OnDirectReachEffect(action.stage, action.direct)
                    )
                }
            }
            // A further progress update keeps the state but still emits the side effect, so the
            // view refreshes on every update.
            state(StateMachine.Matcher.any(EggState.ProgressState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.UpdateProgressAction::class.java)) { action ->
                    dontTransition(
                        EggSideEffect.OnProgressEffect(action.stage, action.animated)
                    )
                }
                on(StateMachine.Matcher.any(EggAction.ReachAction::class.java)) { action ->
                    transitionTo(
                        EggState.ReachState(action.stage),
                        EggSideEffect.OnReachStageEffect(action.stage)
                    )
                }
            }
            state(StateMachine.Matcher.any(EggState.ReachState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.StartReachAnimAction::class.java)) { action ->
                    transitionTo(
                        EggState.ReachAnimatingState(action.stage),
                        EggSideEffect.OnReachAnimStartEffect(action.stage)
                    )
                }
            }
            state(StateMachine.Matcher.any(EggState.ReachAnimatingState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.EndReachAnimAction::class.java)) { action ->
                    transitionTo(
                        EggState.ReachAnimatedState(action.stage),
                        EggSideEffect.OnReachAnimEndEffect(action.stage)
                    )
                }
            }
            state(StateMachine.Matcher.any(EggState.ReachAnimatedState::class.java)) {
                on(StateMachine.Matcher.any(EggAction.UpdateProgressAction::class.java)) { action ->
                    transitionTo(
                        EggState.ProgressState(action.stage),
                        EggSideEffect.OnProgressEffect(action.stage, action.animated)
                    )
                }
                on(StateMachine.Matcher.any(EggAction.ReachAction::class.java)) { action ->
                    transitionTo(
                        EggState.ReachState(action.stage),
                        EggSideEffect.OnReachStageEffect(action.stage)
                    )
                }
            }
            // Runs for every transition attempt; only valid ones update tracking, logging and the
            // view.
            onTransition { event ->
                if (event is StateMachine.Transition.Valid<*, *, *>) {
                    val from = event.fromState as EggState
                    val to = event.toState as EggState
                    val oldCode = computeStateCode(from)
                    val newCode = computeStateCode(to)
                    // The event is sent only when the code changes, e.g. moving between two
                    // ProgressStates keeps code 1 and logs nothing.
                    if (oldCode != newCode) {
                        EventTracker.getInstance().sendLog(
                            "livesdk_paidlive_privilege_bag_status",
                            hashMapOf("eggs_bag_status" to newCode.toString()),
                            Room::class.java,
                            EventParams::class.java
                        )
                    }
                    // Nullable cast because a transition may carry no side effect; the when below
                    // then falls to else.
                    val type = event.sideEffect as EggSideEffect?
                    EggLogger.log("from state: ${from.name}, to state: ${to.name}, side effect: ${type?.name}")
                    // OnReachStageEffect chains StartReachAnimAction at once, so ReachState is
                    // only passed through on the way to ReachAnimatingState; OnDirectReachEffect
                    // passes the inverse of the guide flag to onGuideEnd.
                    when (type) {
                        is EggSideEffect.OnGuideEndEffect -> {
                            // Resets the gift toolbar button when the guide ends, before any stage
                            // is shown.
                            ToolbarManager2.getInstance().sendCommand(ToolbarButton.GIFT, ResetCommand())
                            val guideEnded = type.guideEnded
                            val currentStage = getCurrentStage()
                            // Unviewed stages were reached meanwhile: jump straight to the reached stage
                            if (viewedStage < currentStage && currentStage > 1L) {
                                val stage = (stageSubject.value?.let {
                                    EasterEggStage.fromMessage(it)
                                } ?: initialStage)
                                // The machine is already in GuideAnimatedState here, which is one
                                // of the states that accepts DirectReachAction. Example:
                                // viewedStage 0 and message stage 3 give currentStage 2, so this
                                // branch is taken.
                                stateMachine.transition(EggAction.DirectReachAction(stage, guideEnded))
                            } else {
                                val stage2 = stageSubject.value
                                if (stage2 == null) {
                                    // With no message received yet, initialStage is shown as
                                    // animated progress.
                                    stateMachine.transition(EggAction.UpdateProgressAction(initialStage, true))
                                } else {
                                    // With a message, initialStage and the message stage are
                                    // compared, so a newer stage goes through the reach path.
                                    updateStage(initialStage, EasterEggStage.fromMessage(stage2))
                                }
                            }
                        }
                        is EggSideEffect.OnGuideStartEffect -> animateController.onGuideStart()
                        is EggSideEffect.OnReachAnimEndEffect -> animateController.onReachAnimEnd()
                        is EggSideEffect.OnProgressEffect ->
                            animateController.showReachStage(type.stage, type.progressing)
                        is EggSideEffect.OnReachAnimStartEffect ->
                            animateController.showReachProgress(type.stage)
                        is EggSideEffect.OnReachStageEffect ->
                            stateMachine.transition(EggAction.StartReachAnimAction(type.stage))
                        is EggSideEffect.OnDirectReachEffect -> animateController.onGuideEnd(!type.direct)
                        else -> Unit
                    }
                }
            }
        }

    /**
     * Runs after the property initializers, so the state machine already exists; a missing or
     * non-numeric value gives 0, and a negative one is clamped to 0.
     */
    init {
        // Stage the user has already viewed, as stored in the data store
        val it = dataStore.get("easter_egg_viewed_stage")
        viewedStage = maxOf(it?.toLongOrNull() ?: 0L, 0L)
        EggLogger.log("initial easter egg, stage: $initialStage，user viewed stage: $viewedStage")
    }

    /**
     * A higher target stage triggers the reach flow; otherwise the call becomes a progress update,
     * unless one of the two guards below returns early.
     */
    fun updateStage(from: EasterEggStage, to: EasterEggStage) {
        if (to.stage > from.stage) {
            stateMachine.transition(EggAction.ReachAction(to))
            EggLogger.log("reach stage: ${to.stage}, previous stage: $from")
        } else {
            val machineState = stateMachine.state
            // Skips an update identical in stage and angle while progress is already on screen.
            if (from.stage == to.stage && from.getProgressAngle() == to.getProgressAngle() && machineState is EggState.ProgressState) {
                return
            }
            // Keeps the reached stage on screen while the current stage is still ahead of what the
            // user has viewed.
            if (machineState is EggState.ReachAnimatedState && viewedStage < getCurrentStage()) {
                EggLogger.log("user not viewed stage")
                return
            }
            updateProgress(to, true)
        }
    }

    /**
     * Returns the message stage minus one, never below zero: stage 3 gives 2, while stage 1 or 0
     * gives 0.
     */
    fun getCurrentStage(): Long {
        val stage = stageSubject.value?.stage ?: initialStage.stage
        return maxOf(0L, stage - 1)
    }

    // Status code reported with the bag status event for the given state
    fun computeStateCode(state: EggState): Int {
        // Checks run in priority order and apply only after the guide states. ProgressState gives
        // 1 even if stages are unviewed; an unviewed reached stage gives 3; viewing every stage
        // (viewedStage equal to the total) gives 4; a reach state gives 2. Anything else,
        // including all guide states, gives 0.
        if (isGuideActive()) {
            if (state is EggState.ProgressState) {
                return 1
            }
            val stage1 = getStageToReach()
            if (stage1 > viewedStage) {
                return 3
            }
            val total = stageSubject.value?.totalStage ?: initialStage.total
            if (viewedStage == total) {
                return 4
            }
            if (state is EggState.ReachState ||
                state is EggState.ReachAnimatingState ||
                state is EggState.ReachAnimatedState
            ) {
                return 2
            }
        }
        return 0
    }

    /**
     * Example: viewedStage 1 and current stage 2 return 2; viewedStage 2 and current stage 2
     * return 0.
     */
    fun getStageToReach(): Long {
        val currentStage = getCurrentStage()
        return if (viewedStage < currentStage) getCurrentStage() else 0L
    }

    /**
     * True only once the machine has left InitState and both guide states.
     */
    fun isGuideActive(): Boolean {
        val state = stateMachine.state
        return state != EggState.GuideAnimatedState &&
            state != EggState.GuideAnimatingState &&
            state != EggState.InitState
    }

    /**
     * Has a transition only while the guide is animating.
     */
    fun endGuide(guideEnded: Boolean) {
        stateMachine.transition(EggAction.EndGuideAction(guideEnded))
    }

    /**
     * Reads the stage from ReachAnimatingState, the only state that keeps its stage as a property;
     * in any other state the call does nothing.
     */
    fun endReachAnim() {
        val machineState = stateMachine.state
        if (machineState is EggState.ReachAnimatingState) {
            stateMachine.transition(EggAction.EndReachAnimAction(machineState.stage))
        }
    }

    /**
     * Defaults to animated when issued from updateStage.
     */
    fun updateProgress(stage: EasterEggStage, animated: Boolean) {
        stateMachine.transition(EggAction.UpdateProgressAction(stage, animated))
    }

    /**
     * The name strings appear only in log lines from the transition listener.
     */
    sealed class EggState(val name: String) {
        object InitState : EggState("Init")
        object GuideAnimatingState : EggState("GuideAnimating")
        object GuideAnimatedState : EggState("GuideAnimated")
        class ProgressState(easterEggStage: EasterEggStage) : EggState("Progress")
        class ReachState(stage: EasterEggStage) : EggState("Reach")
        class ReachAnimatingState(val stage: EasterEggStage) : EggState("ReachAnimating")
        class ReachAnimatedState(stage: EasterEggStage) : EggState("ReachAnimated")
    }

    /**
     * Inputs to the machine; each carries the data its resulting side effect needs.
     */
    sealed class EggAction(val name: String) {
        object StartGuideAction : EggAction("StartGuide")
        class EndGuideAction(val guideEnded: Boolean) : EggAction("EndGuide")
        class UpdateProgressAction(
            val stage: EasterEggStage,
            val animated: Boolean = true
        ) : EggAction("UpdateProgress")
        class ReachAction(val stage: EasterEggStage) : EggAction("Reach")
        class StartReachAnimAction(val stage: EasterEggStage) : EggAction("StartReachAnim")
        class EndReachAnimAction(val stage: EasterEggStage) : EggAction("EndReachAnim")
        class DirectReachAction(
            val stage: EasterEggStage,
            val direct: Boolean
        ) : EggAction("DirectReach")
    }

    /**
     * Outputs of transitions, mapped in the transition listener to animation calls or follow-up
     * actions.
     */
    sealed class EggSideEffect(val name: String) {
        object OnGuideStartEffect : EggSideEffect("OnGuideStart")
        class OnGuideEndEffect(val guideEnded: Boolean) : EggSideEffect("OnGuideEnd")
        class OnProgressEffect(
            val stage: EasterEggStage,
            val progressing: Boolean
        ) : EggSideEffect("OnProgress")
        class OnReachStageEffect(val stage: EasterEggStage) : EggSideEffect("OnReachStage")
        class OnReachAnimStartEffect(val stage: EasterEggStage) : EggSideEffect("OnReachAnimStart")
        class OnReachAnimEndEffect(
            stage: EasterEggStage
        ) : EggSideEffect("OnReachAnimEnd")
        class OnDirectReachEffect(
            stage: EasterEggStage,
            val direct: Boolean
        ) : EggSideEffect("OnDirectReach")
    }

    /**
     * Implemented by the view layer and called from the transition listener, once for each
     * matching side effect.
     */
    interface EggAnimateController {
        fun showReachStage(stage: EasterEggStage, progressing: Boolean)
        fun onGuideEnd(guideEnded: Boolean)
        fun showReachProgress(stage: EasterEggStage)
        fun onGuideStart()
        fun onReachAnimEnd()
    }
}
