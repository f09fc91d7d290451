/*
 * Hosts a KTV song-choosing page as a recyclable live widget, with a tab strip, a ViewPager of
 * song panels (one per tab), a rotating search hint, an ordered-songs button and, in one mode, a
 * music controller bar. onInit looks up the views, builds the KtvMusicListPresenter pager adapter
 * and wires the lyric toggle and entry listeners. onBind subscribes to the dialog view model's
 * LiveData and to two Rx streams, then attaches the adapter and starts the song and hot-word
 * loads. The label list and the per-tab song lists are index-aligned: the songs at index i belong
 * to tab i, and the selected label decides the pager page. selectedTabIndex is written by the
 * selected-label observer and read by the download-progress stream.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.artist.model.Artist
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.event.value.getOrNull
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.PanelFlyAnimator
import app.ktv.model.HotWord
import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getCurrentUserTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.userTypeStrIncludeKtvHost
import app.ktv.room.dialog.main.listener.KtvMusicListPresenter
import app.ktv.room.dialog.main.listener.KtvPanelView
import app.ktv.room.dialog.main.listener.KtvTextSwitcherListener
import app.ktv.room.dialog.main.listener.LiveDataObserverAdapter
import app.ktv.room.dialog.main.listener.RequestSongClickListener
import app.ktv.room.dialog.main.listener.RxConsumerAdapter
import app.privinix.anchor.KtvModeChecker
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.model.DownloadProgressEvent
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import app.live.room.InteractionViewModel
import app.logging.LogUtils
import ktv.viewmodel.KtvViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvComponentMusicControllerBottomBarWidget
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import com.bytedance.ies.sdk.widgets.WidgetManager
import io.reactivex.functions.Consumer

/**
 * mode picks the layout and whether a controller bar appears: 0 and unknown values use the v2 main
 * layout with no controller, and 1 uses the audience layout with a controller when the user is
 * logged in.
 */
