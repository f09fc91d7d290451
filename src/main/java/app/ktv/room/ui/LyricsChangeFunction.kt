/*
 * Forwards each parsed-lyrics state to the room view's onLyricsChange through observeLyricsInfo.
 */
package app.ktv.room.ui

internal class LyricsChangeFunction(private val receiver: KtvSingRoomView) : (app.ktv.lyrics.LyricsParseState) -> Unit {
    override fun invoke(arg: app.ktv.lyrics.LyricsParseState) = with(receiver) {
        onLyricsChange(arg)
    }

}
