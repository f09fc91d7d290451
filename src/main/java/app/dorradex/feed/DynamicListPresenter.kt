/*
 * Connects a TrendListBuilder data source to a DynamicListView and to the list adapter that
 * createMultiTypeAdapter builds. Load and refresh requests go to the data source with this
 * presenter as its TrendCallback. The results come back through onResult and onResultAt, which
 * hand the items to the adapter, redraw it and report paging to the view. Edits to sessions, the
 * footer state and the push status change the data source's items in place and then redraw the
 * adapter. Until createMultiTypeAdapter has run, the adapter is null, so these steps reach only
 * the view or the data source.
 */
package app.dorradex.feed

import app.dynamic.history.CanSeeAdapter
import app.dynamic.history.EmptyAdapter
import app.dynamic.history.FooterAdapter
import app.dynamic.history.HistoryItemDelegate
import app.dynamic.model.BannerCard
import app.dynamic.model.BaseModel
import app.dynamic.model.LiveSession
import app.dynamic.model.PreviewGuide
import app.dynamic.model.PreviewItem
import app.live.dynamic.AnnouncementDelegate
import app.live.dynamic.BannerDelegate
import app.live.dynamic.CanSeeItemDelegate
import app.live.dynamic.DynamicListAdapter
import app.live.dynamic.EmptyItemDelegate
import app.live.dynamic.HistoryFooterDelegate
import app.live.dynamic.NoticeDetailAdapter
import app.live.dynamic.NotificationUserAdapter
import app.live.dynamic.PublishAdapter
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.util2.LiveUtils
import me.drakeet.multitype.MultiTypeAdapter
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
     * Set once from requestCount and never changed here. It is sent with every load and refresh,
     * and as text it is the anchor id given to the row binders, so 42 gives "42".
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
     * Stays null until createMultiTypeAdapter stores its adapter. Every use goes through a null
     * check, so results that arrive earlier add no rows.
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
        // PatchProxy.proxy gets the arguments, with hasMore packed as byte 1 for true and 0 for
        // false. When its result reports isSupported, the method returns at once and none of its
        // body runs. Each later method that starts this way follows the same rule with its own
        // number.
        if (PatchProxy.proxy(arrayOf<Any>(dynamicItems, Integer.valueOf(cursor), java.lang.Byte.valueOf(if (hasMore) (1 and 0x7F).toByte() else (0 and 0x7F).toByte())), this@DynamicListPresenter, changeQuickRedirect, false, 57399).isSupported) {
            return
        }
        // Passes the page to the adapter's l and then redraws the whole list; the field is read
        // again for the redraw.
        var adapter = adapter
        if (adapter != null) {
            adapter.l(dynamicItems)
        }
        adapter = this.adapter
        adapter?.notifyDataSetChanged()
        // Reports the callback's cursor and hasMore to the view only after the list is redrawn.
        view.onPositionChanged(cursor, hasMore)
    }

    override fun onResult(dynamicItems: List<BaseModel>, hasMore: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(dynamicItems, java.lang.Byte.valueOf(if (hasMore) (1 and 0x7F).toByte() else (0 and 0x7F).toByte())), this@DynamicListPresenter, changeQuickRedirect, false, 57404).isSupported) {
            return
        }
        // The view hears hasMore before the rows change.
        view.onLoadingChanged(hasMore)
        var adapter = adapter
        if (adapter != null) {
            adapter.l(dynamicItems)
        }
        adapter = this.adapter
        adapter?.notifyDataSetChanged()
        // When more is available, asks the data source to refresh with the same cursor; its answer
        // arrives through this presenter's callbacks again.
        if (hasMore) {
            refreshDetails()
        }
    }

    fun updateHistory(dynamicHistory: LiveSession) {
        if (PatchProxy.proxy(arrayOf<Any>(dynamicHistory), this@DynamicListPresenter, changeQuickRedirect, false, 57398).isSupported) {
            return
        }
        // Redraws only when the data source reports that it changed an item; false or a null data
        // source leaves the list as it is.
        if (dataSource?.updateItem(dynamicHistory) == true) {
            updateItems()
        }
    }

    fun loadDetails() {
        if (PatchProxy.proxy(arrayOf<Any>(), this@DynamicListPresenter, changeQuickRedirect, false, 57400).isSupported) {
            return
        }
        // This presenter is the callback, so the loaded page comes back through onResult or
        // onResultAt.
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
        // Hands the data source's current item list to the adapter's l and redraws everything; a
        // null data source or item list changes nothing.
        val items = dataSource?.items
        if (items != null) {
            adapter?.l(items)
            adapter?.notifyDataSetChanged()
        }
    }

    fun replaceWithHistory(session: LiveSession, history: List<LiveSession>) {
        // Swaps the first LiveSession with the same roomId for the history rows at its position,
        // so [A, S, B] with history [H1, H2] becomes [A, H1, H2, B]. An empty history just removes
        // S. Without a match nothing changes and nothing is redrawn. The item list must be
        // mutable.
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
     * Sets the flag on every LiveSession row and leaves other rows alone, then redraws the whole
     * list even when no row changed.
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
     * The list adapter of the trend page, with a binder for every row type that TrendListBuilder
     * puts in its items (both the classic and the history-V2 rows); it is kept as this presenter's
     * adapter so the results reach it.
     */
    fun createMultiTypeAdapter(lightTheme: Boolean): MultiTypeAdapter {
        // The cursor as text serves as the anchor id, so a cursor of 42 gives "42".
        val anchorId = cursor.toString()
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(NotificationUserAdapter.NotificationUserItem::class.java,
            NotificationUserAdapter(fromGuest, lightTheme, pageTitle ?: "", anchorId))
        multiTypeAdapter.register(AnnouncementDynamicInfo::class.java,
            AnnouncementDelegate(fromGuest, true, pageTitle ?: "", null, anchorId, AnnouncementDelegate.EmptyAction.instance))
        multiTypeAdapter.register(BannerCard::class.java, BannerDelegate())
        multiTypeAdapter.register(PreviewItem::class.java, NoticeDetailAdapter(cursor, lightTheme))
        multiTypeAdapter.register(PreviewGuide::class.java, PublishAdapter(lightTheme))
        multiTypeAdapter.register(app.live.dynamic.HistoryTitleDelegate.HistoryTitleItem::class.java,
            app.live.dynamic.HistoryTitleDelegate(lightTheme))
        multiTypeAdapter.register(app.dynamic.history.HistoryTitleDelegate.HistoryTitleItem::class.java,
            app.dynamic.history.HistoryTitleDelegate(lightTheme, fromGuest, this))
        // The same setting that TrendLoadConsumer reads picks the history row of the list.
        val historyV2 = LiveUtils.getSettingValue<Boolean>(
            LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2,
            "LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2",
            "LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2.value"
        )
        // Only one binder is registered for LiveSession, so this setting decides how every session
        // row is drawn for the life of this adapter.
        if (historyV2) {
            multiTypeAdapter.register(LiveSession::class.java, HistoryItemDelegate(cursor, fromGuest, fromGuest, this))
        } else {
            multiTypeAdapter.register(LiveSession::class.java, DynamicListAdapter(cursor, fromGuest, true, this))
        }
        // Can-see, footer and empty rows each come in two classes, and each class gets its own
        // binder.
        multiTypeAdapter.register(CanSeeItemDelegate.CanSeeItem::class.java, CanSeeItemDelegate(lightTheme))
        multiTypeAdapter.register(CanSeeAdapter.CanSeeItem::class.java, CanSeeAdapter(lightTheme))
        multiTypeAdapter.register(HistoryFooterDelegate.HistoryFooterItem::class.java, HistoryFooterDelegate(lightTheme))
        multiTypeAdapter.register(FooterAdapter.FooterItem::class.java, FooterAdapter(lightTheme, fromGuest))
        multiTypeAdapter.register(EmptyItemDelegate.EmptyItem::class.java, EmptyItemDelegate(lightTheme))
        multiTypeAdapter.register(EmptyAdapter.EmptyItem::class.java, EmptyAdapter(lightTheme))
        // Stored before returning so that later results and redraws reach this adapter; calling
        // this again replaces the earlier one.
        adapter = multiTypeAdapter
        return multiTypeAdapter
    }

    /** Sets the list's footer row (0 more to load, 1 no more, 2 loading) and redraws it. */
    fun showFooter(status: Int) {
        val items = dataSource?.items ?: return
        // Searches from the end for a footer of either class and sets the state on that one only.
        // The redraw uses the same index, so the adapter must show the data source's items at the
        // same positions. With no footer or no items, nothing changes.
        val index = items.indexOfLast { it is HistoryFooterDelegate.HistoryFooterItem || it is FooterAdapter.FooterItem }
        if (index < 0) return
        val footer = items[index]
        if (footer is HistoryFooterDelegate.HistoryFooterItem) {
            footer.state = status
        } else if (footer is FooterAdapter.FooterItem) {
            footer.state = status
        }
        adapter?.notifyItemChanged(index)
    }

    /** The anchor's push setting changed in the notification dialog: the user row shows the new one. */
    fun onPushChanged(status: Long) {
        // Saved in the data source's data before the item check, so the status is kept even when
        // there are no rows to redraw.
        dataSource?.data?.pushStatus = status
        val items = dataSource?.items ?: return
        // Only the first user row is updated and redrawn.
        val index = items.indexOfFirst { it is NotificationUserAdapter.NotificationUserItem }
        if (index < 0) return
        (items[index] as NotificationUserAdapter.NotificationUserItem).pushState = status
        adapter?.notifyItemChanged(index)
    }

    /**
     * onPositionChanged receives the cursor and hasMore from onResultAt, and onLoadingChanged
     * receives hasMore from onResult.
     */
    interface DynamicListView {
        fun onPositionChanged(position: Int, hasReplay: Boolean)
        fun onLoadingChanged(loading: Boolean)
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it starts null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