class KtvRoomMainWidget(
    private val viewModel: KtvRoomDialogViewModel?,
    private val widgetManager: WidgetManager?,
    private val viewClickCallback: KtvComponentMusicControllerBottomBarWidget.ViewClickCallback?,
    private val mode: Int,
) : LiveRecyclableWidget() {

    private var selectedMusicBtn: SelectedMusicButton? = null
    private var textSwitcher: KtvTextSwitcher? = null
    private var viewPager: ViewPager? = null
    private var musicTabView: KtvRoomMusicTabView? = null
    private var pagerAdapter: KtvMusicListPresenter? = null
    /**
     * Set by the first non-empty label list so that the favorite tab sync is requested once per
     * widget instance; nothing shown here resets it.
     */
    private var favoriteTabRequested = false
    private var lyricsShowSwitchBtn: ImageView? = null
    private var searchContainer: ViewGroup? = null
    private var musicControllerContainer: View? = null
    /**
     * Starts at the view model's default tab, or -1 without one; download progress is only
     * forwarded while this lies within the pager's page count.
     */
    private var selectedTabIndex: Int = viewModel?.defaultTabIndex ?: -1

    /** Told each time the main page's tabs have been rebuilt from a new label list. */
    interface TabLoadFinishListener {
        fun onLoadFinished()
    }

    var tabLoadFinishListener: TabLoadFinishListener? = null

    /** Shows the tab song lists the view model holds now. */
    fun refresh() {
        // Passes the view model's current value as is, which may be null.
        pagerAdapter?.setDataGroups(viewModel?.eachKtvTabMusicList?.value)
    }

    /** The dialog's view model, for the entry listeners (text switcher, ordered-songs button). */
    val dialogViewModel: KtvRoomDialogViewModel?
        get() = viewModel

    /**
     * An entry (search hint, ordered songs) leaves the song pages: their rows count as newly
     * shown when the pages show again.
     */
    fun onEntryClicked() {
        pagerAdapter?.releaseViews()
    }

    fun refreshSongList() {
        viewPager?.let { viewPager ->
            val panelView = pagerAdapter?.getViewAt(viewPager.currentItem) as? KtvPanelView
        }
    }

    /**
     * Runs before onBind. It only finds views, builds the adapter and sets listeners; LiveData
     * observation for the pages and attaching the adapter to the pager happen in onBind.
     */
    override fun onInit(params: Array<out Any>?) {
        selectedMusicBtn = findViewById(R.id.widget_selected_music_btn)
        textSwitcher = findViewById(R.id.text_switcher)
        viewPager = findViewById(R.id.ktv_music_list_viewpager)
        musicTabView = findViewById(R.id.tab_list_view)
        musicControllerContainer = findViewById(R.id.ktv_music_controller_container)
        // The artist callback stores the chosen artist before calling onTabChanged(5), so the view
        // model already holds it when the tab changes; the other callback calls onTabChanged(4).
        // Both numbers are passed through as given.
        pagerAdapter = KtvMusicListPresenter(viewModel, { title: Artist ->
            viewModel?.selectedArtist = title
            viewModel?.onTabChanged(5)
        }, {
            viewModel?.onTabChanged(4)
        })
        lyricsShowSwitchBtn = findViewById<ImageView>(R.id.lyrics_show_switch_btn)?.apply {
            // With no value yet, the toggle starts selected.
            isSelected = viewModel?.pausedLiveData?.value ?: true
            setOnClickListener {
                // Flips the button and writes the new state to pausedLiveData. The observer below
                // then echoes the same value back, so the button and the LiveData stay in step.
                // The toast names the state the button has just entered.
                val isSelected: Boolean = !isSelected
                this.isSelected = isSelected
                viewModel?.pausedLiveData?.value = isSelected
                ToastUtils.showResToast(if (isSelected) R.string.garvinia_ktv_show_lyrics_view else R.string.garvinia_ktv_hide_lyrics_view)
            }
        }
        viewModel?.pausedLiveData?.observe(this, Observer {
            // Values that are not Boolean are ignored and leave the button as it is.
            if (it is Boolean) {
                lyricsShowSwitchBtn?.isSelected = it == true
            }
        })
        searchContainer = findViewById<ViewGroup>(R.id.ktv_search_container)
        // The click is debounced so that quick repeated taps do not fire the ordered-songs entry
        // more than once.
        selectedMusicBtn?.setOnClickListener(debounceClick(onClick = RequestSongClickListener(this)))
        // Shows the current count, or 0 before KtvViewModel has a value; later changes come from
        // the selected-music stream in onBind.
        selectedMusicBtn?.selectedSongsNum = KtvViewModel.getInstance()?.notSelfSeeingCount?.value ?: 0
        // Starts empty; the hot-words observer in onBind fills it.
        textSwitcher?.setItems(ArrayList())
        textSwitcher?.textSwitchClickListener = KtvTextSwitcherListener(this)

        // The search bar background depends on whether the data center allows the KTV panel.
        if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            searchContainer?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_component_search_bar_bg)
        } else {
            searchContainer?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_common_btn_bg)
        }
        // The controller widget is loaded into its container only when this mode may show it and a
        // click callback was given; with no callback, the container stays without a widget.
        if (canShowMusicController()) {
            viewClickCallback?.let {
                KtvComponentMusicControllerBottomBarWidget(
                    viewModel?.viewModel,
                    it,
                    1
                ).apply {
                    widgetManager?.load(R.id.ktv_music_controller_container, this)
                }
            }
        }
    }


    /**
     * Observers are registered before the adapter is attached and before syncSongList and
     * loadHotWords run, so every response from those loads reaches a registered observer.
     */
    override fun onBind(params: Array<Any>?) {
        viewModel?.labelList?.observe(this, LiveDataObserverAdapter {
            LogUtils.info(
                "garvinia_ktv",
                "ktv label list changed and size = " + (it?.size ?: 0)
            )
            // A null or empty list clears only the tab strip; the pager's tabs and pages stay as
            // they were.
            if (it.isNullOrEmpty()) {
                musicTabView?.setLabels(ArrayList())
            } else {
                if (!favoriteTabRequested) {
                    viewModel?.syncTabMusic(true, "favorite")
                    favoriteTabRequested = true
                }
                musicTabView?.setLabels(it)
                // The tab strip is updated on every emission, but the pager is rebuilt, and the
                // finish listener told, only when hasTabsChanged reports a difference.
                if (pagerAdapter?.hasTabsChanged(it) == true) {
                    LogUtils.info(
                        "garvinia_ktv",
                        "ktv label list changed and new size = " + it.size
                    )
                    pagerAdapter?.setTabs(it, context)
                    pagerAdapter?.notifyDataSetChanged()
                    tabLoadFinishListener?.onLoadFinished()
                }
            }
        })
        viewModel?.bannerUrlMap?.observe(this, LiveDataObserverAdapter {
            // A null or empty map leaves all current banners unchanged.
            if (it.isNullOrEmpty()) {
                return@LiveDataObserverAdapter
            }
            // Banners are matched by label: a panel gets the URL whose key is stored in its
            // label's extra under PlaylistLabel.getActivityIdKey(). Labels with an empty name never
            // match any panel.
            viewModel?.labelList?.value.let { labels ->
                if (labels is List<*>) {
                    labels.forEach { label ->
                        if (label is PlaylistLabel) {
                            label.extra?.get(PlaylistLabel.getActivityIdKey())?.let { bannerKey ->
                                pagerAdapter?.viewList?.forEach { panelView ->
                                    if (!TextUtils.isEmpty(label.name) && label.name == panelView.adapter.tabName) {
                                        // A key that is missing from the map leaves that panel's
                                        // banner untouched; the second field is always passed as
                                        // an empty string.
                                        it[bannerKey]?.let { url ->
                                            panelView.adapter.setBannerInfo(LabelBannerUrl(url, ""))
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        })

        viewModel?.artistLabels?.observe(this, LiveDataObserverAdapter {
            // A null list sets the adapter's item list to null.
            pagerAdapter?.itemList = it?.toMutableList()
        })

        // Builds page data aligned to the current tabs and finds the selected one. With 3 tabs, a
        // builderGroup of size 2 and tab 2 selected, groups holds 2 lists and currentItem is 2.
        // With no tab selected, page 0 is used; with several, the last selected one wins.
        viewModel?.eachKtvTabMusicList?.observe(this, LiveDataObserverAdapter { builderGroup ->
            val groups: ArrayList<MutableList<AccompanimentSong>> = arrayListOf()
            val tabs: MutableList<PlaylistLabel>? = viewModel?.labelList?.value as? MutableList<PlaylistLabel>
            var currentItem = 0
            for (i in 0 until (tabs?.size ?: 0)) {
                builderGroup?.let {
                    if (i < it.size) {
                        groups.add(it[i])
                    }
                }
                tabs?.get(i)?.let {
                    if (it.selected) {
                        currentItem = i
                    }
                }
            }
            pagerAdapter?.setDataGroups(groups)
            // This is read before currentItem is set, so selectView and the tab-show report run
            // only when the page actually changes.
            val samePage = viewPager?.currentItem == currentItem
            viewPager?.currentItem = currentItem
            LogUtils.info("garvinia_ktv", "ktv tab music list change. size is " + (builderGroup?.size
                ?: 0) + ". current item is " + currentItem)
            if (!samePage) {
                pagerAdapter?.selectView(currentItem)
                // Missing values fall back to "hot" for the tab name, 0 for the ids and an empty
                // location.
                KtvLogger.reportPrivinixRequestTabShow(
                    getCurrentLiveTypeStr(),
                    getPageTypeStr(dataCenter),
                    viewModel?.room?.ownerUserId ?: 0L, viewModel?.room?.getId() ?: 0L,
                    tabs?.getOrNull(currentItem)?.name ?: "hot",
                    viewModel?.listLocation ?: "",
                    getCurrentUserTypeStr(),
                )
            }
        })
        viewModel?.selectedLabel?.observe(this, LiveDataObserverAdapter {
            val tabs: MutableList<PlaylistLabel>? = viewModel?.labelList?.value as? MutableList<PlaylistLabel>
            val tabsMusicList: ArrayList<ArrayList<AccompanimentSong>?>? = viewModel?.eachKtvTabMusicList?.value as? ArrayList<ArrayList<AccompanimentSong>?>
            if (tabs != null) {
                for ((index, playlistLabel) in tabs.withIndex()) {
                    // A tab matches only when both name and description agree. The loop stops at
                    // the first match, so duplicate labels resolve to the earliest one.
                    if (it?.name == playlistLabel.name && it!!.description == playlistLabel.description) {
                        // indexOf uses equality, so labelIndex is the first element equal to the
                        // matched label.
                        val labelIndex = tabs.indexOf(playlistLabel)
                        if (labelIndex != viewPager?.currentItem) {
                            viewPager?.currentItem = labelIndex
                        }
                        pagerAdapter?.selectView(labelIndex)
                        // A fresh sync is forced for the favorite, room_hot and recently tabs, or
                        // when the tab's cached list is empty; any other tab with cached songs
                        // reuses them.
                        if (it.name == "favorite" || it.name == "room_hot" || it.name == "recently" || tabsMusicList?.getOrNull(
                                labelIndex
                            )?.isEmpty() == true
                        ) {
                            viewModel?.syncTabMusic(true, it.name)
                        }
                        selectedTabIndex = index
                        break
                    }
                }
            }
            // Runs whether or not a tab matched, including for a null label.
            viewModel?.refreshTabList()
            // The show log is written only when both the label and the view model are non-null.
            it?.let { label ->
                viewModel?.let { vm ->
                    KtvLogger.logAnchorPrivinixShow(
                        label.name,
                        vm.listLocation,
                        (InteractionViewModel.getOrCreate()
                            ?.let { interaction -> interaction.userTypeStrIncludeKtvHost() }
                            ?: "")
                    )
                }
            }
        })
        // Any change to the ordered songs refreshes the tab list.
        viewModel?.orderedSongsLiveData?.observe(this, LiveDataObserverAdapter {
            viewModel?.refreshTabList()
        })

        // The subscription is tied to the widget through autoDispose(). Each event highlights only
        // the panel at selectedTabIndex. For example, with index 3 and 3 pages the event is
        // dropped.
        KtvViewModel.getInstance()?.downloadProcess?.onEvent()?.`as`(autoDispose())?.let {
            it.subscribe(RxConsumerAdapter { event: DownloadProgressEvent ->
                pagerAdapter?.let { adapter ->
                    val size = adapter.count
                    if (selectedTabIndex >= 0 && size > selectedTabIndex) {
                        pagerAdapter?.getViewAt(selectedTabIndex)?.highlightPanel(event)
                    }
                }
            })
        }

        // Each emission updates the ordered-songs button and, in controller mode, the visibility
        // of the controller container; the subscription ends through autoDispose().
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.asObservable()?.`as`(autoDispose())
            ?.let { disposable ->
                disposable.subscribe(Consumer {
                    val list =
                        it.getOrNull()
                    if (list != null) {
                        selectedMusicBtn?.apply {
                            // The badge count comes from KtvViewModel's notSelfSeeingCount, not
                            // from the size of the list.
                            val selectedNum = KtvViewModel.getInstance()?.notSelfSeeingCount?.value ?: 0
                            // 只有浮窗显示的时候才添加动画
                            if (list.size > 0 && this@KtvRoomMainWidget.containerView.visibility == View.VISIBLE) {
                                // The last song in the list flies from the content view to the
                                // button, and the count is updated in the completion callback.
                                // When the list is empty or the widget is hidden, the count is
                                // updated at once.
                                val targetSong: AccompanimentSong = list.last()
                                PanelFlyAnimator.animateToTarget(
                                    targetSong, this, this@KtvRoomMainWidget.contentView,
                                    this@KtvRoomMainWidget.context, { updateSelectedNum(selectedNum) }
                                )
                            } else {
                                updateSelectedNum(selectedNum)
                            }
                        }
                    }
                    // The login state is checked on every emission. In controller mode, a null or
                    // empty list hides the controller and any other list shows it.
                    if (canShowMusicController()) {
                        if (list == null || list.isEmpty()) {
                            musicControllerContainer?.visibility = View.GONE
                        } else {
                            musicControllerContainer?.visibility = View.VISIBLE
                        }
                    }
                })

            }
        viewModel?.hotWordsLiveData?.observe(this, Observer {
            if (it is List<*>) {
                // Only the content string of each hot word is shown; a value that is not a List is
                // ignored.
                textSwitcher?.setItems((it as List<HotWord>).map { hot -> hot.content })
            }
        })
        musicTabView?.viewModel = viewModel
        // The adapter is attached only after all observers are registered.
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Nested scrolling is turned on only for the selected page and turned off for every
            // other page.
            override fun onPageSelected(position: Int) {
                pagerAdapter?.let {
                    for (i in 0 until it.count) {
                        it.getViewSafe(i)?.let { view ->
                            view.setEnableNestedScrolling(i == position)
                        }
                    }
                }
                viewModel?.labelList?.let { labelList ->
                    if (labelList.value is List<*>) {
                        (labelList.value as List<*>).let { labels ->
                            if (position >= 0 && labels.size > position) {
                                // Positions outside the label list are ignored; otherwise the
                                // label at that position goes to selectLabel.
                                this@KtvRoomMainWidget.viewModel?.selectLabel(labels[position] as PlaylistLabel)
                            }
                        }
                    }
                }
                val nextView = pagerAdapter?.getViewSafe(position + 1) as? KtvPanelView
                val previousView = pagerAdapter?.getViewSafe(position - 1) as? KtvPanelView
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Starts the song list and hot-word loads, whose results arrive through the observers
        // above.
        viewModel?.syncSongList(true)
        viewModel?.loadHotWords()
        // Resumes every panel the adapter already holds, so panels kept from an earlier bind start
        // again.
        pagerAdapter?.viewList?.forEach { it.onResume() }
    }

    override fun onReleaseData() {
        // Releases each panel's banner holder when the widget's data is released. Panels whose
        // banner delegate or holder is null are skipped.
        pagerAdapter?.let {
            it.viewList?.forEach { playlistPanelView ->
                playlistPanelView.bannerDelegate?.currentHolder?.release()
            }
        }
    }

    override fun getLayoutId(): Int {
        // Any mode other than 0 or 1 falls back to the v2 main layout.
        return when (mode) {
            0 -> R.layout.garvinia_ktv_room_main_widget_v2
            1 -> R.layout.garvinia_ktv_component_audience_main_widget
            else -> R.layout.garvinia_ktv_room_main_widget_v2
        }
    }

    fun canShowMusicController(): Boolean {
        return when (mode) {
            0 -> false
            // Only mode 1 can show the controller, and only while the user service reports a
            // logged-in user.
            1 -> ServiceLocator.getService(IUserService::class.java).user().isLogin()
            else -> false
        }
    }


}
