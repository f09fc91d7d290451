package app.evravio

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Delegates to HasWatchedFilter and returns its result unchanged.
 */
object NotWatchedFilter: (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return HasWatchedFilter(aweme)
    }
}
