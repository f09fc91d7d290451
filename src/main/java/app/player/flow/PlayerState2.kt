package app.player.flow

/**
 * The states of the player flow's state machine (see TransitionGraphBuilder). The controller also
 * names them by what they mean to it: [Idle] and [Initialized] (nothing playing, after start-up
 * or a stop), [Playing], [Started] and [Completed] (a video runs, or loops after its end), [Paused], [Released].
 */
sealed class PlayerState2 {
    object EnterIdleState : PlayerState2() {
        override fun toString() = "Idle"
    }

    object EnterPrepareState : PlayerState2() {
        override fun toString() = "Prepare"
    }

    object EnterPlayState : PlayerState2() {
        override fun toString() = "Play"
    }

    object EnterPauseState : PlayerState2() {
        override fun toString() = "Pause"
    }

    object EnterBufferState : PlayerState2() {
        override fun toString() = "Buffer"
    }

    object EnterReleaseState : PlayerState2() {
        override fun toString() = "Release"
    }

    companion object {
        @JvmField val Idle: PlayerState2 = EnterIdleState
        @JvmField val Initialized: PlayerState2 = EnterIdleState
        @JvmField val Playing: PlayerState2 = EnterPlayState
        @JvmField val Started: PlayerState2 = EnterPlayState
        @JvmField val Completed: PlayerState2 = EnterPlayState
        @JvmField val Paused: PlayerState2 = EnterPauseState
        @JvmField val Released: PlayerState2 = EnterReleaseState
    }
}
