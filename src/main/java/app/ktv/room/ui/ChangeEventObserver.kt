/*
 * Passes each song rank model, including null, to showSongEndedFeedback for the holder's fragment.
 */
package app.ktv.room.ui

import app.ktv.sei.KtvSongRankModel

internal class ChangeEventObserver<T>(private val holder: RoomDataConsumer) : k.o.y_2<Any?> {
    override fun onChanged(arg: Any?) {
        val rankModel = arg as KtvSongRankModel?
        showSongEndedFeedback(holder.fragment, rankModel)
    }

}
