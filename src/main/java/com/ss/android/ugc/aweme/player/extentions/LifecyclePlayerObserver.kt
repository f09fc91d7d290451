package com.ss.android.ugc.aweme.player.extentions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.player.flow.Listener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition

/**
 * A player-flow listener bound to a lifecycle: it listens to the shared player from the owner's
 * creation until its destruction, and hands each transition to [onPlayerStateChanged].
 */
abstract class LifecyclePlayerObserver(lifecycleOwner: LifecycleOwner) : Listener, DefaultLifecycleObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    abstract fun onPlayerStateChanged(transition: PlayerTransition.Transition.PlaybackTransition<out PlayerState2, out PlayerState, out PlayerEvent>)

    override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
        onPlayerStateChanged(transition)
    }

    override fun onCreate(owner: LifecycleOwner) {
        PlayerController2.instance.addObservers(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        PlayerController2.instance.removeObservers(this)
        owner.lifecycle.removeObserver(this)
    }
}
