/*
 * Connects a TrendListBuilder data source to a list screen. Loads and refreshes go to the builder
 * along with the cursor, and this presenter is passed back as the callback. The TrendCallback
 * methods receive the results, hand them to the adapter, call notifyDataSetChanged and report
 * loading or position to DynamicListView. Local edits (updating one session, splicing in history,
 * hiding sessions) change the builder's items and then re-push the whole list through updateItems.
 * Most methods begin with a PatchProxy guard that returns early when an installed patch handles
 * the call.
 */
package app.dorradex.feed

import app.dynamic.model.BaseModel
import app.dynamic.model.LiveSession
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DynamicListPresenter(
    dataSource: TrendListBuilder?,
    fromGuest: Boolean,
    requestCount: Long,
    mView: DynamicListView,
    source: String?,
    pageTitle: String?
) : TrendListBuilder.TrendCallback {

    var dataSource: TrendListBuilder? = null
        private set

    var fromGuest: Boolean = false
        private set

    /**
     * Only init assigns it, so every load and refresh sends the value that was passed in as
     * requestCount.
     */
    var cursor: Long = 0
        private set

    var view: DynamicListView
        private set

    var source: String? = null
        private set

    var pageTitle: String? = null
        private set

    /**
     * Null until a caller sets it. Until then, results update only the view.
     */
    var adapter: u.a.a.f? = null

    init {
        this.dataSource = dataSource
        this.fromGuest = fromGuest
        this.cursor = requestCount
        this.view = mView
        this.source = source
        this.pageTitle = pageTitle
    }

    override fun onResultAt(dynamicItems: List<BaseModel>, cursor: Int, hasMore: Boolean) {
        // The Boolean is boxed as Byte 1 or 0 for the patch argument array.
        if (PatchProxy.proxy(arrayOf<Any>(dynamicItems, Integer.valueOf(cursor), java.lang.Byte.valueOf(if (hasMore) (1 and 0x7F).toByte() else (0 and 0x7F).toByte())), this@DynamicListPresenter, changeQuickRedirect, false, 57399).isSupported) {
            return
        }
        // Copies the mutable property into a local so the null check and the call see the same
        // value.
        var adapter = adapter
        if (adapter != null) {
            adapter.l(dynamicItems)
        }
        adapter = this.adapter
        adapter?.notifyDataSetChanged()
        view.onPositionChanged(cursor, hasMore)
    }

    override fun onResult(dynamicItems: List<BaseModel>, hasMore: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(dynamicItems, java.lang.Byte.valueOf(if (hasMore) (1 and 0x7F).toByte() else (0 and 0x7F).toByte())), this@DynamicListPresenter, changeQuickRedirect, false, 57404).isSupported) {
            return
        }
        // The hasMore flag is passed straight through as the loading state.
        view.onLoadingChanged(hasMore)
        var adapter = adapter
        if (adapter != null) {
            adapter.l(dynamicItems)
        }
        adapter = this.adapter
        adapter?.notifyDataSetChanged()
        // When more data is available, this immediately asks the builder to refresh with the same
        // cursor, again passing this presenter as the callback.
        if (hasMore) {
            refreshDetails()
        }
    }

    fun updateHistory(dynamicHistory: LiveSession) {
        if (PatchProxy.proxy(arrayOf<Any>(dynamicHistory), this@DynamicListPresenter, changeQuickRedirect, false, 57398).isSupported) {
            return
        }
        // Redraws only when the builder reports a change. A null data source counts as no change.
        if (dataSource?.updateItem(dynamicHistory) == true) {
            updateItems()
        }
    }

    fun loadDetails() {
        if (PatchProxy.proxy(arrayOf<Any>(), this@DynamicListPresenter, changeQuickRedirect, false, 57400).isSupported) {
            return
        }
        dataSource?.loadLiveHistory(cursor, this)
    }

    fun refreshDetails() {
        if (PatchProxy.proxy(arrayOf<Any>(), this@DynamicListPresenter, changeQuickRedirect, false, 57409).isSupported) {
            return
        }
        dataSource?.refresh(cursor, this)
    }

    private fun updateItems() {
        if (PatchProxy.proxy(arrayOf<Any>(), this@DynamicListPresenter, changeQuickRedirect, false, 57401).isSupported) {
            return
        }
        // Pushes the builder's whole current list, not just the changed entries.
        val items = dataSource?.items
        if (items != null) {
            adapter?.l(items)
            adapter?.notifyDataSetChanged()
        }
    }

    fun replaceWithHistory(session: LiveSession, history: List<LiveSession>) {
        // Replaces the first LiveSession whose roomId matches session with the history entries at
        // the same position. For example, [A, S, B] with history [H1, H2] becomes [A, H1, H2, B].
        // No data source or no match leaves the list untouched.
        val items = dataSource?.items ?: return
        val index = items.indexOfFirst { it is LiveSession && it.roomId == session.roomId }
        if (index < 0) return
        items.removeAt(index)
        items.addAll(index, history)
        updateItems()
    }

    fun hideAll() {
        setHistoryHidden(true)
    }

    fun showAll() {
        setHistoryHidden(false)
    }

    /**
     * Only LiveSession items change their flag; other models keep theirs.
     */
    private fun setHistoryHidden(hidden: Boolean) {
        dataSource?.items?.forEach {
            if (it is LiveSession) {
                it.hidden = hidden
            }
        }
        updateItems()
    }

    /**
     * onPositionChanged receives onResultAt's cursor and hasMore values.
     */
    interface DynamicListView {
        fun onPositionChanged(position: Int, hasReplay: Boolean)
        fun onLoadingChanged(loading: Boolean)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
