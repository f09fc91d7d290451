/*
 * Reduces a vote-list response to at most one vote. It emits the first entry, or an empty
 * Observable when votes is null or empty, so a flatMap downstream emits nothing.
 */
package app.vote.data

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.Observable
import io.reactivex.functions.Function

// Map vote list to a single vote
object VoteListMapper : Function<ApiResponse3<*>, Observable<VoteInfo>> {
    override fun apply(t: ApiResponse3<*>): Observable<VoteInfo> {
        val votes = (t.data as VoteList).votes
        val first = votes?.firstOrNull()
        return if (first != null) {
            Observable.just(first)
        } else {
            Observable.empty()
        }
    }
}
