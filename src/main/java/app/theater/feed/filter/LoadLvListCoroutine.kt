/*
 * Loads albums starting at the page state's current offset.
 */
package app.theater.feed.filter

/**
 * 加载筛选页专辑列表
 */
suspend fun FilterPageViewModel.loadLvList() {
    val currentOffset = mutableState.value.offset
    this@loadLvList.executeLoadList(currentOffset)
}
