package vs.cache.progress

import app.live.sdk.base.network.api.EpisodeListResponse
import io.reactivex.functions.Function

object WatchDurationMapper : Function<EpisodeListResponse, Long?> {

    override fun apply(result: EpisodeListResponse): Long? {
        // Only the first episode is read; a null list or missing statistics gives null, but an
        // empty list throws.
        return result.episodes?.get(0)?.userStatistics?.watchDuration
    }
}
