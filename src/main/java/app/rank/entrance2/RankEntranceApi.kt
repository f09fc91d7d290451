/*
 * Declares one GET call to the rank-list entrance endpoint, sending the room id and anchor id as
 * query parameters; the parsed response arrives through an Observable.
 */
package app.rank.entrance2

import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.rank.RankEntranceResponse
import io.reactivex.Observable

interface RankEntranceApi {
    @GET("/webcast/ranklist/entrance/")
    fun queryDailyRankEntrance(
        @Query("room_id") roomId: Long,
        @Query("anchor_id") anchorId: Long,
    ): Observable<ApiResponse<RankEntranceResponse>>
}
