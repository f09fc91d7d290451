/*
 * Receives lyrics playback progress values and the result of parsing lyrics.
 */
package ktv.room.lyrics.listener

import app.ktv.lyrics.LyricsParseState

interface LyricsCallback {
    fun onListenerProgress(progress: Long)

    fun onLyricsParseResult(parseState: LyricsParseState)
}
