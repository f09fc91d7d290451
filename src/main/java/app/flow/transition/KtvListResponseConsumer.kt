/*
 * Handles a successful ktv-list fetch for the owner's queue. Both reports run before the list is
 * built, and the new list replaces the previous songs value rather than merging with it.
 */
package app.flow.transition

import app.ktv.config.KtvApiReporter
import app.ktv.model.RecommendResult
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.Response
import io.reactivex.functions.Consumer

/**
 * Reports the ktv-list response, wraps each music item into an
 * AccompanimentSong (SourceType FRIEND_KTV), and assigns to songs MutableLiveData.
 */
class KtvListResponseConsumer(
    private val owner: MusicQueueManager,
    private val roomId: Long
) : Consumer<Response<RecommendResult>> {

    override fun accept(response: Response<RecommendResult>) {
        KtvApiReporter.reportRecommendList(response, roomId)
        KtvApiReporter.reportApiCall(false, "ktv_list_status", roomId, true, response.statusCode, null, response.extra?.logId)
        val result = response.data
        // A null musicList posts an empty list, which clears the queue instead of keeping the old
        // songs.
        val songs = result.musicList?.map { music ->
            AccompanimentSong(music, source = AccompanimentSong.SourceType.FRIEND_KTV)
        } ?: emptyList()
        owner.songs.value = songs
    }
}
