/*
 * Loads recommendation pages into one state flow, requesting page one on construction and on
 * refresh. Each successful page is appended along with the next page number and a more-data flag,
 * while a failed load only marks the state as error and keeps items already shown.
 */
package app.theater.album.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.util.safeLaunch
import app.theater.episode.LoadState
import app.theater.episode.RecommendListFetcher
import app.theater.episode.TheaterRecommendListRequest
import app.theater.feed.history.LoadDirection
import feed.analytics.ResultLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class RecommendViewModel : ViewModel() {
    private val repository by lazy { RecommendListFetcher() }
    private val _pageState = MutableStateFlow(RecommendPageState(state = LoadState.LOADING))
    val uiState = _pageState.asStateFlow()
    /**
     * Collection starts at once, so this reads true until the first page arrives.
     */
    val hasMore = uiState.map { it.hasMore }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private var loadJob: Job? = null

    init {
        loadPage(1)
    }

    fun refresh() {
        loadPage(1)
    }

    fun loadPage(page: Int) {
        // Cancels any earlier load first, so a refresh supersedes a pending next-page request.
        loadJob?.cancel()
        loadJob = viewModelScope.safeLaunch {
            if (page == 1) {
                // Resets to defaults so page one starts from an empty list in the loading state.
                _pageState.value = RecommendPageState()
            }
            val result = repository(TheaterRecommendListRequest(page))
            with(ResultLogger) { "theater_video_feed" logResult result }
            if (result.isError) {
                _pageState.value = _pageState.value.copy(state = LoadState.ERROR)
                return@safeLaunch
            }
            val data = result.requireData()
            val currentState = _pageState.value
            // Appends the page and stores page + 1, so loading page 2 sets page to 3; an empty
            // page ends paging even if the response reports more.
            _pageState.value = currentState.copy(
                feedList = currentState.feedList + data.episodeList,
                page = page + 1,
                hasMore = data.hasMore && data.episodeList.isNotEmpty(),
                state = LoadState.NORMAL,
                dataType = if (page == 1) LoadDirection.REFRESH else LoadDirection.LOAD_MORE,
            )
        }
    }
}
