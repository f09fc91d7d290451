/*
 * Fetches a dislike-room request for a room and user, with optional reason fields, emitting
 * RankUserBase results.
 */
package app.live.common2

import app.live.ranking.model.RankUserBase
import io.reactivex.Observable

interface DataSource2 {
    fun fetchDislikeRoom(
        roomId: Long,
        userId: Long,
        receiverId: String?,
        rid: String?,
        backList: String?,
        dislikeUserReason: String?
    ): Observable<RankUserBase>
}
