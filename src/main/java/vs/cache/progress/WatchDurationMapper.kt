package vs.cache.progress

import app.live.sdk.base.network.api.EpisodeListResponse
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import io.reactivex.functions.Function

object WatchDurationMapper : Function<EpisodeListResponse<Episode>, Long?> {

    override fun apply(result: EpisodeListResponse<Episode>): Long? {
        // Only the first episode is read; a null or empty list or missing statistics gives
        // null.
        return result.data?.firstOrNull()?.userStatistics?.watchDuration
    }
}
