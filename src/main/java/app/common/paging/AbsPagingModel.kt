package app.common.paging

import android.os.Message
import app.log2.source.AwemeDataSource

/**
 * A paged list model: sendRequest(type, ...) (or refresh/loadMore) fetches a page off the main
 * thread, the first parameter telling a refresh (REFRESH) from a load of the next page
 * (LOAD_MORE); the page is filtered and numbered there, then on the main thread it replaces the
 * data (refresh) or is appended to it (load more) before the listeners hear of it.
 * T is the item type, R the page response type; the current data is mData. It is an
 * AwemeDataSource, so the pages that keep one cached list model can test it as one.
 */
abstract class AbsPagingModel<T, R> : AwemeDataSource<T, R>() {

    /** The merged page data so far. */
    var mData: R?
        get() = data
        set(value) {
            data = value
        }

    /** Whether the last load failed. */
    @JvmField
    var isErrorState = false

    /** The type of the request in flight: REFRESH or LOAD_MORE; subclasses read it. */
    @Volatile
    @JvmField
    protected var requestType = REFRESH

    open fun isValidParams(vararg params: Any?): Boolean = true

    /** Fetches the first page (blocking). */
    abstract fun loadFirstPage(vararg params: Any?): R

    /** Fetches the next page (blocking). */
    abstract fun loadNextPage(vararg params: Any?): R

    open fun filterAndUpdateAwemes(data: R): R = data

    open fun setAwemePositions(data: R) {}

    open fun isResultEmpty(data: R): Boolean = false

    abstract fun appendLoadMore(data: R)

    /** Takes a refreshed first page as the data. */
    open fun applyRefresh(data: R) {
        mData = data
    }

    abstract fun getAwemes(): List<T>?

    abstract override fun hasMore(): Boolean

    open fun onItemsUpdated(items: List<T>?) {}

    override fun getItems(): List<T>? = getAwemes()

    fun canLoadMore(): Boolean = hasMore() && !loading

    fun refresh(vararg params: Any?): Boolean = sendRequest(REFRESH, *params)

    fun loadMore(vararg params: Any?): Boolean = sendRequest(LOAD_MORE, *params)

    override fun checkParams(vararg params: Any?): Boolean = params.isNotEmpty() && isValidParams(*params)

    override fun fetchData(vararg params: Any?): R {
        val type = (params[0] as? Int) ?: REFRESH
        requestType = type
        val page = if (type == LOAD_MORE) loadNextPage(*params) else loadFirstPage(*params)
        val filtered = filterAndUpdateAwemes(page)
        setAwemePositions(filtered)
        return filtered
    }

    override fun handleMsg(msg: Message) {
        isErrorState = msg.obj is Exception
        super.handleMsg(msg)
    }

    /** Merges a fetched page: replaces the data on a refresh, appends to it on a load more. */
    override fun setData(data: R) {
        if (requestType == LOAD_MORE) {
            appendLoadMore(data)
        } else {
            applyRefresh(data)
        }
        onItemsUpdated(getAwemes())
    }

    companion object {
        const val REFRESH = 1
        const val LOAD_MORE = 4
    }
}
