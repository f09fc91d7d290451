/*
 * Builds the anchor's song-picking panel: a hot-word switcher, a row of tab labels, a pager of
 * song lists, a start-all view, a selected-songs counter and a sing-mode switch. onInit finds the
 * views and wires clicks and the challenge subscription, and onBind subscribes to the view model's
 * streams. Many streams are per mode (song index 1, 2 or 3), and their helpers drop updates for
 * any mode but the current one. Accepted labels go through setTabItems, song groups through
 * showSongsForTabs, and the active label through handleCurrentSong, which keeps pager position,
 * tips, the start view and show logging in step. The fields currentTab, currentSong, currentValue
 * and showModeSelect carry state between these callbacks.
 */
package com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.event.value.getOrNull
import com.bytedance.android.livesdk.ktvimpl.R
import app.ktv.conflict.KtvComponent
import app.artist.model.Artist
import app.artist.model.TitleInfo
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import app.ktv.model.HotWord
import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentUserTypeStr
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import app.ktv.groupdialog.PanelFlyAnimator
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.model.DownloadProgressEvent
import app.privinix.anchor.PriviNixAnchorViewModel
import app.privinix.anchor.KtvModeChecker
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main.PriviNixModeSelectWidget
import app.live.message.AccompanimentSong
import app.ui.util.debounceClick
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.main.PriviNixMusicTabView
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.main.PriviNixStartMusicView
import ktv.privinix.anchor.main.MusicListAdapter
import ktv.privinix.anchor.main.TextSwitcherListener

/**
 * widgetManager loads and unloads the mode selector, and exitListener is only reached through the
 * exit button that onInit wires.
 */
