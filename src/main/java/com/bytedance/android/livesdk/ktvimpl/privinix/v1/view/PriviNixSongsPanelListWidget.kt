/*
 * Shows the song panel's list for the KTV anchor and swaps one RecyclerView between three adapters
 * according to the view model's current tab. onInit sets up pull-to-refresh, the adapters and a
 * bottom-of-list scroll listener. onBind then observes the view model's live data and turns each
 * result into rows through showSongs and buildDisplayItems. The loadingMore flag is raised when
 * the scroll listener asks for another page and cleared when a search or recommend result arrives.
 * Download callbacks on song rows change fields on the song and post an update through
 * postSongUpdate.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.util.CollectionUtils2
import app.common.util.ResUtil
import app.ktv.config.KtvStatsReporter
import app.ktv.download.TrackDownloader
import app.ktv.groupdialog.InputHintTip
import app.ktv.groupdialog.SearchHintTip
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.songs.label.DummyItemBinder
import app.ktv.songs.label.PanelListAdapter
import app.ktv.songs.label.RecentTitleBinder
import app.ktv.songs.label.RecommendTitleBinder
import app.ktv.songs.label.SelectedSongsAdapter
import app.ktv.songs.label.SongItemBinder
import app.ktv.songs.label.SongSelectSubscriber
import app.ktv.songs.label.SongTab
import app.live.message.AccompanimentSong
import app.common.util.rx.RxUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.base.view.PriviNixSwipeRefreshLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

// 列表组件
class PriviNixSongsPanelListWidget(internal val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget(), PriviNixSwipeRefreshLayout.RefreshListener {
    /**
     * Assigned in onInit before initAdapter runs, because initAdapter sets this list's adapter and
     * layout manager.
     */
    internal lateinit var listView: RecyclerView
    /**
     * Built in initAdapter, so onBind observers that use it need onInit to have run first.
     */
    private lateinit var selectedAdapter: SelectedSongsAdapter
    private lateinit var specialAdapter: PanelListAdapter
    /**
     * Used only for the recommend tab, and it is the only adapter with binders for the title rows.
     */
    private val mainAdapter = PanelListAdapter()

    // state
    private var loadingMore = false

    /**
     * Order matters: listView must be found before initAdapter and initScroll use it.
     */
    override fun onInit(args: Array<out Any>?) {
        (contentView as? PriviNixSwipeRefreshLayout)?.let {
            it.setOnRefreshListener(this)
            val stateView: View? = findViewById(R.id.loading_container)
            // The loading container gets swipe state only if it implements the listener; otherwise
            // null is passed.
            it.setSwipeStateChangeListener(stateView as? PriviNixSwipeRefreshLayout.SwipeStateListener)
        }
        listView = findViewById(R.id.list)
        initAdapter()
        initScroll()
    }

    override fun onBind(args: Array<out Any>?) {
        // On every tab change the list jumps to the top and the adapter is swapped; pull refresh
        // is turned on only for the recommend tab.
        viewModel.tabTypeLive.observe(this) {
            run {
                listView.scrollToPosition(0)
                when (this.viewModel.currentTab) {
                    SongTab.TAB_SELECT_RECOMMEND -> listView.adapter = mainAdapter
                    SongTab.TAB_SELECTED -> listView.adapter = selectedAdapter
                    else -> listView.adapter = specialAdapter
                }
                if (viewModel.currentTab == SongTab.TAB_SELECT_RECOMMEND) {
                    (contentView as? PriviNixSwipeRefreshLayout)?.run { setEnableSwipeRefresh(true) }
                } else {
                    (contentView as? PriviNixSwipeRefreshLayout)?.run { setEnableSwipeRefresh(false) }
                }
            }
        }

        viewModel.searchResultsLive.observe(this) {
            // The flag is cleared even when the result is dropped for a different tab, so
            // scrolling can ask for a page again.
            loadingMore = false
            if (viewModel.currentTab != SongTab.TAB_SEARCH_RESULT) return@observe
            if (it != null) showSongs(it)
        }

        viewModel.recommendSongsLive.observe(this) {
            loadingMore = false
            // The special label tab shares this stream with recommend; the refresh spinner is
            // stopped only when the data is accepted.
            if ((viewModel.currentTab == SongTab.TAB_SELECT_RECOMMEND || viewModel.currentTab == SongTab.TAB_SPECIAL_LABEL) && it != null) {
                (contentView as? PriviNixSwipeRefreshLayout)?.let {
                    if (it.refreshing) {
                        it.stopRefreshing()
                    }
                }
                it?.let { showSongs(it) }
            }
        }

        viewModel.selectedQueueLive.observe(this) {
            // An empty queue still reaches showSongs, which lets the selected tab clear its rows.
            if (viewModel.currentTab == SongTab.TAB_SELECTED) {
                it?.let { showSongs(it) }
            }
        }
        // Any non-null error ends a running pull refresh.
        viewModel.errorLive.observe(this) {
            if (it != null) {
                (contentView as? PriviNixSwipeRefreshLayout)?.let {
                    if (it.refreshing) {
                        it.stopRefreshing()
                    }
                }
            }
        }
        viewModel.retryLive.observe(this) {
            listView.smoothScrollToPosition(0)
        }
        viewModel.removedSongLive.observe(this) {
            // 刷新该歌曲所在的条目
            it?.let {
                val adapter = listView.adapter
                // Redraws the row only when the current adapter is a PanelListAdapter and the song
                // is found; a negative index is skipped.
                if (adapter is PanelListAdapter) adapter.indexOf(it).let { index ->
                    if (index >= 0) adapter.notifyItemRangeChanged(index, 1)
                }
            }
        }
        // true is the flag used here and on pull refresh, while the scroll listener passes false
        // for the next page.
        viewModel.loadSongs(true)
    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_ktv_songs_panel_list

    override fun onRefresh() {
        viewModel.loadSongs(true)
    }

    override fun onReleaseData() {
    }

    private fun showSongs(songs: List<AccompanimentSong>) {
        // Copied because buildDisplayItems removes cached songs from the list it gets, which
        // leaves the live data's list as it was.
        val list = ArrayList<AccompanimentSong>().apply { addAll(songs) }
        // An empty list is ignored except on the selected tab, so an empty page keeps the old
        // rows; this also keeps list[0] below in range.
        if (CollectionUtils2.isListEmpty(list) && viewModel.currentTab != SongTab.TAB_SELECTED) return
        containerView.visibility = View.VISIBLE
        when (viewModel.currentTab) {
            SongTab.TAB_SELECT_RECOMMEND -> {
                mainAdapter.setItems(buildDisplayItems(list))
                mainAdapter.notifyDataSetChanged()
            }
            SongTab.TAB_SELECTED -> {
                selectedAdapter.setData(list)
            }
            else -> {
                specialAdapter.setItems(buildDisplayItems(list))
                specialAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Example on the recommend tab: [A cached, B, C cached, D] with hasMoreRecommend false gives
     * [recent title, A, C, popular title, B, D, no-more tip].
     */
    private fun buildDisplayItems(list: MutableList<AccompanimentSong>): List<Any> {
        val items = ArrayList<Any>()
        // 推荐页先列出缓存的歌曲
        if (viewModel.currentTab == SongTab.TAB_SELECT_RECOMMEND) {
            // Only the first song is checked; if it is not cached, later cached songs stay among
            // the popular ones and no recent title is added.
            if (list[0].needCache) {
                items.add(RecentTitleBinder.RecentTitle(ResUtil.getString(R.string.garvinia_ktv_recent_songs_hint)))
                with(list.iterator()) {
                    while (hasNext()) {
                        val song = next()
                        if (song.needCache) {
                            items.add(song)
                            remove()
                        }
                    }
                }
            }
            // The popular title is added on the recommend tab whether or not any cached songs were
            // moved above it.
            items.add(InputHintTip(ResUtil.getString(R.string.garvinia_ktv_popular_songs_hint)))
        }
        items.addAll(list)
        // 在全部加载完成的时候, 添加'加载完成'的提示
        if (viewModel.currentTab == SongTab.TAB_SELECT_RECOMMEND && !viewModel.hasMoreRecommend
                || viewModel.currentTab == SongTab.TAB_SEARCH_RESULT && !viewModel.hasMoreSearch
                || viewModel.currentTab == SongTab.TAB_SPECIAL_LABEL && !viewModel.hasMoreRecommend) {
            // A playlist label named "recently" gets its own end-of-list text.
            if (viewModel.currentTab.getPlaylistLabel().name != "recently") {
                items.add(SearchHintTip(ResUtil.getString(R.string.garvinia_ktv_panel_no_more)))
            } else {
                items.add(SearchHintTip(ResUtil.getString(R.string.garvinia_ktv_panel_no_more_recent)))
            }
        }
        return items
    }

    private fun initAdapter() {
        // normal item
        val songDownloadListener = object : TrackDownloader.DownloadListener2 {
            override fun onError(song: AccompanimentSong?, errorCode: Int, errorMsg: String) {
                song?.let {
                    // Error sets pageSize 1 and playCount 0, progress sets 2 and the progress
                    // value, success sets 3; each case then posts a row update.
                    it.pageSize = 1
                    it.playCount = 0
                    postSongUpdate(this@PriviNixSongsPanelListWidget, song)
                    KtvStatsReporter.instance.reportStartSing(it.songDetail.songId)
                }
            }

            override fun onSuccess(song: AccompanimentSong?) {
                song?.let {
                    it.pageSize = 3
                    postSongUpdate(this@PriviNixSongsPanelListWidget, song)
                    KtvStatsReporter.instance.reportSongStop(it.songDetail.songId)
                }
            }

            override fun onProgress(song: AccompanimentSong?, progress: Int) {
                song?.let {
                    it.pageSize = 2
                    it.playCount = progress
                    postSongUpdate(this@PriviNixSongsPanelListWidget, it)
                }
            }
        }
        selectedAdapter = SelectedSongsAdapter(this.context, viewModel)

        // Registers four item types for mainAdapter; specialAdapter gets only two, since title
        // rows are built only on the recommend tab.
        mainAdapter.k(AccompanimentSong::class.java, SongItemBinder(viewModel, songDownloadListener))
        mainAdapter.k(SearchHintTip::class.java, DummyItemBinder())
        mainAdapter.k(InputHintTip::class.java, RecommendTitleBinder())
        mainAdapter.k(RecentTitleBinder.RecentTitle::class.java, RecentTitleBinder(viewModel))

        specialAdapter = PanelListAdapter()
        specialAdapter.k(AccompanimentSong::class.java, SongItemBinder(viewModel, songDownloadListener))
        specialAdapter.k(SearchHintTip::class.java, DummyItemBinder())
        // mainAdapter stays the adapter until the tab observer picks another one.
        listView.adapter = mainAdapter
        listView.layoutManager = SSLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        listView.setItemViewCacheSize(32)
        // A null item animator turns off change animations when a single row is redrawn.
        listView.setItemAnimator(null)
    }

    private fun initScroll() {
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs on any scroll state change once the list cannot scroll down and the last
                // item is visible; the flag is set before the request.
                if (!loadingMore && !recyclerView.canScrollVertically(1)) {
                    // 滚动到底部了
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
                        loadingMore = true
                        // On the selected tab nothing is requested, yet the flag stays set until a
                        // search or recommend result arrives.
                        when (viewModel.currentTab) {
                            SongTab.TAB_SELECT_RECOMMEND ->
                                // 加载更多
                                viewModel.loadSongs(false)
                            // Asks for the next page of the current keyword; false matches the
                            // load-more flag used by loadSongs.
                            SongTab.TAB_SEARCH_RESULT -> viewModel.searchSongs(viewModel.currentKeyword, false)
                            SongTab.TAB_SPECIAL_LABEL -> viewModel.loadSongs(false)
                            else -> {
                            }
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    companion object {
        /**
         * Wraps a SongSelectSubscriber for the widget and song in a Single, subscribed on the main
         * thread through RxUtils.
         */
        private fun postSongUpdate(widget: PriviNixSongsPanelListWidget, song: AccompanimentSong) {
            RxUtils.subscribe(Single.create(SongSelectSubscriber<Any>(widget, song))
                    .subscribeOn(AndroidSchedulers.mainThread()).toObservable())
        }
    }
}
