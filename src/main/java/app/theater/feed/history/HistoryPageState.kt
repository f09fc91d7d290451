/*
 * Immutable state of the history page: paging cursors, loaded entries, whether more pages exist,
 * the load state, and whether the last load was a refresh or a load-more.
 */
package app.theater.feed.history

import app.theater.episode.LoadState
import app.theater.history.LongVideoHistory
import com.meituan.robust.ChangeQuickRedirect

data class HistoryPageState(
    val cursor: Long = 0,
    val maxCursor: String = System.currentTimeMillis().toString(),
    val videoHistory: List<LongVideoHistory> = listOf(),
    val hasMore: Boolean = true,
    val state: LoadState = LoadState.LOADING,
    val dataType: LoadDirection = LoadDirection.REFRESH
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
