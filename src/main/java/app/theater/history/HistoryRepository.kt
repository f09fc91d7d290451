package app.theater.history

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi

/**
 * Singleton shared by both use cases as their default source.
 */
object HistoryRepository {

    // Blocks until the history page has been fetched
    fun queryHistory(cursor: Long, count: Int, minCursor: String, maxCursor: String): LvHistoryResponse {
        // get() waits for the response and rethrows any request failure to the caller.
        return TheaterSourceApi.theaterSourceApi.queryHistory(cursor, count, minCursor, maxCursor).get()
    }

    // Blocks until the progress report has been answered
    fun submitHistory(albumId: String, episodeId: String, seq: Int, msec: Long, totalMsec: Long): BaseResponse {
        // Same as queryHistory: waits on the response and surfaces failures as exceptions.
        return TheaterSourceApi.theaterSourceApi.submitHistory(albumId, episodeId, seq, msec, totalMsec).get()
    }

}
