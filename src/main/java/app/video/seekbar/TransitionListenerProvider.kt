/*
 * Maps player transition events onto the seek bar widget; each invoke returns a new listener.
 * Start and resume events restart the widget from the event's from position, seek position and
 * speed. A pause event calls pause(true), and completion, release and stop reset the widget. An
 * error resets it only when the reason is a PlayerError. Buffer entry sets the buffering flag, and
 * leaving buffering clears it and reschedules progress updates. Speed changes from basic-info
 * events are copied to the widget, and all other events are ignored.
 */
package app.video.seekbar

import app.player.flow.PlaybackListener
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.player.error.PlayerError
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class TransitionListenerProvider(private val widget: VideoSeekBarWidget) :
    Function0<TransitionListenerProvider.TransitionListener>{

    inner class TransitionListener : PlaybackListener{

        override fun onTransition(
            transition: PlayerTransition.Transition.PlaybackTransition<out PlayerState2, out PlayerState, out PlayerEvent>
        ) {
            when (val event = transition.event) {
                is PlayerEvent.StartToPlayEvent ->
                    event.apply {
                        widget.start2(fromPosition, seekPosition, playbackSpeed)
                    }
                is PlayerEvent.ResumePlayingEvent ->
                    event.apply {
                        widget.start2(fromPosition, seekPosition, playbackSpeed)
                    }
                PlayerEvent.EnterPausedEvent -> widget.pause(true)
                PlayerEvent.PlayCompletedEvent, PlayerEvent.EnterReleaseEvent, PlayerEvent.EnterStopEvent ->
                    widget.reset()
                is PlayerEvent.ErrorHappenEvent -> if (event.reason is PlayerError) {
                    widget.reset()
                }
                PlayerEvent.PlayAgainEvent -> {
                    widget.pause(false)
                    // Setting wasSeeking keeps ProgressRunnable from posting its voice-guide event
                    // after a replay.
                    widget.wasSeeking = true
                }
                PlayerEvent.EnterBufferEvent -> widget.buffering = true
                PlayerEvent.LeaveBufferEvent -> { with(widget) {
                        buffering = false

                        scheduleProgressUpdate()
                    }
                }
                is PlayerEvent.BasicInfoChangeEvent -> widget.speed = event.playbackSpeed
                else -> {}
            }
        }
    }

    override fun invoke(): TransitionListener {
        return TransitionListener()
    }
}
