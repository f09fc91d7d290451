package app.live.vote.di

import app.state.rx.awaitValue

/** Returns if the phase is running or paused and there is still time remaining. */
internal fun Timed2.isActive(): Boolean =
  when (state.awaitValue()) {
    // A paused phase with time left still counts as active; the remaining time is what ends it.
    LivePhase.RESUMED, LivePhase.PAUSED -> getRemaining() > 0
    LivePhase.FINISHED -> false
  }
