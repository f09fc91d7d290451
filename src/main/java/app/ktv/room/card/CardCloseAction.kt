/*
 * Reports a collapse, onExpandChanged(false), to the card's listener; a null listener is skipped.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView

internal class CardCloseAction(private val cardView: KtvRoomCardView) : () -> Unit {
    override fun invoke() {
        cardView.listener?.onExpandChanged(false)
    }
}
