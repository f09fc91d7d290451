package app.atmosphere.consumers

import app.live.message.AccompanimentSong
import io.reactivex.functions.Consumer

/**
 * Buffers a fetched page of preview songs in the repo and moves its offset past them, so the next
 * request asks for the following page and a later preview can play from the buffer.
 */
class PreviewSongsNextConsumer(private val repo: KtvPreviewSongsRepo) : Consumer<List<AccompanimentSong>> {

    override fun accept(songs: List<AccompanimentSong>) {
        repo.pendingItems.addAll(songs)
        repo.pendingTime += songs.size
    }
}
