/*
 * Shows a paged list of KickedOutItem rows under a count header, and switches between that list
 * and a status view for loading, empty and error states. The view builds the UI and owns the
 * RecyclerView state: items, the footer loadingItem and scrollListener. BanListPresenter is
 * created with this view and drives it back through the BanListContract methods. Attaching to the
 * window calls presenter.loadPage(), and detaching calls presenter.unbind(). The paging scroll
 * listener is registered only by onLoadFinish and removed by onRefresh, so scrolling reaches the
 * presenter only between those two calls.
 */
package live.roommanage.ban

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.kickout.response.KickedOutItem
import app.live.ui2.LoadMoreScrollListener
import app.live.admin.AdminTracker
import live.room.manage.holder.BanListAdapter
import app.live.roommanage.ui.EmptyView
import app.live.roommanage.ui.LoadMoreItem
import app.live.roommanage.ui.LoadMoreViewBinder
import app.live.roommanage.ui.LoadingView
import app.live.roommanage.ui.NoMoreItem
import app.live.roommanage.ui.NoMoreViewBinder
import app.common.image.appendSpan
import app.ui.util.debounceClick
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Suppressed because the only constructor takes a Room, so this view is built in code and cannot
 * be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class BanListView(context: Context, val room: Room?) : FrameLayout(context),
    BanListContract {

    /**
     * Passed to each PatchProxy.proxy check below; each method that makes that check skips the
     * rest of its body when the result reports isSupported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written only by onItemRangeChanged; the error and loading states hide it along with the
     * list, but the empty state leaves it visible.
     */
    val countText: TextView

    val recyclerView: RecyclerView

    /**
     * Created in the second init but not registered there; onLoadFinish registers it and onRefresh
     * removes it.
     */
    var scrollListener: LoadMoreScrollListener? = null

    val statusView: LoadingStatusView

    val adapter: u.a.a.f = u.a.a.f()

    /**
     * Every notify call takes its positions from this list; setList replaces it, while setListData
     * and setLoadingMore change it in place, so the positions match only while it is the list last
     * passed to adapter.l.
     */
    var items: u.a.a.d = u.a.a.d()

    /**
     * A single shared footer instance, so remove(loadingItem) in setLoadingMore finds the same
     * object that was added.
     */
    val loadingItem = LoadMoreItem()

    /**
     * Assigned in the first init, which runs before the second init below, so the binders and
     * scroll listener built there get a non-null presenter.
     */
    val presenter: BanListPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_live_room_ban_manage_list, this, true)
        countText = findViewById(R.id.tv_manage_count)
        recyclerView = findViewById(R.id.manage_list)
        statusView = findViewById(R.id.loading_status_view)
        presenter = BanListPresenter(this, room)
    }

    override fun setList(list: u.a.a.d) {
        if (PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                41381
            ).isSupported
        ) {
            return
        }
        // items now refers to the caller's list object, so the later in-place edits in setListData
        // and setLoadingMore change that same object.
        items = list
        adapter.l(list)
        adapter.notifyDataSetChanged()
    }

    override fun setListData(list: u.a.a.d) {
        if (PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                41379
            ).isSupported
        ) {
            return
        }
        // The old size is the first new position: with 20 rows and a page of 10, positions 20 to
        // 29 are reported as inserted.
        val start = items.size
        items.addAll(list)
        adapter.notifyItemRangeInserted(start, list.size)
    }

    override fun setLoadingMore(show: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (show) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                41385
            ).isSupported
        ) {
            return
        }
        // Only the last entry is checked, because the footer is only ever appended at the end.
        val item = items.lastOrNull()
        if (show) {
            // No footer is added to an empty list or when a LoadMoreItem or NoMoreItem already
            // ends it, so repeated calls with true add it once.
            if (item == null
                || item is LoadMoreItem
                || item is NoMoreItem) return
            // With 15 rows, the footer is inserted at position 15.
            val position = items.size
            items.add(loadingItem)
            adapter.notifyItemInserted(position)
        } else {
            // 只处理 LoadMoreItem，额外的 loadingItem 总是插入在最后
            if (item !is LoadMoreItem) return
            // The position is read before the removal: with 16 entries, the footer at position 15
            // is reported removed.
            val position = items.size - 1
            items.remove(loadingItem)
            adapter.notifyItemRemoved(position)
        }
    }

    override fun setErrorViewShow(show: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (show) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                41384
            ).isSupported
        ) {
            return
        }
        // The error and loading states hide countText together with the list; the empty state
        // below does not.
        if (show) {
            statusView.setVisibilityVisible()
            statusView.showError()
            recyclerView.setVisibilityGone()
            countText.setVisibilityGone()
        } else {
            statusView.reset()
            statusView.setVisibilityGone()
            recyclerView.setVisibilityVisible()
            countText.setVisibilityVisible()
        }
    }

    override fun setEmptyViewShow(show: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (show) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                41377
            ).isSupported
        ) {
            return
        }
        if (show) {
            statusView.setVisibilityVisible()
            statusView.showEmpty()
            recyclerView.setVisibilityGone()
        } else {
            statusView.reset()
            statusView.setVisibilityGone()
            recyclerView.setVisibilityVisible()
        }
    }

    override fun setLoadingViewShow(show: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (show) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                41383
            ).isSupported
        ) {
            return
        }
        if (show) {
            statusView.setVisibilityVisible()
            statusView.showLoading()
            recyclerView.setVisibilityGone()
            countText.setVisibilityGone()
        } else {
            statusView.reset()
            statusView.setVisibilityGone()
            recyclerView.setVisibilityVisible()
            countText.setVisibilityVisible()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onItemRangeChanged(startPosition: Int, pageSize: Int) {
        if (PatchProxy.proxy(
                arrayOf(startPosition, pageSize),
                this,
                changeQuickRedirect,
                false,
                41375
            ).isSupported
        ) {
            return
        }
        // The header is rebuilt from the template on each call, so the count pair is appended once
        // and never stacks.
        val builder = SpannableStringBuilder(
            context.getString(R.string.garvinia_live_room_ban_talk_count_template)
        )
        val str = "($startPosition/$pageSize)"
        // The pair is colored only when the two numbers are equal: (5/5) is colored and (3/5)
        // stays plain.
        if (startPosition == pageSize) {
            builder.appendSpan(str, ForegroundColorSpan(Color.parseColor("#FE2C55")), 33)
        } else {
            builder.append(str)
        }
        countText.text = builder
    }

    override fun dismiss() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41380
            ).isSupported
        ) {
            return
        }
        // Only records the list-shown event, passing whether the presenter reports the room owner;
        // no view is hidden here.
        AdminTracker.trackAnchorMuteListShow(isAnchor = presenter.isRoomOwner())
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41378
            ).isSupported
        ) {
            return
        }
        // Removing a listener that is not registered has no effect, so this can be called whether
        // or not the listener is attached.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
    }

    override fun onLoadFinish() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41382
            ).isSupported
        ) {
            return
        }
        // Removing first keeps the listener from being added twice when onLoadFinish runs more
        // than once, because RecyclerView does not skip duplicate scroll listeners.
        onRefresh()
        scrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
    }

    /**
     * Kotlin runs initializers in textual order, so recyclerView, statusView and presenter are
     * already set when this block runs.
     */
    init {
        adapter.k(NoMoreItem::class.java, NoMoreViewBinder())
        adapter.k(LoadMoreItem::class.java, LoadMoreViewBinder())
        adapter.k(KickedOutItem::class.java, BanListAdapter(presenter))
        val lm = LinearLayoutManager(context)
        recyclerView.layoutManager = lm
        recyclerView.adapter = adapter
        // Only stored here; scrolling does not trigger paging until onLoadFinish adds this
        // listener.
        scrollListener = LoadMoreScrollListener(lm, presenter)

        val emptyTitle = context.getString(R.string.garvinia_live_room_ban_talk_empty_title)
        // Falls back to an empty tip when the room-manage config or its field is missing.
        val banTalkEmptyTip = LiveConfigSettingKeys.LIVE_ROOM_MANAGE_CONFIG.value?.banTalkManageEmptyTips ?: ""
        val emptyConfig = EmptyView.EmptyConfig(R.drawable.garvinia_live_room_manage_empty_image,
            emptyTitle, banTalkEmptyTip)
        val emptyView = EmptyView(context).apply {
            setEmptyConfig(emptyConfig)
        }

        val errorView = LayoutInflater.from(context)
            .inflate(R.layout.liveuikit_layout_loading_error, null)
        // Tapping the error view retries the load; debounceClick wraps the handler.
        errorView.setOnClickListener(debounceClick(onClick = {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    41373
                ).isSupported
            ) {
                return@debounceClick
            }
            presenter.loadPage()
        }))

        val loadingView = LoadingView(context)

        // Wires the empty, error and loading views into statusView; the showEmpty, showError and
        // showLoading calls above switch between these three views.
        val builder = LoadingStatusView.Builder.create(context)
        builder.emptyView = emptyView
        builder.errorView = errorView
        builder.loadingView = loadingView
        statusView.setBuilder(builder)
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41374
            ).isSupported
        ) {
            return
        }
        // Reached only when the patch check is not supported; otherwise both super and the load
        // are skipped.
        super.onAttachedToWindow()
        // Each attach starts a load, so a page that is detached and then attached again reloads.
        presenter.loadPage()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41387
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        // Releasing the presenter here pairs with the loadPage call in onAttachedToWindow.
        presenter.unbind()
    }

}
