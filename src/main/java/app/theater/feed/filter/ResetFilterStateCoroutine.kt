/*
 * Resets the chosen groups to filterCategories and emits that state before calling refresh.
 */
package app.theater.feed.filter

/**
 * 重置已选标签状态并刷新
 */
suspend fun FilterPageViewModel.resetFilterState() {
    val newState = mutableState.value.copy(
        currentFilterTypeList = filterCategories.value.toMutableList()
    )
    this@resetFilterState.mutableState.emit(newState)
    this@resetFilterState.refresh()
}
