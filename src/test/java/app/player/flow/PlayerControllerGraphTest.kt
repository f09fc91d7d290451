/*
 * Player transitions are tested three ways: through a machine made with PlayerTransition.create
 * over IdleStateDefinition, through the Started handlers called directly, and through
 * PlayerStateMachine fed older events. The handlers read global settings (pending start, the
 * Carplay speed environment, PageName.page and the audio-only config), which the tests change and
 * the After method resets so they don't carry into the next test.
 */
package app.player.flow

import android.content.Context
import app.config.AudioModeConfig
import app.feed.ready.PlayAddr
import app.player.error.PlayerException
import app.player.flow.PlayerTransition.Graph.State.TransitionTo
import app.player.flow.PlayerTransition.Transition
import com.ss.android.ugc.aweme.carplay.CarplayController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerControllerGraphTest {

    /**
     * Serves only as the constructor argument of the two Started handlers.
     */
    private val started =
        PlayerTransition.GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>().StateDefinitionBuilder<PlayerState.Started>()

    @After
    fun reset() {
        PlayerController2.isPendingStart = false
        CarplayController.setCarplayEnv(null)
        PageName.page = ""
        AudioModeConfig.getInstance().audioOnly = false
    }

    @Test
    fun idleTakesOnlyStartAndIgnoresPauseOrStop() {
        val machine = PlayerTransition.create<PlayerState, PlayerEvent, PlayerSideEffect> {
            initialState(PlayerState.Idle)
            state(PlayerTransition.Matcher.any(PlayerState.Idle::class.java), IdleStateDefinition)
        }
        // Idle treats pause-stop as a transition that stays in Idle with no side effect, whereas a
        // completion comes back Invalid.
        val ignored = machine.transition(PlayerEvent.PauseStopEvent) as Transition.PlaybackTransition
        assertEquals(PlayerState.Idle, ignored.toState)
        assertNull(ignored.event)
        assertTrue(machine.transition(PlayerEvent.CompletionEvent) is Transition.Invalid)

        val start = machine.transition(PlayerEvent.StartPlayEvent(PlayAddr(), 0, 1f)) as Transition.PlaybackTransition
        assertEquals(PlayerState.Started, start.toState)
        assertEquals(PlayerSideEffect.StartPlay, start.event)
    }

    @Test
    fun firstFramePlaysUnlessAPauseIsPendingOrTheSpeedForbidsVideo() {
        val frame = PlayerEvent.RenderStartEvent(1280, 720, 1.7f)
        val onFrame = StartedOnRenderStart(started)
        // Both blocking cases expect this result: a pending start, or a speed environment that
        // forbids video, turns the first frame into a pause.
        val paused = TransitionTo(PlayerState.Paused, PlayerSideEffect.PausePlay)
        assertEquals(
            TransitionTo(PlayerState.Playing, PlayerSideEffect.RenderStarted(1280, 720, 1.7f)),
            onFrame(PlayerState.Started, frame)
        )

        PlayerController2.isPendingStart = true
        assertEquals(paused, onFrame(PlayerState.Started, frame))

        PlayerController2.isPendingStart = false
        // The environment given here forbids video every time, so the frame is paused even though
        // no start is pending.
        CarplayController.setCarplayEnv {
            object : CarplayController.SpeedEnv {
                override fun isVideoForbidden(context: Context) = true
                override fun stopSpeedService(context: Context) {}
            }
        }
        assertEquals(paused, onFrame(PlayerState.Started, frame))
    }

    @Test
    fun completionReplaysOnlyInTheTheaterPlayerInTheAudioModeForm() {
        val onEnd = StartedOnCompletion(started)
        // Off the theater page, a completion returns to Started with no side effect.
        assertEquals(TransitionTo(PlayerState.Started, null), onEnd(PlayerState.Started, PlayerEvent.CompletionEvent))

        // No auto-play controller is registered under the current tag: the video plays again.
        PageName.page = "TheaterPlayer"
        assertEquals(
            TransitionTo(PlayerState.Started, PlayerSideEffect.Replay),
            onEnd(PlayerState.Started, PlayerEvent.CompletionEvent)
        )
        // On the same page with audio-only on, Replay becomes ReplayAudio.
        AudioModeConfig.getInstance().audioOnly = true
        assertEquals(
            TransitionTo(PlayerState.Started, PlayerSideEffect.ReplayAudio),
            onEnd(PlayerState.Started, PlayerEvent.CompletionEvent)
        )
    }

    @Test
    fun olderEventsReachTheFlowAsItsInputs() {
        // After each event the machine's state is read to see where the flow moved.
        val machine = PlayerStateMachine.create { accessor { PlayerSelectorProvider } }
        machine.transition(PlayerEvent.SeekEvent(10))
        assertEquals(PlayerState2.EnterIdleState, machine.state)
        machine.transition(PlayerEvent.ErrorEvent(PlayerException("decoder failed")))
        assertEquals(PlayerState2.EnterReleaseState, machine.state)
    }
}
