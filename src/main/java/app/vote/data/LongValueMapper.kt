package app.vote.data

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Function

// Map the response to the vote list's vote type
object LongValueMapper : Function<ApiResponse3<*>, Long> {
    /**
     * Throws ClassCastException when data is not a VoteList.
     */
    override fun apply(t: ApiResponse3<*>): Long = (t.data as VoteList).voteType
}
