package ktv.room.lyrics.listener

import com.bytedance.android.livesdk.ktvimpl.base.lyrics.model.LyricsChangeEvent

/**
 * Receives playback progress and lyrics parse results.
 */
interface LyricsCallback {
    fun onListenerProgress(progress: Long)

    fun onLyricsParseResult(parseState: LyricsChangeEvent)
}
