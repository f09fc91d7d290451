package app.ktv.room.card

import io.reactivex.functions.Consumer

/** Whether the current user is the singer: the singer gets the tuning panel, others song selection. */
class BooleanStateConsumer(private val accessView: KtvUpperSongAccessView) : Consumer<Boolean> {
    override fun accept(isSinger: Boolean) {
        accessView.updateTurningVisibility(isSinger)
    }
}
