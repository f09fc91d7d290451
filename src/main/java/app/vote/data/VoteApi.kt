package app.vote.data

import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/**
 * The room's votes as the server holds them; [VoteListMapper] takes the current one from the list.
 */
interface VoteApi {
    @GET("/webcast/room/vote/list/")
    fun getVoteList(@Query("room_id") roomId: Long, @Query("source") source: String): Observable<ApiResponse<VoteList>>
}
