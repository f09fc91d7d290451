/*
 * Click handler that hides the card hint and reports a non-expanded card state. It then refreshes
 * or expands the card, depending on which hint was showing.
 */
package app.ktv.room.card

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardHintView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import kotlinx.android.synthetic.main.ttlive_view_ktv_room_card.view.card_hint_container

internal class CardHintDismissAction(private val cardView: KtvRoomCardView) : (View) -> Unit {
    override fun invoke(it: View) {
        cardView.card_hint_container.visibility = View.GONE
        cardView.onCardStateChanged(false, false)
        // Reads the adjust hint's own visibility flag, which hiding its container does not change.
        val isAdjustHint = cardView.card_hint_container.getCachedView<View>(R.id.adjust_hint).visibility == View.VISIBLE
        if (isAdjustHint) cardView.listener?.onRefresh() else cardView.listener?.onExpandChanged(true)
    }
}
