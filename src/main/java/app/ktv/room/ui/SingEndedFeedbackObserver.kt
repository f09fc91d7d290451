/*
 * Shows lyrics on the song-ended feedback view only while the delivered value is true; null counts
 * as false.
 */
package app.ktv.room.ui

internal class SingEndedFeedbackObserver<T>(private val holder: RoomDataConsumer) : k.o.y_2<Any?> {
    override fun onChanged(arg: Any?) {
        val followed = arg as Boolean?

        run {
            peekSongEndedFeedbackView(holder.fragment)?.setLyricsVisible(followed == true)
        }
    }

}
