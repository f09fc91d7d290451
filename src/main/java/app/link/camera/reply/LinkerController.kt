/*
 * Drives a state machine over link states: local camera, stream SEI, player SEI, RTC join/leave,
 * setting and scene events move it between an empty state, an idle state holding a link id, and
 * three active states. Each transition pairs the new state with an effect object naming the action
 * to take. The listener is registered through onTransition. Callers feed events through dispatch
 * and read the current state through state.
 */
package app.link.camera.reply

import app.common.util.StateMachine
import app.common.util.StateMachine.Matcher
import app.link.camera.reply.LinkerController.LinkerEffect.*
import app.link.camera.reply.LinkerController.LinkerEvent.*
import app.link.camera.reply.LinkerController.LinkerState.*
import app.link.camera.reply.SwitchScene.*
import app.live.player.user.sei.InteractSeiParser

/**
 * linkerOn is read only when SwitchSceneEvent leaves SelfOnState. It picks AnchorSwitchScene when
 * true and CommonSwitchScene otherwise.
 */
class LinkerController(
    private val linkerOn: Boolean,
    private val listener: (StateMachine.StateEvent<LinkerState, LinkerEvent, LinkerEffect>) -> Unit
) {
    /**
     * Active states are rebuilt from the event's link id and mode, not copied from the current
     * state.
     */
    private val machine = StateMachine.create<LinkerState, LinkerEvent, LinkerEffect> {
        initialState(EmptyState)
        // Entering SelfOn gives NoneEffect, while entering LinkerOn or RemoteOn asks to show that
        // view. Clear and off events only store the link id in an IdleState.
        state(Matcher.any<LinkerState, EmptyState>()) {
            on(Matcher.any<LinkerEvent, SelfOpenEvent>()) { event -> transitionTo(SelfOnState(event.linkId, event.mode), NoneEffect) }
            on(Matcher.any<LinkerEvent, LinkIdChangeEvent>()) { event -> transitionTo(IdleState(event.linkId), NoneEffect) }
            on(Matcher.any<LinkerEvent, SeiUpdateEvent>()) { event -> transitionTo(LinkerOnState(event.sei.linkId, event.sei.mode()), ShowLinkerEffect) }
            on(Matcher.any<LinkerEvent, SeiClearEvent>()) { event -> transitionTo(IdleState(event.sei.linkId), NoneEffect) }
            on(Matcher.any<LinkerEvent, PlayerSeiOnEvent>()) { event -> transitionTo(RemoteOnState(event.sei.linkId, event.sei.mode()), ShowPlayerEffect) }
            on(Matcher.any<LinkerEvent, PlayerSeiOffEvent>()) { event -> transitionTo(IdleState(event.sei.linkId), NoneEffect) }
        }
        // Each exit from SelfOnState emits CloseCameraEffect tagged with its cause. SelfClose
        // passes its own closeType, and the other events map to fixed scenes. SettingOff and
        // SwitchScene drop to EmptyState, while the rest keep the event's link id in IdleState.
        state(Matcher.any<LinkerState, SelfOnState>()) {
            on(Matcher.any<LinkerEvent, SelfCloseEvent>()) { event -> transitionTo(IdleState(event.linkId), CloseCameraEffect(event.closeType)) }
            on(Matcher.any<LinkerEvent, BackgroundEvent>()) { event -> transitionTo(IdleState(event.linkId), CloseCameraEffect(BackgroundScene)) }
            on(Matcher.any<LinkerEvent, LinkIdSetEvent>()) { event -> transitionTo(IdleState(event.linkId), CloseCameraEffect(SongEndScene)) }
            on(Matcher.any<LinkerEvent, LeaveRtcEvent>()) { event -> transitionTo(IdleState(event.linkId), CloseCameraEffect(LeaveChannelScene)) }
            on(Matcher.any<LinkerEvent, SettingOffEvent>()) { event -> transitionTo(EmptyState, CloseCameraEffect(SettingOffScene)) }
            on(Matcher.any<LinkerEvent, SwitchSceneEvent>()) { transitionTo(EmptyState, CloseCameraEffect(if (linkerOn) AnchorSwitchScene else CommonSwitchScene)) }
        }
    // A repeated SeiUpdateEvent stays in LinkerOn with NoneEffect, replacing id and mode without
    // showing the view again. Exits emit HideLinkerEffect, except SwitchSceneEvent, which emits
    // ResetVideoEffect.
    state(Matcher.any<LinkerState, LinkerOnState>()) {
        on(Matcher.any<LinkerEvent, SeiUpdateEvent>()) { event -> transitionTo(LinkerOnState(event.sei.linkId, event.sei.mode()), NoneEffect) }
        on(Matcher.any<LinkerEvent, SeiClearEvent>()) { event -> transitionTo(IdleState(event.sei.linkId), HideLinkerEffect) }
        on(Matcher.any<LinkerEvent, LinkIdChangeEvent>()) { event -> transitionTo(IdleState(event.linkId), HideLinkerEffect) }
        on(Matcher.any<LinkerEvent, LeaveRtcEvent>()) { event -> transitionTo(IdleState(event.linkId), HideLinkerEffect) }
        on(Matcher.any<LinkerEvent, SingerCorrectEvent>()) { event -> transitionTo(IdleState(event.linkId), HideLinkerEffect) }
        on(Matcher.any<LinkerEvent, SettingOffEvent>()) { transitionTo(EmptyState, HideLinkerEffect) }
        on(Matcher.any<LinkerEvent, SwitchSceneEvent>()) { transitionTo(EmptyState, ResetVideoEffect) }
    }
    // Works like the LinkerOn block but for player SEI, with HidePlayerEffect on exit.
    // JoinRtcEvent ends this state, whereas LinkerOn ends on LeaveRtcEvent.
    state(Matcher.any<LinkerState, RemoteOnState>()) {
        on(Matcher.any<LinkerEvent, PlayerSeiOnEvent>()) { event -> transitionTo(RemoteOnState(event.sei.linkId, event.sei.mode()), NoneEffect) }
        on(Matcher.any<LinkerEvent, PlayerSeiOffEvent>()) { event -> transitionTo(IdleState(event.sei.linkId), HidePlayerEffect) }
        on(Matcher.any<LinkerEvent, JoinRtcEvent>()) { event -> transitionTo(IdleState(event.linkId), HidePlayerEffect) }
            on(Matcher.any<LinkerEvent, SingerCorrectEvent>()) { event -> transitionTo(IdleState(event.linkId), HidePlayerEffect) }
            on(Matcher.any<LinkerEvent, SettingOffEvent>()) { transitionTo(EmptyState, HidePlayerEffect) }
            on(Matcher.any<LinkerEvent, SwitchSceneEvent>()) { transitionTo(EmptyState, ResetVideoEffect) }
        }
        // From idle, the active states are entered with the same effects as from the empty state.
        // LinkIdChangeEvent only replaces the stored id.
        state(Matcher.any<LinkerState, IdleState>()) {
            on(Matcher.any<LinkerEvent, SelfOpenEvent>()) { event -> transitionTo(SelfOnState(event.linkId, event.mode), NoneEffect) }
            on(Matcher.any<LinkerEvent, SeiUpdateEvent>()) { event -> transitionTo(LinkerOnState(event.sei.linkId, event.sei.mode()), ShowLinkerEffect) }
            on(Matcher.any<LinkerEvent, PlayerSeiOnEvent>()) { event -> transitionTo(RemoteOnState(event.sei.linkId, event.sei.mode()), ShowPlayerEffect) }
            on(Matcher.any<LinkerEvent, LinkIdChangeEvent>()) { event -> transitionTo(IdleState(event.linkId), NoneEffect) }
        }
        onTransition { listener.invoke(it) }
    }

    /**
     * After SelfOpenEvent("a", 1) from the initial EmptyState, this returns a SelfOnState with
     * linkId "a" and mode 1.
     */
    val state: LinkerState
        get() = machine.state

    fun dispatch(event: LinkerEvent) {
        machine.transition(event)
    }

    /**
     * IdleState and EmptyState always have mode 0, so both flags below are false for them. Active
     * states take their mode from the event that built them.
     */
    sealed class LinkerState(val mode: Int, val linkId: String, val name: String) {
        val isRemoteMode: Boolean
            get() = mode == 2

        val isLinkerMode: Boolean
            get() = mode == 1

        override fun toString(): String =
            name + "{" + "mode=" + mode + " id=" + linkId

        abstract class ActiveState(linkId: String, mode: Int, name: String) : LinkerState(mode, linkId, name)

        open class IdleState(linkId: String = "", name: String = "VideoOff") : LinkerState(0, linkId, name)

        /**
         * Initial state, an IdleState with an empty link id. It is reached again on SettingOff and
         * SwitchScene.
         */
        object EmptyState : IdleState("", "Empty")
        class LinkerOnState(linkId: String, mode: Int) : ActiveState(linkId, mode, "LinkerOn")
        class RemoteOnState(linkId: String, mode: Int) : ActiveState(linkId, mode, "RemoteOn")
        class SelfOnState(linkId: String, mode: Int) : ActiveState(linkId, mode, "SelfOn")


    }

    /**
     * Events built with a null name print as the text "null", since String?.toString() returns
     * that for null.
     */
    sealed class LinkerEvent(val name3: String?) {
        override fun toString(): String = name3.toString()
        class BackgroundEvent(val linkId: String, val mode: Int) : LinkerEvent("Background")
        class JoinRtcEvent(val linkId: String) : LinkerEvent("JoinRtc")
        class LeaveRtcEvent(val linkId: String) : LinkerEvent("LeaveRtc")
        /**
         * Must be assigned before dispatch, because a transition reading an unset lateinit throws
         * UninitializedPropertyAccessException. The same holds for LinkIdSetEvent, SeiClearEvent
         * and SeiUpdateEvent.
         */
        class LinkIdChangeEvent : LinkerEvent(null) {
            lateinit var linkId: String
        }
        class LinkIdSetEvent : LinkerEvent(null) {
            lateinit var linkId: String
        }
        class SingerCorrectEvent(val linkId: String = "") : LinkerEvent("SingerCorrect")
        class PlayerSeiOffEvent(val sei: InteractSeiParser) : LinkerEvent("PlayerSeiOff")
        class PlayerSeiOnEvent(val sei: InteractSeiParser) : LinkerEvent("PlayerSeiOn")
        class SeiClearEvent() : LinkerEvent(null) {
            lateinit var sei: InteractSeiParser
        }
        class SeiUpdateEvent() : LinkerEvent(null) {
             lateinit var sei: InteractSeiParser
        }
        /**
         * closeType goes unchanged into the CloseCameraEffect emitted when leaving SelfOnState.
         */
        class SelfCloseEvent(val linkId: String, val closeType: SwitchScene) : LinkerEvent("SelfClose")
        class SelfOpenEvent(val linkId: String, val mode: Int) : LinkerEvent("SelfOpen")
        class SettingOffEvent(val linkId: String) : LinkerEvent("SettingOff")
        /**
         * Carries no link id, so every transition it triggers lands in EmptyState.
         */
        object SwitchSceneEvent : LinkerEvent("SwitchScene")
    }

    /**
     * All effects except CloseCameraEffect are singletons and can be compared by identity. Each
     * CloseCameraEffect is a new instance.
     */
    sealed class LinkerEffect(val name2: String) {
        override fun toString(): String = name2

        object HideLinkerEffect : LinkerEffect("HideLinker")
        object HidePlayerEffect : LinkerEffect("HidePlayer")
        object NoneEffect : LinkerEffect("None")
        object ResetVideoEffect : LinkerEffect("ResetVideo")
        /**
         * type holds the SwitchScene chosen in the SelfOnState block.
         */
        class CloseCameraEffect(val type: SwitchScene) : LinkerEffect("CloseCamera")
        object ShowLinkerEffect : LinkerEffect("ShowLinker")
        object ShowPlayerEffect : LinkerEffect("ShowPlayer")
    }
}
