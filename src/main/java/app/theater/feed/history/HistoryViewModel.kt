/*
 * Loads watch history page by page through QueryHistoryUseCase and keeps each result in one
 * HistoryPageState flow. The status and hasMore flows are derived from it by two hand-written
 * mapping flows. Every load goes through load(), which cancels the running job, queries, logs the
 * result, then writes either ERROR or a fresh page state. Cursor 0 marks the first page.
 */
package app.theater.feed.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.util.safeLaunch
import app.theater.episode.LoadState
import feed.analytics.ResultLogger
import app.theater.history.LongVideoHistory
import app.theater.history.QueryHistoryRequest
import app.theater.history.QueryHistoryUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel：管理观看历史分页加载
 */
class HistoryViewModel : ViewModel() {

    /**
     * Public and mutable so MergeWithCurrentList can read the current list; by default it holds
     * only the latest page.
     */
    val stateFlow = MutableStateFlow(HistoryPageState(state = LoadState.LOADING))
    val uiState: StateFlow<HistoryPageState> = stateFlow.asStateFlow()

    /**
     * Eager sharing collects from creation, so status follows every state write even with no
     * subscriber.
     */
    val status: StateFlow<LoadState> = StatusFlowMapper(stateFlow)
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = LoadState.LOADING)

    val hasMore: StateFlow<Boolean> = HasMoreFlowMapper(stateFlow)
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = true)

    private val queryHistoryUseCase by lazy { QueryHistoryUseCase() }
    private var loadJob: Job? = null

    init {
        // First page: cursor 0 and an upper bound of the current time in milliseconds, as a
        // string.
        load(cursor = 0L, maxCursor = System.currentTimeMillis().toString())
    }

    fun refresh() {
        load(cursor = 0L, maxCursor = System.currentTimeMillis().toString(), operator = { it })
    }

    /**
     * The next page after the stored cursor; the state then holds only that page (LOAD_MORE), which
     * the list appends.
     */
    fun loadMore() {
        load()
    }

    /**
     * Defaults are read from stateFlow at call time, so they carry the cursor pair from the last
     * successful response; operator reshapes the fetched page before storing.
     */
    fun load(
        cursor: Long = stateFlow.value.cursor,
        maxCursor: String = stateFlow.value.maxCursor,
        operator: (List<LongVideoHistory>) -> List<LongVideoHistory> = { it }
    ) {
        // Only the newest request writes state: a refresh during a loadMore cancels it, so the
        // older page cannot land afterwards.
        loadJob?.cancel()
        loadJob = viewModelScope.safeLaunch {
            // Load-more leaves the state untouched here, so the list stays shown meanwhile.
            if (cursor == 0L) {
                stateFlow.value = stateFlow.value.copy(state = LoadState.LOADING)
            }

            val result = queryHistoryUseCase(
                QueryHistoryRequest(
                    cursor = cursor,
                    maxCursor = maxCursor
                )
            )
            with(ResultLogger) { "theater_history_list" logResult result }

            // Cursor, maxCursor and list are kept, so a later loadMore asks for the same page
            // again.
            if (result.isError) {
                stateFlow.value = stateFlow.value.copy(state = LoadState.ERROR)
                return@safeLaunch
            }

            val response = result.requireData()
            val list = operator(response.videoHistory)
            // The state is replaced, not copied: a null maxCursor becomes empty, and hasMore needs
            // a non-empty raw page, e.g. hasMore true with 0 items gives false and stops paging.
            // dataType follows the requested cursor.
            stateFlow.value = HistoryPageState(
                cursor = response.cursor,
                maxCursor = response.maxCursor ?: "",
                hasMore = response.hasMore && response.videoHistory.isNotEmpty(),
                videoHistory = list,
                state = LoadState.NORMAL,
                dataType = if (cursor == 0L) LoadDirection.REFRESH else LoadDirection.LOAD_MORE
            )
        }
    }

    /**
     * Works like map { it.state }: each upstream state is forwarded as its LoadState.
     */
    private class StatusFlowMapper(
        private val upstream: Flow<HistoryPageState>
    ) : Flow<LoadState> {
        override suspend fun collect(collector: FlowCollector<LoadState>) {
            upstream.collect(StatusCollector(collector))
        }

        private class StatusCollector(
            private val collector: FlowCollector<LoadState>
        ) : FlowCollector<HistoryPageState> {
            override suspend fun emit(value: HistoryPageState) {
                collector.emit(value.state)
            }
        }
    }

    private class HasMoreFlowMapper(
        private val upstream: Flow<HistoryPageState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(HasMoreCollector(collector))
        }

        private class HasMoreCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<HistoryPageState> {
            override suspend fun emit(value: HistoryPageState) {
                collector.emit(value.hasMore)
            }
        }
    }
}