class PriviNixMusicMainWidget(
    val viewModel: PriviNixAnchorViewModel,
    val widgetManager: WidgetManager?,
    val exitListener: ExitListener?
) :
    LiveRecyclableWidget() {

    /**
     * Called from the exit button, which is only wired when canShowKtvPanel is true at onInit.
     */
    interface ExitListener {
        fun onExitClicked()
    }

    /**
     * The view fields stay null until onInit looks them up, and every later use goes through a
     * safe call.
     */
    var textSwitcher: KtvTextSwitcher? = null
    var tabListView: PriviNixMusicTabView? = null
    var musicListPager: ViewPager? = null
    /**
     * Created in onInit but attached to the pager only in onBind, so onBind relies on onInit
     * having run first.
     */
    var pagerAdapter: MusicListAdapter? = null
    var startMusicView: PriviNixStartMusicView? = null
    var selectedMusicButton: SelectedMusicButton? = null
    
    /**
     * Looked up from containerView, not contentView like the other views.
     */
    var searchContainer: ViewGroup? = null
    
    /**
     * Pager position of the last label matched in handleCurrentSong; handleDownloadProgressEvent
     * highlights the list at this index, and it stays 2 until a match happens.
     */
    var currentTab: Int = 2
    
    // Last label that was reported as shown, and the SEI state at that time
    var currentSong: PlaylistLabel? = null
    /**
     * Starts true to match the "?: true" fallback used when the SEI value is null.
     */
    var currentValue: Boolean = true

    var modeSelectWidget: PriviNixModeSelectWidget? = null
    /**
     * Whether modeSelectWidget is loaded: the click listener flips it, and updateModeLabel resets
     * it to false when it unloads the selector.
     */
    var showModeSelect: Boolean = false

    var modeSelectBtn: View? = null
    var modeSelectText: TextView? = null

    /**
     * Only an exact true counts; a null SEI value is treated as not single mode, so the start view
     * stays visible.
     */
    fun isSingleMode(): Boolean {
        val sei = viewModel.observeSeiActive()
        val value = sei.getValue()
        return value == true
    }

    override fun onInit(vararg p0: Any?) {
        textSwitcher = contentView.findViewById(R.id.text_switcher)
        tabListView = contentView?.findViewById(R.id.tab_list_view)
        musicListPager = contentView?.findViewById(R.id.ktv_music_list_viewpager)
        
        startMusicView = contentView?.findViewById(R.id.start_all_music_view)
        selectedMusicButton = contentView?.findViewById(R.id.privinix_widget_selected_music_btn)
        
        // The exit click is wired only in KTV panel mode, the same check that picks the layout and
        // the search background.
        searchContainer = containerView?.findViewById(R.id.ktv_search_container)

        if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            contentView?.findViewById<View>(R.id.exit_privinix_bt)?.setOnClickListener {
                exitListener?.onExitClicked()
            }
        }

        startMusicView?.viewModel = viewModel

        // Each listener stores its input on the view model before it sets tabIndex, so the value
        // is already in place when tabIndex changes.
        val artistListener: (Artist) -> Unit = { artist ->
            viewModel.selectedArtist = artist
            viewModel.tabIndex.value = 5
        }
        
        val recommendListener: (TitleInfo) -> Unit = { _ ->
            viewModel.tabIndex.value = 4
        }
        
        pagerAdapter = MusicListAdapter(viewModel, artistListener, recommendListener)

        // Debounced, so rapid taps set tabIndex to 3 once.
        selectedMusicButton?.setOnClickListener(debounceClick {
            viewModel.tabIndex.value = 3
        })
        
        val songList = viewModel.observeSongList()
        val songs = songList.getValue()
        // Seeds the counter once; later changes arrive through onSongListChanged.
        selectedMusicButton?.selectedSongsNum = songs?.size ?: 0
        
        // Starts empty, and updateHotWords fills it when hot words load.
        textSwitcher?.setItems(ArrayList())
        
        val clickListener: (String) -> Unit = { keyWord ->
            viewModel.currentKeyword = keyWord
            viewModel.tabIndex.value = 6
        }
        textSwitcher?.textSwitchClickListener = TextSwitcherListener(this)
        
        val searchBackground = if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_component_search_bar_bg)
        } else {
            ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_common_btn_bg)
        }
        searchContainer?.background = searchBackground
        
        modeSelectWidget = PriviNixModeSelectWidget(viewModel)
        modeSelectBtn = findViewById(R.id.privinix_mode_select_btn)
        
        // Hide the mode switch while a challenge is running, otherwise follow the challenge events
        val challengeState = KtvComponent.getInstance()?.isKtvChallengeOpen?.value
        // With a challenge already open, the button is hidden and no subscription is made, so
        // nothing in this widget shows it again.
        if (challengeState != null && challengeState == true) {
            modeSelectBtn?.visibility = View.GONE
        } else {
            // Bound to this widget's lifecycle through AutoDisposeHelper; an empty Option counts
            // as not hidden and makes the button visible.
            KtvComponent.getInstance()?.isKtvChallengeOpen?.asObservable()
                ?.`as`(AutoDisposeHelper.bind<app.event.value.Option<Boolean>>(this))
                ?.subscribe { hidden ->
                    modeSelectBtn?.visibility = if (hidden.getOrNull() == true) View.GONE else View.VISIBLE
                }
        }
        
        modeSelectText = findViewById(R.id.privinix_mode_select)
        modeSelectBtn?.setOnClickListener(ModeToggleClickListener())

        // Fills the label from the current index before the observer below takes over.
        updateModeLabel(viewModel.observeSongIndex().value)
        // This observer refreshes the label and the current page, while onBind adds a second
        // observer on the same index that rebuilds tabs and song pages.
        viewModel.observeSongIndex().observe(this, ModeToggleObserver())
    }

    override fun onBind(vararg p0: Any?) {
        // The start view is hidden in single mode.
        startMusicView?.setVisibility(if (isSingleMode()) View.GONE else View.VISIBLE)
        
        // Modes 1, 2 and 3 each have a label stream, a song-group stream and a current-label
        // stream; the helpers compare the number passed here with the current song index. For
        // example, when the index is 2, only queued songs, song sections and song cover get
        // through.
        viewModel.observeSongQueue().observe(this) { labels -> 
            applyTabListIfActive(1, labels) 
        }
        
        viewModel.observeLabelBannerUrls().observe(this) { banners ->
            applyLabelBanners(banners)
        }
        
        // Unlike the per-mode streams, banners, artists, the song list, volume and hot words are
        // applied in every mode.
        viewModel.observeRecommendArtists().observe(this, Observer(::handleRecommendArtistList))
        
        viewModel.observeQueuedSongs().observe(this) { labels -> 
            applyTabListIfActive(2, labels) 
        }
        
        viewModel.observeSongGroups().observe(this) { page -> 
            applyTabSongsIfActive(1, page) 
        }
        
        viewModel.observeSongSections().observe(this) { page -> 
            applyTabSongsIfActive(2, page) 
        }
        
        viewModel.observeRecentSongs().observe(this) { labels -> 
            applyTabListIfActive(3, labels) 
        }
        
        viewModel.observeSongGroupsLoaded().observe(this) { page -> 
            applyTabSongsIfActive(3, page) 
        }
        
        viewModel.observeCurrentSong().observe(this) { song -> 
            handleCurrentSong(3, song) 
        }
        
        viewModel.observeCurrentSongInfo().observe(this) { song -> 
            handleCurrentSong(1, song) 
        }
        
        viewModel.observeSongCover().observe(this) { song -> 
            handleCurrentSong(2, song) 
        }
        
        viewModel.observeSongList().observe(this) { songs -> 
            onSongListChanged(songs)
        }
        
        viewModel.observeSongIndex().observe(this) { index -> 
            onModeChanged(index)
        }
        
        // The volume value is treated as a play mode, and only 0 resets the start view.
        viewModel.observeVolume().observe(this) { mode ->
            handlePlayModeChanged(mode)
        }
        
        viewModel.hotWords.observe(this) { words ->
            updateHotWords(words)
        }
        
        viewModel.playerEvents().observe(this, Observer(::handleDownloadProgressEvent))
        
        // The hotWords observer is registered above, so the loaded words reach updateHotWords.
        viewModel.loadHotWords()
        viewModel.setLyricsVisible(true)
        
        tabListView?.viewModel = viewModel
        
        // Attached here instead of in onInit, before the page listener and the initial
        // onModeChanged call that select views through it.
        musicListPager?.adapter = pagerAdapter
        musicListPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Only the selected page keeps nested scrolling. For example, with 3 pages and
            // position 1, pages 0 and 2 get false. The label at the same position then becomes the
            // view model's selection, and positions outside the candidate list are ignored.
            override fun onPageSelected(position: Int) {
                val count = pagerAdapter?.count ?: 0
                
                for (i in 0 until count) {
                    val listView = pagerAdapter?.getViewSafe(i)
                    listView?.setEnableNestedScrolling(position == i)
                }
                
                val candidates = viewModel.observeSongCandidates()
                val labels = candidates.getValue()
                if (labels != null && position >= 0 && position < labels.size) {
                    viewModel.setSongSelection(labels[position])
                }
            }
        })
        
        // Builds tabs and pages from the values already present, after the pager has its adapter.
        onModeChanged(viewModel.observeSongIndex().value)
    }

    override fun onReleaseData() {
    }

    /**
     * Chooses between the KTV panel layout and the v2 music layout using the same check as onInit.
     */
    override fun getLayoutId(): Int {
        return if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            R.layout.garvinia_ktv_component_main_widget
        } else {
            R.layout.garvinia_ktv_music_main_widget_v2
        }
    }

    /**
     * Makes the "favorite" tip show once per widget, on the first non-empty label list.
     */
    var favoriteLoaded = false

    /**
     * Null or empty labels clear the tab row but leave the pager and favoriteLoaded as they are.
     * Non-empty labels reach the tab row every time, but the pager rebinds only when
     * hasTabsChanged reports a change.
     */
    fun setTabItems(labels: List<PlaylistLabel>?) {
        val hasData = labels?.isNotEmpty() ?: false
        
        if (!hasData) {
            tabListView?.setLabels(ArrayList<PlaylistLabel>())
            return
        }
        
        val list = labels!!
        
        if (!favoriteLoaded) {
            viewModel.showTip(true, "favorite")
            favoriteLoaded = true
        }
        
        tabListView?.setLabels(list)
        
        if (pagerAdapter?.hasTabsChanged(list) == true) {
            pagerAdapter?.bindData(list, context)
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Index values 1, 2 and 3 pick a mode title. Any other value, null included, leaves the text
     * and the selector untouched. For a known value, the selector is unloaded and showModeSelect
     * reset, so the next tap loads it again.
     */
    fun updateModeLabel(index: Int?) {
        val title = when (index) {
            1 -> ScreenUtils2.getString(R.string.garvinia_ktv_sing_mode_ktv)
            2 -> ScreenUtils2.getString(R.string.garvinia_ktv_sing_mode_bgm)
            3 -> ScreenUtils2.getString(R.string.garvinia_ktv_sing_mode_multiple_ktv)
            else -> null
        }
        
        if (title != null) {
            modeSelectText?.text = title
            widgetManager?.unload(modeSelectWidget)
            showModeSelect = false
        }
    }

    /**
     * Releases the pager's views, then selects the current item again; without a pager, -1 is
     * passed to selectView.
     */
    fun refreshCurrentPage() {
        val pagerAdapter = pagerAdapter ?: return
        pagerAdapter.releaseViews()
        
        val position = musicListPager?.currentItem ?: -1
        pagerAdapter.selectView(position)
    }

    /**
     * Copies one group per candidate index while groups last. For example, 4 candidates and 3
     * groups give allGroups 3 entries. For a selected label, defaultIndex takes its position and
     * isEmpty tells whether its group is missing or empty; if several are selected, the last one
     * wins. With none selected, defaultIndex stays 0 and isEmpty stays true, which hides the start
     * view.
     */
    fun showSongsForTabs(groups: ArrayList<ArrayList<AccompanimentSong>>?) {
        val allGroups = ArrayList<ArrayList<AccompanimentSong>>()
        val candidates = viewModel.observeSongCandidates()
        val candidateList = candidates.getValue()
        
        val size = candidateList?.size ?: 0
        var defaultIndex = 0
        var isEmpty = true
        var hasGroups = false
        var index = 0
        
        while (index < size) {
            if (groups != null && index < groups.size) {
                allGroups.add(groups[index])
            }
            
            if (candidateList != null) {
                val label = candidateList[index]
                if (label != null && label.selected) {
                    val groupSize = if (groups != null) groups.size else 0
                    hasGroups = groupSize > index
                    val songList = if (hasGroups) groups?.get(index) else null
                    val songSize = songList?.size ?: 0
                    isEmpty = songSize <= 0
                    defaultIndex = index
                }
            }
            index++
        }
        
        pagerAdapter?.setDataGroups(allGroups)
        
        // Read before the assignment, so the view is selected and the tab show is logged only when
        // the page actually moves.
        val wasCurrent = musicListPager?.currentItem == defaultIndex
        musicListPager?.currentItem = defaultIndex
        
        if (!wasCurrent) {
            pagerAdapter?.selectView(defaultIndex)
            
            val eventPage = getCurrentLiveTypeStr()
            val pageType = getPageTypeStr(dataCenter)
            val anchor = viewModel.room.ownerUserId
            val room = viewModel.room.id
            
            val label = candidateList?.get(defaultIndex)
            // A label without a name is logged as "hot".
            val tab = label?.name ?: "hot"
            
            KtvLogger.reportPrivinixRequestTabShow(
                eventPage, pageType, anchor, room, tab, "bottom", getCurrentUserTypeStr())
        }
        
        startMusicView?.visibility = if (isEmpty || isSingleMode()) View.GONE else View.VISIBLE
    }

    /**
     * Runs only when type equals the current song index. The start view is set to started only
     * when this label's name matches the view model's current song and either isSongSwitching
     * equals the SEI value or the label is "favorite". Otherwise its play mode is reset to 0.
     */
    private fun handleCurrentSong(type: Int, song: PlaylistLabel?) {
        val index = viewModel.observeSongIndex()
        val indexValue = index.getValue()
        if (indexValue == null || type != indexValue) return
        
        val songCi = song?.name
        val selectedSong = viewModel.getCurrentSong()
        val currentCi = selectedSong?.name
        
        val isCurrent = songCi == currentCi
        
        if (isCurrent && (viewModel.isSongSwitching() == viewModel.observeSeiActive().value || song?.name == "favorite")) {
            startMusicView?.setPlayMode(viewModel.observeVolume().value ?: 0)
            startMusicView?.start = true
        } else {
            startMusicView?.setPlayMode(0)
            startMusicView?.start = false
        }
        
        val candidates = viewModel.observeSongCandidates()
        val candidateList = candidates.getValue()
        val songPage = viewModel.observeSongPage()
        
        // Ends at the matched position, or at the list size when nothing matches
        var groupIndex = 0
        
        if (candidateList != null) {
            for (label in candidateList) {
                // A label matches on both name and description, and the pager moves only if it is
                // not already at that position.
                if (song?.name == label.name && song?.description == label.description) {
                    val position = candidateList.indexOf(label)
                    
                    if (musicListPager?.currentItem != position) {
                        musicListPager?.currentItem = position
                    }
                    
                    pagerAdapter?.selectView(position)
                    
                    // For "favorite" and "recently" the tip always shows; for other labels it
                    // shows only when their song group exists and is empty.
                    val key = song!!.name
                    if (key != "favorite" && key != "recently") {
                        val groups = songPage.value
                        if (groups != null) {
                            val group = groups.getOrNull(position)
                            if (group != null && group.isEmpty()) {
                                viewModel.showTip(true, key)
                            }
                        }
                    } else {
                        viewModel.showTip(true, key)
                    }
                    
                    // When no label matches, currentTab keeps its previous value.
                    currentTab = groupIndex
                    break
                }
                groupIndex++
            }
        }
        
        val songGroup = viewModel.observeSongPage().value
        // With no match, groupIndex equals the candidate count, so the lookup falls past the end
        // and counts as empty. For example, with 3 candidates, no match and 3 groups, groupIndex
        // is 3, which hides the start view. With a null candidate list, group 0 is checked.
        val isEmpty = if ((songGroup?.size ?: 0) > groupIndex) {
            songGroup?.get(groupIndex).isNullOrEmpty()
        } else {
            true
        }
        startMusicView?.visibility = if (!isEmpty && !isSingleMode()) View.VISIBLE else View.GONE
        
        if (!isEmpty) {
            viewModel.pauseSong()
        }
        
        if (song != null) {
            val songTi = song.name
            val lastSong = currentSong
            val lastTi = lastSong?.name
            
            // Logs the tab show only when the label name or the SEI state differs from the last
            // recorded one; for example, the same name with SEI going from true to false logs
            // again. The recorded state is updated for every non-null label, even when nothing is
            // logged.
            val isDifferent = songTi != lastTi
            val isDifferentMode = currentValue != (viewModel.observeSeiActive().value ?: true)
            
            if (isDifferent || isDifferentMode) {
                val liveType = getLiveTypeStr(dataCenter)
                val linkType = getLinkTypeStr(dataCenter)
                val ci = song.name
                val title = viewModel.getSongTitle()
                val currentUserType = getCurrentUserTypeStr()
                
                KtvLogger.reportPrivinixTabShow(liveType, linkType, ci, title, currentUserType)
            }
            
            currentSong = song
            currentValue = viewModel.observeSeiActive().value ?: true
        }
    }

    /**
     * Rebuilds from the view model's current candidates and song page, not from the index
     * argument. Null or empty lists are skipped, so the tabs and pages already shown stay in
     * place.
     */
    fun onModeChanged(index: Int?) {
        startMusicView?.visibility = if (isSingleMode()) View.GONE else View.VISIBLE
        viewModel.setLyricsVisible(true)
        
        val labels = viewModel.observeSongCandidates().getValue()
        if (labels?.isNotEmpty() == true) {
            setTabItems(labels)
        }

        val songs = viewModel.observeSongPage().value
        if (songs?.isNotEmpty() == true) {
            showSongsForTabs(songs)
        }
    }

    /**
     * Each label that has an activity id in extra gives its banner, looked up by that id, to every
     * pager list whose tab name equals the label's non-empty name. Without a view list, every
     * label is skipped.
     */
    private fun applyLabelBanners(banners: Map<String, LabelBannerUrl>?) {
        if (banners == null || banners.isEmpty()) return
        
        // Mode 3 (multi-singer) has its own label list
        val index = viewModel.observeSongIndex().value
        val labels = (if (index == null || index != 3) viewModel.observeSongQueue() else viewModel.observeRecentSongs()).value
            ?: return
        
        for (label in labels) {
            val extra = label.extra ?: continue
            val bannerKey = extra[PlaylistLabel.getActivityIdKey()] ?: continue
            val listViews = pagerAdapter?.viewList ?: continue
            for (listView in listViews) {
                if (!TextUtils.isEmpty(label.name) && label.name == listView.adapter.tabName) {
                    val url = banners[bannerKey]
                    if (url != null) {
                        listView.adapter.setBannerInfo(url)
                    }
                }
            }
        }
    }

    /**
     * A null list clears the adapter's items; otherwise a mutable copy is stored.
     */
    private fun handleRecommendArtistList(list: List<Artist>?) {
        pagerAdapter?.itemList = list?.toMutableList()
    }

    /**
     * Highlights only when currentTab is inside the adapter. For example, count 3 with currentTab
     * 2 highlights, while count 2 skips.
     */
    private fun handleDownloadProgressEvent(event: DownloadProgressEvent) {
        val adapter = pagerAdapter ?: return
        val count = adapter.count
        if (currentTab >= 0 && count > currentTab) {
            pagerAdapter?.getViewAt(currentTab)?.highlightPanel(event)
        }
    }

    private fun handlePlayModeChanged(mode: Int?) {
        if (mode != null && mode == 0) {
            startMusicView?.setPlayMode(0)
            startMusicView?.start = false
        }
    }

    /**
     * A null list keeps the words already shown.
     */
    private fun updateHotWords(words: List<HotWord>?) {
        if (words == null) return
        textSwitcher?.setItems(words.map { it.content })
    }

    /**
     * The fly animation runs only for a non-empty list while the container is visible, and the
     * counter updates when it finishes; otherwise the counter updates at once. pauseSong is called
     * in every case, null included.
     */
    private fun onSongListChanged(songs: List<AccompanimentSong>?) {
        if (songs != null) {
            val button = selectedMusicButton
            if (button != null) {
                if (songs.size > 0 && containerView.visibility == View.VISIBLE) {
                    PanelFlyAnimator.animateToTarget(songs.last(), button, contentView, context) {
                        button.updateSelectedNum(songs.size)
                    }
                } else {
                    button.updateSelectedNum(songs.size)
                }
            }
        }
        viewModel.pauseSong()
    }

    /**
     * Passes labels to setTabItems only when targetTab equals the current song index; a null index
     * drops the update.
     */
    private fun applyTabListIfActive(targetTab: Int, labels: List<PlaylistLabel>?) {
        val index = viewModel.observeSongIndex()
        val indexValue = index.getValue()
        if (indexValue == null || targetTab != indexValue) return
        
        setTabItems(labels)
    }

    /**
     * Same mode check as applyTabListIfActive, but for song groups.
     */
    private fun applyTabSongsIfActive(targetTab: Int, groups: ArrayList<ArrayList<AccompanimentSong>>?) {
        val index = viewModel.observeSongIndex()
        val indexValue = index.getValue()
        if (indexValue == null || targetTab != indexValue) return
        
        showSongsForTabs(groups)
    }

    /**
     * Keeps the mode label current and re-selects the current pager page on each index change.
     */
    private inner class ModeToggleObserver : Observer<Int> {
        override fun onChanged(value: Int?) {
            updateModeLabel(value)
            refreshCurrentPage()
        }
    }

    /**
     * Each tap flips showModeSelect and loads the selector into contentContainer or unloads it to
     * match.
     */
    private inner class ModeToggleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            showModeSelect = !showModeSelect
            
            if (showModeSelect) {
                widgetManager?.load(R.id.contentContainer, modeSelectWidget)
            } else {
                widgetManager?.unload(modeSelectWidget)
            }
        }
    }
}
