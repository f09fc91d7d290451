/*
 * Reacts to player transitions for a LandscapePlayerFragment. When playback completes or plays
 * again, it passes an empty string to the panel's viewModel.setHintText. Every other event is
 * ignored.
 */
package com.ss.android.ugc.aweme.theater.ui.panel

import androidx.lifecycle.LifecycleOwner
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.theater.panel.LandscapePlayerFragment
import com.ss.android.ugc.aweme.player.extentions.LifecyclePlayerObserver

class ProgressObserver(
    private val panel: LandscapePlayerFragment, lifecycleOwner: LifecycleOwner
) : LifecyclePlayerObserver(lifecycleOwner) {
    override fun onPlayerStateChanged(transition: PlayerTransition.Transition.PlaybackTransition<out PlayerState2, out PlayerState, out PlayerEvent>) {
        when (transition.event) {
            is PlayerEvent.PlayCompletedEvent, is PlayerEvent.PlayAgainEvent -> {
                // Only completion and replay trigger this call. Events such as pause or seek leave
                // the hint untouched.
                panel.viewModel.setHintText("")
            }
            else -> {
            }
        }
    }
}
