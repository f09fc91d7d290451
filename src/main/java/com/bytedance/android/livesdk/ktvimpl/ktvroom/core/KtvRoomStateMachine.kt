package com.bytedance.android.livesdk.ktvimpl.ktvroom.core

import app.live.message.AccompanimentSong

/**
 * The KTV room's song state: idle, or a song being sung. While it runs (a song is on), the anchor's
 * karaoke widget only opens its song dialog and switches no play mode.
 */
class KtvRoomStateMachine {

    sealed class State {
        object Idle : State()
        class Singing(val song: AccompanimentSong?) : State()
    }

    var state: State = State.Idle

    fun isRunning(): Boolean = state !is State.Idle
}
