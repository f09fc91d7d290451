package app.flow.transition

import app.ktv.config.KtvApiReporter
import app.ktv.model.RecommendResult
import app.live.message.AccompanimentSong
import app.network.api.ApiResponse3
import io.reactivex.functions.Consumer

/**
 * Reports the ktv-list response, wraps each music item into an
 * AccompanimentSong (SourceType FRIEND_KTV), and assigns to songs MutableLiveData.
 */
class KtvListResponseConsumer(
    private val owner: MusicQueueManager,
    private val roomId: Long
) : Consumer<ApiResponse3> {

    override fun accept(response: ApiResponse3) {
        KtvApiReporter.reportRecommendList(response, roomId)
        KtvApiReporter.reportApiCall(false, "ktv_list_status", roomId, true, response.a, null, response.d)
        // A null musicList gives an empty list, so observers always get a non-null list.
        val result = response.b as RecommendResult
        val songs = result.musicList?.map { music ->
            AccompanimentSong(music, sourceType = AccompanimentSong.SourceType.FRIEND_KTV)
        } ?: emptyList()
        // Replaces the whole list instead of merging it; setting value requires the main thread.
        owner.songs.value = songs
    }
}
