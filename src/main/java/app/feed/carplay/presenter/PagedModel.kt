/*
 * A data source that loads pages by key through tasks, then exposes the items, emptiness and
 * has-more state.
 */
package app.feed.carplay.presenter

import app.task.Task2

interface PagedModel<T, K> {
    fun hasMore(): Boolean
    fun getItems(): List<T>?
    fun getLastCursor(): Long
    fun isRefreshEmpty(): Boolean
    fun refresh(key: K): Task2<Unit>
    fun isLoadMoreEmpty(): Boolean
    fun loadMore(key: K): Task2<Unit>
}
