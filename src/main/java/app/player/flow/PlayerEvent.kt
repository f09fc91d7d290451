/*
 * Defines the closed set of inputs that the player state machine reacts to. Events that carry no
 * data are singleton objects, which `when` can match by identity. Those that carry positions,
 * speed, render size or an error are classes. Events in the first group override toString with a
 * short name for the flow logs. The second group keeps the default toString.
 */
package app.player.flow

import app.feed.ready.PlayAddr
import app.player.error.PlayerException

sealed class PlayerEvent {

    /**
     * Being an object, a single shared instance is used for every StartPreparing, so it has no
     * per-event data.
     */
    object StartPreparingEvent : PlayerEvent() {
        override fun toString() = "StartPreparing"
    }

    object NextPreparingEvent : PlayerEvent() {
        override fun toString() = "NextPreparing"
    }

    object PlayerPreparedEvent : PlayerEvent() {
        override fun toString() = "PlayerPrepared"
    }

    /**
     * fromPosition and seekPosition are separate Ints, so a start can record where playback was
     * and where it should jump to.
     */
    class StartToPlayEvent(val fromPosition: Int, val seekPosition: Int, val playbackSpeed: Float) :
        PlayerEvent() {
        override fun toString() = "StartToPlay"
    }

    /**
     * When callers omit playbackSpeed it defaults to 1f, normal speed.
     */
    class ResumePlayingEvent(
        val fromPosition: Int,
        val seekPosition: Int,
        val playbackSpeed: Float = 1f
    ) : PlayerEvent() {
        override fun toString() = "ResumePlaying"
    }

    object PlayAgainEvent : PlayerEvent() {
        override fun toString() = "PlayAgain"
    }

    object RestartEvent : PlayerEvent() {
        override fun toString() = "Restart"
    }


    /**
     * As a data class it compares equal by the rendered flag, but the log name leaves that flag
     * out.
     */
    data class FirstFrameRenderedEvent(val rendered: Boolean) : PlayerEvent() {
        override fun toString() = "FirstFrameRendered"
    }

    /**
     * This is the only event whose log text includes a field, so speed changes show their new
     * value.
     */
    data class BasicInfoChangeEvent(val playbackSpeed: Float) : PlayerEvent() {
        override fun toString(): String {
            return "BasicInfoChange(playbackSpeed=$playbackSpeed)"
        }
    }


    object EnterPausedEvent : PlayerEvent() {
        override fun toString() = "EnterPaused"
    }

    object PlayCompletedEvent : PlayerEvent() {
        override fun toString() = "PlayCompleted"
    }

    /**
     * Holds any Exception, whereas ErrorEvent further down holds only a PlayerException.
     */
    class ErrorHappenEvent(val reason: Exception) : PlayerEvent() {
        override fun toString() = "ErrorHappen"
    }


    object EnterBufferEvent : PlayerEvent() {
        override fun toString() = "EnterBuffer"
    }

    object LeaveBufferEvent : PlayerEvent() {
        override fun toString() = "LeaveBuffer"
    }

    object EnterReleaseEvent : PlayerEvent() {
        override fun toString() = "EnterRelease"
    }

    object EnterStopEvent : PlayerEvent() {
        override fun toString() = "EnterStop"
    }

    object AdPlayCompletedEvent : PlayerEvent() {
        override fun toString() = "AdPlayCompleted"
    }

    object AdPlayAgainEvent : PlayerEvent() {
        override fun toString() = "AdPlayAgain"
    }

    // The player's requests and reports as PlayerController2.kt's runnables and state
    // definitions name them; PlayerStateMachine.transition hands each to the graph as its input.

    class StartPlayEvent(val playAddr: PlayAddr, val startPosition: Int, val speed: Float) : PlayerEvent()

    /**
     * duration is a Long while position is an Int, so callers converting between them must watch
     * the range.
     */
    class ResumeEvent(val needSurface: Boolean, val position: Int, val duration: Long, val speed: Float) : PlayerEvent()

    /**
     * With no toString override, this object logs as its class name plus a hash code.
     */
    object PauseStopEvent : PlayerEvent()

    object StopEvent : PlayerEvent()

    object ReleaseEvent : PlayerEvent()

    class SeekEvent(val position: Int) : PlayerEvent()

    object PreparedEvent : PlayerEvent()

    /**
     * Carries the rendered width and height along with ratio as a Float.
     */
    class RenderStartEvent(val width: Int, val height: Int, val ratio: Float) : PlayerEvent()

    /**
     * A single class covers both the start and the end of buffering, told apart by the buffering
     * flag.
     */
    class BufferingEvent(val buffering: Boolean) : PlayerEvent()

    object CompletionEvent : PlayerEvent()

    class ErrorEvent(val error: PlayerException) : PlayerEvent()
}
