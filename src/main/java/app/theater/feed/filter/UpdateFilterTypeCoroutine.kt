/*
 * Marks one word as selected within a filter row, publishes the changed row list through the view
 * model's state, and then refreshes.
 */
package app.theater.feed.filter

import app.model.media.FilterCategory

internal suspend fun updateFilterType(viewModel: FilterPageViewModel, category: FilterCategory) {
    val selectedFilters = viewModel.selectedCategories.value.toMutableList()
    // category.rank is the row index. An out-of-range rank, or a row whose filterCategoryList is
    // null, returns without emitting or refreshing.
    val categoryItem = selectedFilters.getOrNull(category.rank) ?: return
    val filterCategoryList = categoryItem.filterCategoryList ?: return
    val updatedList = filterCategoryList.map {
        // Every entry whose wordName matches gets _isSelected 1 and all others get 0. For example,
        // choosing b in [a=1, b=0] gives [a=0, b=1].
        it.copy(_isSelected = if (it.wordName == category.wordName) 1 else 0)
    }

    viewModel.mutableState.emit(
        value = viewModel.mutableState.value.copy(
            currentFilterTypeList = selectedFilters.mapIndexed { index, item ->
                if (index == category.rank) selectedFilters[category.rank].copy(updatedList) else item
            }
        )
    )
    // refresh runs only after emit has returned.
    viewModel.refresh()
}
