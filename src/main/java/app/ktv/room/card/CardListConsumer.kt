/*
 * Rx consumer that pushes an optional song list into the card view.
 */
package app.ktv.room.card

import app.event.value.Option
import app.event.value.getOrNull
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import io.reactivex.functions.Consumer

internal class CardListConsumer<T>(private val cardView: KtvRoomCardView) : Consumer<T> {
    override fun accept(option: T) {
        // Each emission must be an Option of songs, and an empty option clears the list.
        cardView.updateSongList(((option as Option<List<AccompanimentSong>>).getOrNull() ?: emptyList()))
    }
}
