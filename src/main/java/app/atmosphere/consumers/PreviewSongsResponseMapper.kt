package app.atmosphere.consumers

import app.ktv.config.KtvApiLogger
import app.ktv.model.SongsResponse
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Function

/**
 * Turns the cold-start preview songs response into the KTV room's songs, logging the call with
 * its duration from [startTime].
 */
class PreviewSongsResponseMapper(private val startTime: Long) :
    Function<ApiResponse<SongsResponse>, List<AccompanimentSong>> {

    override fun apply(response: ApiResponse<SongsResponse>): List<AccompanimentSong> {
        KtvApiLogger.logServerApiCall(
            "get_ktv_cold_starting_song_list",
            response.logId ?: "",
            response.code,
            startTime = startTime
        )
        return response.data?.songs?.map {
            AccompanimentSong(it, source = AccompanimentSong.SourceType.KTV)
        } ?: emptyList()
    }
}
