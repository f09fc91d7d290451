/*
 * Recommendation list snapshot: accumulated items, next page to request, more-data flag, load
 * status, and whether the last load refreshed or appended.
 */
package app.theater.album.ui

import app.model.media.LongVideoFeedItem
import app.theater.episode.LoadState
import app.theater.feed.history.LoadDirection

data class RecommendPageState(
    val feedList: List<LongVideoFeedItem> = emptyList(),
    val page: Int = 1,
    val hasMore: Boolean = true,
    val state: LoadState = LoadState.LOADING,
    val dataType: LoadDirection = LoadDirection.REFRESH,
)
