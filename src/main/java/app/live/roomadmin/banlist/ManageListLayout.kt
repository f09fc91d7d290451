/*
 * Shows a live room's ban list, with a count header, a RecyclerView of kicked-out users and a
 * LoadingStatusView that swaps in loading, empty or error states. It implements ManageListView, so
 * BanListPresenter drives it by calling the callbacks below. Attaching to a window starts a
 * refresh and detaching unbinds the presenter. setList replaces the shared items object, while
 * setListData and setLoadingMore change it in place and send only range notifications. The
 * load-more scroll listener is attached only after onLoadFinish and is removed again on refresh.
 */
package app.live.roomadmin.banlist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.image.appendSpan
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.kickout.response.KickedOutItem
import app.live.admin.AdminTracker
import app.live.roomadmin.banlist.item.BanListAdapter
import app.live.roommanage.ui.EmptyView
import app.live.roommanage.ui.LoadMoreItem
import app.live.roommanage.ui.LoadMoreViewBinder
import app.live.roommanage.ui.LoadingView
import app.live.roommanage.ui.NoMoreItem
import app.live.roommanage.ui.NoMoreViewBinder
import app.live.ui2.LoadMoreScrollListener
import app.ui.util.debounceClick
import u.a.a.d
import u.a.a.f as MultiTypeAdapter

@SuppressLint("ViewConstructor")
class ManageListLayout(context: Context, val room: Room) : FrameLayout(context), ManageListView {
    val countView: TextView
    val manageList: RecyclerView

    val loadingStatusView: LoadingStatusView

    val adapter = MultiTypeAdapter()

    /**
     * Created with this view and the room; list rows and the error view's click both call back
     * into it.
     */
    val presenter = BanListPresenter(this, room)

    /**
     * The same object passed to adapter.l in setList, so later in-place edits line up with the
     * adapter's positions.
     */
    var items: d = d()

    /**
     * A single footer instance, so setLoadingMore can remove exactly the object it added.
     */
    val loadingItem = LoadMoreItem()

    /**
     * Built in init but not attached there; onLoadFinish adds it, so paging starts only after the
     * first load.
     */
    var scrollListener: LoadMoreScrollListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_live_room_ban_manage_list, this, true)

        countView = findViewById(R.id.tv_manage_count)
        manageList = findViewById(R.id.manage_list)
        loadingStatusView = findViewById(R.id.loading_status_view)

        val emptyView = EmptyView(context)
        // The empty tips come from remote config and fall back to an empty string when the setting
        // or its value is null.
        emptyView.setEmptyConfig(
            EmptyView.EmptyConfig(
                R.drawable.garvinia_live_room_manage_empty_image, context.getString(
                    R.string.garvinia_live_room_ban_user_empty_title
                ), LiveConfigSettingKeys.LIVE_ROOM_MANAGE_CONFIG.value?.banUserManageEmptyTips ?: ""
            )
        )

        val errorView = LayoutInflater.from(context).inflate(R.layout.liveuikit_layout_loading_error, null)
        errorView.setOnClickListener(debounceClick {
            presenter.refreshList()
        })

        val loadingView = LoadingView(context)

        val builder = LoadingStatusView.Builder.create(context)
        builder.emptyView = emptyView
        builder.errorView = errorView
        builder.loadingView = loadingView

        loadingStatusView.setBuilder(builder)

        adapter.k(NoMoreItem::class.java, NoMoreViewBinder())
        adapter.k(LoadMoreItem::class.java, LoadMoreViewBinder())
        adapter.k(KickedOutItem::class.java, BanListAdapter(presenter))

        val layoutManager = LinearLayoutManager(context)
        manageList.layoutManager = layoutManager
        manageList.adapter = adapter

        // Both the layout manager and the presenter are passed in, so the listener can ask the
        // presenter for more rows.
        scrollListener = LoadMoreScrollListener(layoutManager, presenter)
    }

    @SuppressLint("SetTextI18n")
    override fun onItemRangeChanged(curPos: Int, total: Int) {
        // With 20 of 20 the text ends in a colored "(20/20)" span, while with 5 of 20 it ends in a
        // plain "(5/20)".
        val countTextBuilder = SpannableStringBuilder(context.getString(R.string.garvinia_live_room_ban_user_count_template))
        val rangeString = "($curPos/$total)"
        if (curPos == total) {
            countTextBuilder.appendSpan(rangeString, ForegroundColorSpan(Color.parseColor("#FE2C55")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            countTextBuilder.append(rangeString)
        }
        countView.text = countTextBuilder
    }

    override fun setListData(newItems: d) {
        // The old size is the first inserted position. With 10 rows and 5 new ones, positions 10
        // to 14 are announced.
        val lastMoveCount = items.size
        items.addAll(newItems)
        adapter.notifyItemRangeInserted(lastMoveCount, newItems.size)
    }

    /**
     * Unlike the error and loading states, this leaves countView as it is, so the count header
     * stays visible.
     */
    override fun setEmptyViewShow(show: Boolean) {
        if (show) {
            loadingStatusView.setVisibilityVisible()
            loadingStatusView.showEmpty()
            manageList.setVisibilityGone()
        } else {
            loadingStatusView.reset()
            loadingStatusView.setVisibilityGone()
            manageList.setVisibilityVisible()
        }
    }

    override fun setErrorViewShow(show: Boolean) {
        if (show) {
            loadingStatusView.setVisibilityVisible()
            loadingStatusView.showError()
            manageList.setVisibilityGone()
            countView.setVisibilityGone()
        } else {
            loadingStatusView.reset()
            loadingStatusView.setVisibilityGone()
            manageList.setVisibilityVisible()
            countView.setVisibilityVisible()
        }
    }

    override fun setList(newList: d) {
        items = newList
        adapter.l(items)
        adapter.notifyDataSetChanged()
    }

    override fun setLoadingMore(show: Boolean) {
        val lastItem = items.lastOrNull()
        if (show) {
            // Adds no footer to an empty list and never adds a second footer after LoadMoreItem or
            // NoMoreItem.
            if (lastItem != null && lastItem !is LoadMoreItem && lastItem !is NoMoreItem) {
                val insertPos = items.size
                items.add(loadingItem)
                adapter.notifyItemInserted(insertPos)
            }
        } else {
            if (lastItem is LoadMoreItem) {
                // Taken before removal: with 11 rows, including the footer, position 10 is
                // reported removed.
                val deletePos = items.size - 1
                items.remove(loadingItem)
                adapter.notifyItemRemoved(deletePos)
            }
        }
    }

    override fun setLoadingViewShow(show: Boolean) {
        if (show) {
            loadingStatusView.setVisibilityVisible()
            loadingStatusView.showLoading()
            manageList.setVisibilityGone()
            countView.setVisibilityGone()
        } else {
            loadingStatusView.reset()
            loadingStatusView.setVisibilityGone()
            manageList.setVisibilityVisible()
            countView.setVisibilityVisible()
        }
    }

    override fun dismiss() {
        // Only records a tracking event, passing whether the current user owns the room; it hides
        // no views.
        AdminTracker.trackAnchorBlocklistShow(presenter.isCurrentUserOwner())
    }

    override fun onLoadFinish() {
        // Removes the listener before adding it, so repeated calls never register it twice.
        onRefresh()
        scrollListener?.let {
            manageList.addOnScrollListener(it)
        }
    }

    override fun onRefresh() {
        scrollListener?.let {
            manageList.removeOnScrollListener(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach reloads from the start, showing the list again after the view is re-added.
        presenter.refreshList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbindView()
    }
}
