/*
 * Drives a karaoke song-picking panel made of a tab strip, a ViewPager with one song list per
 * playlist label, a selected-songs button and a rotating hot-word switcher, all fed by a
 * KtvSongViewModel. onInit looks up the views and builds the pager presenter. onBind, which needs
 * those views, subscribes to the view model's live data and the shared selected-music stream,
 * attaches the pager, then starts loading recommendations and hot words. Label changes rebuild the
 * tabs, song-list changes refill the pages and pick the selected tab, and tab selection moves the
 * pager, loads pages and reports the tab. currentTabIndex, shared by these handlers, decides which
 * page receives download progress highlights.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.widget

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import app.ktv.model.PlaylistLabel
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.FriendsKtvRoomMusicTabView
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.model.DownloadProgressEvent
import app.artist.model.Artist
import app.event.value.getOrNull
import app.flow.transition.KtvSongViewModel
import app.ktv.groupdialog.PanelFlyAnimator
import app.ktv.model.HotWord
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.KtvReporter
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getCurrentUserTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.tuning.adapter.MimeTorMusicListPresenter
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import app.logging.LogUtils
import ktv.main.scene.KtvMainSceneViewModel
import mimetor.widget.handlers.FunctionLiveDataObserver
import mimetor.widget.handlers.MainMusicButtonRefresher
import mimetor.widget.handlers.MainWidgetClickHandler
import mimetor.widget.handlers.TextSwitcherListener

class FriendsKtvRoomMainWidget(val viewModel: KtvSongViewModel) : LiveRecyclableWidget() {

    var tabListView: FriendsKtvRoomMusicTabView? = null
    var musicListViewPager: ViewPager? = null
    var textSwitcher: KtvTextSwitcher? = null

    var selectedMusicButton: SelectedMusicButton? = null
    var pagerAdapter: MimeTorMusicListPresenter? = null
    /**
     * Set the first time a non-empty label list arrives, so the favorite page is requested from
     * here only once per widget instance.
     */
    var favoriteLoaded = false
    /**
     * Starts at the view model's hot tab index and is updated only when handleTabSelected matches
     * a label; it routes download progress events to one page.
     */
    var currentTabIndex: Int = viewModel.hotTabIndex
    /**
     * May be null; every use goes through a safe call, so without it the selected-music stream is
     * simply not observed.
     */
    val ktvHelper = KtvMainSceneViewModel.getInstance()

    override fun getLayoutId(): Int = R.layout.garvinia_friend_ktv_room_main_widge

    override fun onInit(objects: Array<Any>) {
        selectedMusicButton = findViewById(R.id.widget_selected_music_btn)
        textSwitcher = findViewById(R.id.text_switcher)
        musicListViewPager = findViewById(R.id.ktv_music_list_viewpager)
        tabListView = findViewById(R.id.tab_list_view)
        // The first callback stores the item it receives as the view model's current tab and sets
        // mode 5; the trailing lambda sets mode 4.
        pagerAdapter = MimeTorMusicListPresenter(viewModel, { m ->
            viewModel.currentTab = m
            viewModel.setCurrentMode(5)
        }) {
            viewModel.setCurrentMode(4)
        }
        // Both helpers read views found above, so they must run after the findViewById calls.
        initSelectedMusicEntry()
        initTextSwitcher()
    }

    override fun onBind(objects: Array<Any>) {
        viewModel.labelList.observe(this, FunctionLiveDataObserver<List<PlaylistLabel>?> {
            handleLabelListChanged(it)
        })
        viewModel.artistLabels.observe(this, FunctionLiveDataObserver<List<Artist>?> {
            handleRecommendArtistList(it)
        })
        viewModel.tabSongLists.observe(this, FunctionLiveDataObserver<ArrayList<ArrayList<AccompanimentSong>>?> {
            handleEachTabMusicListChanged(it)
        })
        viewModel.selectedLabel.observe(this, FunctionLiveDataObserver<PlaylistLabel?> {
            handleTabSelected(it)
        })
        viewModel.requestedPanelsLive.observe(this, FunctionLiveDataObserver<List<AccompanimentSong>?> {
            handleSelectedMusicListChanged(it)
        })
        viewModel.songEvents.observe(this, FunctionLiveDataObserver<DownloadProgressEvent?> {
            handleDownloadProgressChanged(it)
        })
        // The selected list comes from the shared scene helper rather than this view model, and
        // the subscription is bound to the widget's lifetime through autoDispose.
        ktvHelper?.selectedMusicList?.let { data ->
            data.asObservable()?.`as`(autoDispose())
                ?.subscribe {
                    onSelectedMusicChanged(it.getOrNull())
                }
        }
        viewModel.hotWordsLiveData.observe(this, androidx.lifecycle.Observer<List<HotWord>?> {
            onTextSwitcherListChanged(it)
        })
        tabListView?.viewModel = viewModel
        musicListViewPager?.let {
            it.adapter = pagerAdapter
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Only the page at the new position keeps nested scrolling enabled, so one
                    // list at a time scrolls with the surrounding container.
                    for (i in 0 until (pagerAdapter?.count ?: 0)) {
                        pagerAdapter?.getViewSafe(i)?.setEnableNestedScrolling(i == position)
                    }
                    // A swipe becomes a label selection; positions outside the current label list
                    // are ignored, e.g. position 3 when only 3 labels exist.
                    viewModel.labelList.value?.let { labels ->
                        if (position >= 0 && labels.size > position) {
                            viewModel.selectLabel(labels[position])
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // Loading starts only after every observer above is attached, so the first results reach
        // the handlers.
        viewModel.loadRecommendList(true)
        viewModel.loadHotWords()
    }

    override fun onReleaseData() {
    }

    private fun initTextSwitcher() {
        // Starts empty until onTextSwitcherListChanged supplies hot-word contents.
        textSwitcher?.setItems(arrayListOf<String>())

        textSwitcher?.textSwitchClickListener = TextSwitcherListener(this)
    }

    private fun initSelectedMusicEntry() {
        selectedMusicButton?.run {
            setOnClickListener(debounceClick(onClick = MainWidgetClickHandler(this@FriendsKtvRoomMainWidget)))
            // Seeds the count from the current remaining count, or 0 when it has no value yet.
            selectedSongsNum = viewModel.remainingCount.value ?: 0
        }
    }

    private fun onTextSwitcherListChanged(list: List<HotWord>?) {
        // A null list is ignored, so the switcher keeps its previous items.
        list ?: return
        textSwitcher?.setItems(list.map { it.content })
    }

    private fun onSelectedMusicChanged(list: List<AccompanimentSong>?) {
        list ?: return
        selectedMusicButton?.let { btn ->
            if (list.size > 0 && containerView.visibility == View.VISIBLE) {
                PanelFlyAnimator.animateToTarget(
                    list.first(),
                    btn,
                    contentView,
                    context,
                    MainMusicButtonRefresher(btn, list, this)
                )
            } else {
                btn.updateSelectedNum(viewModel.remainingCount.value ?: 0)
            }
        }
    }

    private fun handleTabSelected(label: PlaylistLabel?) {
        val labels = viewModel.labelList.value
        val tabSongLists = viewModel.tabSongLists.value
        if (labels != null) {
            for ((position, item) in labels.withIndex()) {
                // Labels match on name and description, not identity, so an equal copy of a label
                // still selects its tab.
                if (label?.name == item.name && label?.description == item.description) {
                    // indexOf returns the first equal item, which is position unless an earlier
                    // label is equal to this one.
                    val index = labels.indexOf(item)
                    if (index != musicListViewPager?.currentItem) {
                        musicListViewPager?.currentItem = index
                    }
                    pagerAdapter?.selectView(index)
                    // The favorite and recently tabs are always re-requested; other tabs only when
                    // their song list exists and is empty, e.g. tabSongLists[2] empty for label 2.
                    if (label?.name == "favorite" || label?.name == "recently") {
                        viewModel.requestRecommendPage(true, label?.name)
                    } else if (tabSongLists != null && tabSongLists.getOrNull(index)?.isEmpty() == true) {
                        viewModel.requestRecommendPage(true, label?.name)
                    }
                    currentTabIndex = position
                    break
                }
            }
        }

        // Runs on every call, whether or not a label matched; a non-null label is then reported by
        // name with empty parameters.
        viewModel.syncFavoriteSongs()
        label?.let {
            KtvReporter.sendEvent(it.name, LinkedHashMap())
        }
    }

    /** Rebinds every page to the current song lists, e.g. after the favourites were synced. */
    fun updateSong() {
        pagerAdapter?.setDataGroups(viewModel.tabSongLists.value)
    }

    private fun handleSelectedMusicListChanged(list: List<AccompanimentSong>?) {
        // The list itself is unused; any change only resyncs favorites.
        viewModel.syncFavoriteSongs()
    }

    private fun handleDownloadProgressChanged(event: DownloadProgressEvent?) {
        pagerAdapter?.run {
            // Skips a stale index, e.g. currentTabIndex 5 after the presenter shrank to 3 pages.
            if (count > 0 && currentTabIndex in 0 until count) {
                getViewAt(currentTabIndex)?.let {
                    it.highlightPanel(event)
                }
            }
        }
    }

    private fun handleEachTabMusicListChanged(songLists: ArrayList<ArrayList<AccompanimentSong>>?) {
        var currentItem = 0
        val dataGroups = ArrayList<ArrayList<AccompanimentSong>>()
        val labels = viewModel.labelList.value
        val size = labels?.size ?: 0
        // Walks the labels, not the song lists: with 4 labels and 3 lists dataGroups gets 3
        // entries, and lists beyond the label count are dropped. The last label flagged selected
        // wins, otherwise page 0.
        for (i in 0 until size) {
            if (songLists != null && i < songLists.size) {
                dataGroups.add(songLists[i])
            }
            if (labels?.get(i)?.selected == true) {
                currentItem = i
            }
        }
        pagerAdapter?.setDataGroups(dataGroups)
        // The tab show is only reported when the pager was not already on the selected tab
        val hasSelected = musicListViewPager?.currentItem == currentItem
        musicListViewPager?.currentItem = currentItem
        LogUtils.info(
            "garvinia_ktv",
            "ktv tab music list change. size is ${songLists?.size
                ?: 0}. current item is $currentItem"
        )
        // selectView and the tab-show report both run only when the pager moved; the reported tab
        // name falls back to hot when the label list is null.
        if (!hasSelected) {
            pagerAdapter?.selectView(currentItem)
            KtvLogger.reportPrivinixRequestTabShow(
                getCurrentLiveTypeStr(),
                dataCenter.getPageTypeStr(),
                viewModel.room.ownerUserId,
                viewModel.room.id,
                labels?.get(currentItem)?.name ?: "hot",
                "bottom",
                getCurrentUserTypeStr()
            )
        }
    }

    private fun handleRecommendArtistList(list: List<Artist>?) {
        // A null list clears the presenter's artist items.
        pagerAdapter?.itemList = list?.toMutableList()
    }

    private fun handleLabelListChanged(list: List<PlaylistLabel>?) {
        LogUtils.info("garvinia_ktv", "ktv label list changed and size = ${list?.size ?: 0}")
        // Null and empty lists both clear the tab strip, return early and leave the pages and
        // favoriteLoaded unchanged.
        list ?: run {
            tabListView?.setLabels(arrayListOf())
            return
        }
        if (list.isEmpty()) {
            tabListView?.setLabels(arrayListOf())
            return
        }

        if (!favoriteLoaded) {
            viewModel.requestRecommendPage(true, "favorite")
            favoriteLoaded = true
        }
        tabListView?.setLabels(list)
        // The tab strip is refreshed every time, but pages are rebuilt and the adapter notified
        // only when the presenter reports that the tabs differ from the list.
        if (pagerAdapter?.hasTabsChanged(list) == true) {
            LogUtils.info("garvinia_ktv", "ktv label list changed and new size = ${list.size}")
            pagerAdapter?.updatePageTabs(list, context)
            pagerAdapter?.notifyDataSetChanged()
        }
    }

}
