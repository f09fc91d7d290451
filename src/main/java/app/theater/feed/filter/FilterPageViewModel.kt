/*
 * Backs a filtered album page: it loads the filter categories for the page id read from saved
 * state, then loads the album list in pages, with search keys built from the selected option of
 * each category. All data lives in one MutableStateFlow of FilterPageState, and the public
 * StateFlows are eager slices of it. The categories must be stored before any list load, because
 * executeLoadList reads currentFilterTypeList. Init, refresh and next-page loads each keep their
 * Job so that a new call can cancel the one before it.
 */
package app.theater.feed.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.util.safeLaunch
import app.theater.episode.FilterCategoryFetcher
import app.theater.episode.LoadState
import app.theater.episode.SearchLvListRequest
import app.theater.episode.SearchLvListUseCase
import app.screening.tab.CheckState
import app.theater.feed.history.LoadDirection
import feed.analytics.ResultLogger
import app.thread2.AppDispatchers
import app.model.media.FilterCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class FilterPageViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val filterPageId = savedStateHandle.get<String>("filter_page_id").orEmpty()

    private val filterRepository: FilterCategoryFetcher by lazy { FilterCategoryFetcher() }
    private val listRepository: SearchLvListUseCase by lazy { SearchLvListUseCase() }

    private val _state = MutableStateFlow(FilterPageState(state = LoadState.LOADING))
    val state: StateFlow<FilterPageState> = _state.asStateFlow()

    /** The page state, as the filter coroutines (updateFilterType, resetFilterState) change it. */
    internal val mutableState: MutableStateFlow<FilterPageState>
        get() = _state

    /**
     * Eager sharing keeps each slice's value in step with _state from construction, before
     * anything collects it.
     */
    val loadingStatus = _state.map { it.state }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LoadState.LOADING)

    val filterCategories = _state.map { it.filterTypeList }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val selectedCategories = _state.map { it.currentFilterTypeList }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        _state.map { it.albumList }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    val isEnabled = _state.map { it.hasMore }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // UN_CHECKED while every selected category still matches the original filter categories
    val checkedState = _state.map {
        // A different group count means the selection changed; with equal counts, each group is
        // compared option by option, so one option whose isSelected flipped makes the result
        // CHECKED.
        if (it.currentFilterTypeList.size != it.filterTypeList.size) {
            CheckState.CHECKED
        } else {
            val allEqual = it.currentFilterTypeList.zip(it.filterTypeList).all { (a, b) ->
                a.filterCategoryList.size == b.filterCategoryList.size &&
                    a.filterCategoryList.zip(b.filterCategoryList).all { x -> x.first == x.second }
            }
            if (allEqual) CheckState.UN_CHECKED else CheckState.CHECKED
        }
    }.flowOn(AppDispatchers.commonDispatcher)
        .stateIn(viewModelScope, SharingStarted.Eagerly, CheckState.UN_CHECKED)

    /**
     * Only the latest load of each kind stays running, since each launch cancels the one before
     * it.
     */
    private var initJob: Job? = null
    private var refreshListJob: Job? = null
    private var refreshFilterJob: Job? = null

    init {
        init()
    }

    /** Selects [category] in its filter group and reloads the list for the new selection. */
    fun loadCategoryDetailList(category: FilterCategory) {
        viewModelScope.launch { updateFilterType(this@FilterPageViewModel, category) }
    }

    /** Puts every filter group back to the page's first selection and reloads the list. */
    fun resetFilter() {
        viewModelScope.launch { resetFilterState() }
    }

    fun init() {
        // A second init cancels the first, so two category loads cannot emit into _state out of
        // order.
        initJob?.cancel()
        initJob = viewModelScope.safeLaunch {
            // A fresh state also clears any filters, albums and offset from an earlier load.
            _state.emit(FilterPageState(state = LoadState.LOADING))
            val response = filterRepository(filterPageId)
            with(ResultLogger) { "theater_filter_type" logResult response }
            if (response.isError) {
                response.throwableOrNull()
                // The error state carries no filter rows, so a later retry takes the full init
                // path again.
                _state.emit(FilterPageState(state = LoadState.ERROR))
                return@safeLaunch
            }
            val data = response.requireData()
            // Both lists start equal, so checkedState reads UN_CHECKED until the user picks an
            // option.
            _state.emit(
                _state.value.copy(
                    filterTypeList = data.filterTypeList,
                    currentFilterTypeList = data.filterTypeList
                )
            )

            // Runs inside initJob, so cancelling init also stops this first page load.
            executeLoadList(0)
        }
    }

    fun refresh() {
        // Before its categories are in, the initial load still running will load page zero itself.
        if (initJob?.isActive == true && _state.value.filterTypeList.isEmpty()) return
        // The jobs are cancelled so an older list load cannot append after the reset below.
        initJob?.cancel()
        refreshListJob?.cancel()
        refreshFilterJob?.cancel()
        // The list is cleared before the load, so executeLoadList appends page zero onto an empty
        // list.
        refreshListJob = viewModelScope.safeLaunch {
            _state.value = _state.value.copy(
                albumList = emptyList(),
                offset = 0,
                hasMore = true,
                state = LoadState.LOADING
            )
            executeLoadList(0)
        }
    }


    /** Loads the next page after the albums shown, from the offset the last page returned. */
    fun loadNext() {
        refreshListJob?.cancel()
        refreshListJob = viewModelScope.safeLaunch {
            // The offset comes from the last successful response, not from the album count.
            executeLoadList(_state.value.offset)
        }
    }

    /**
     * After a failure: without filter rows the whole page loads again, otherwise the album list
     * is refreshed.
     */
    fun retry() {
        if (_state.value.filterTypeList.isEmpty()) {
            init()
        } else {
            refresh()
        }
    }

    suspend fun executeLoadList(offset: Int) {
        // Comma-separated search keys of the selected option in each category
        var ids = ""
        // Each category needs an option with isSelected set, or first throws; selected keys "a"
        // and "b" give "a,b".
        _state.value.currentFilterTypeList.forEachIndexed { index, category ->
            ids += if (index == 0) {
                category.filterCategoryList.first { it.isSelected }.searchKey
            } else {
                ",${category.filterCategoryList.first { it.isSelected }.searchKey}"
            }
        }
        val request = SearchLvListRequest(
            searchKeys = ids,
            offset = offset
        )
        val response = listRepository(request)
        with(ResultLogger) { "theater_video_list" logResult response }
        if (response.isError) {
            response.throwableOrNull()
            // Albums already loaded stay in place; only the load state becomes ERROR.
            _state.emit(_state.value.copy(state = LoadState.ERROR))
            return
        }
        val data = response.requireData()
        // The new page is appended to the albums already shown, and offset and hasMore take the
        // values from the response.
        _state.value = _state.value.copy(
            albumList = _state.value.albumList + data.albumList,
            offset = data.offset,
            hasMore = data.hasMore && data.albumList.isNotEmpty(),
            state = LoadState.NORMAL,
            dataType = if (offset == 0) LoadDirection.REFRESH else LoadDirection.LOAD_MORE
        )
    }
}
