/*
 * Keeps a play/pause icon in step with player playback transitions, tied to the given lifecycle
 * owner through LifecyclePlayerObserver. Start and resume events show the playing drawable. Pause,
 * completion and stop events show the paused drawable. All other events leave the icon unchanged.
 */
package com.ss.android.ugc.aweme.theater.ui.panel

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import app.feed.util.getDrawable
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.theater.panel.LandscapePlayerFragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.player.extentions.LifecyclePlayerObserver

class PlayPauseIconObserver(
    fragment: LandscapePlayerFragment,
    private val icon: AppCompatImageView,
    lifecycleOwner: LifecycleOwner
) : LifecyclePlayerObserver(lifecycleOwner) {

    override fun onPlayerStateChanged(transition: PlayerTransition.Transition.PlaybackTransition<out PlayerState2, out PlayerState, out PlayerEvent>) {
        // The event is matched by type only. A null event matches no branch and falls into else.
        when (transition.event) {
            is PlayerEvent.StartToPlayEvent, is PlayerEvent.ResumePlayingEvent -> {
                icon.setImageDrawable(getDrawable(R.drawable.icon_playing_little))
            }
            is PlayerEvent.EnterPausedEvent, is PlayerEvent.PlayCompletedEvent, is PlayerEvent.EnterStopEvent -> {
                icon.setImageDrawable(getDrawable(R.drawable.icon_paused_little))
            }
            else -> {
            }
        }
    }
}
