/*
 * Rx consumer that ignores its Boolean and reloads the card's songs from the component's current
 * selected list. It uses an empty list when the component or the value is missing.
 */
package app.ktv.room.card

import app.ktv.conflict.KtvComponent
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import io.reactivex.functions.Consumer

internal class CardListRefreshConsumer(private val cardView: KtvRoomCardView) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        cardView.updateSongList(KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value ?: emptyList())
    }
}
