/*
 * Connects a search bar and a song result list to the shared PriviNixAnchorViewModel for the
 * anchor's music search. onInit finds the views, registers this widget as the search bar's
 * callback and listener, and sets click handlers and layout. onBind then observes the view model's
 * LiveData streams and pushes each value into those views, while search actions from the bar flow
 * back as view-model calls. Each search-result update also rebuilds feedbackContent from the first
 * hit.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search

import android.view.View

import androidx.lifecycle.Observer

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.common.PriviNixMusicListView

import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.groupdialog.PanelFlyAnimator
import ktv.feedback.dialog.FeedbackPredicateContent
import app.ktv.tuning.model.TuningState
import app.ktv.model.GuessWord
import app.ktv.model.HotWord
import ktv.privinix.anchor.search.HighlightResetConsumer
import ktv.privinix.anchor.search.NoOpErrorConsumer
import ktv.privinix.anchor.search.SearchClearClickHandler
import ktv.privinix.anchor.search.SearchResultSubscriber
import ktv.privinix.anchor.search.SearchSelectedCountUpdater
import ktv.privinix.anchor.search.SearchSubmitClickHandler
import app.privinix.anchor.PriviNixAnchorViewModel
import app.privinix.anchor.KtvModeChecker
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import app.common.util.dpToPxInt
import app.common.util.rx.AutoDisposeHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Search widget for PriviNix anchor.
 */
class PriviNixMusicSearchWidget(
    val viewModel: PriviNixAnchorViewModel,
    val goFeedbackAction: (FeedbackPredicateContent) -> Unit
) : LiveRecyclableWidget(), CommonSearchView.SearchCallback, CommonSearchView.SearchViewListener {

    /**
     * Views are null until onInit finds them; all later uses go through safe calls, so a missing
     * view is skipped rather than crashing.
     */
    var searchView: CommonSearchView? = null
    var searchResultView: PriviNixMusicListView? = null
    var selectedMusicButton: SelectedMusicButton? = null

    var goFeedbackView: View? = null

    /**
     * Starts as an empty pair and returns to one whenever a result update finds no usable match.
     */
    var feedbackContent = FeedbackPredicateContent("", "")

    /**
     * Reports a frequent-search tap along with the live type and link type read from dataCenter.
     */
    override fun onSearchRequested(hotWord: String, fromMyComponent: Boolean) {
        val liveType = getLiveTypeStr(dataCenter)
        val linkType = getLinkTypeStr(dataCenter)
        // A null in-progress value counts as "privinix". Only an explicit false reports "bgm".
        val songType = if (viewModel.observeSeiActive().value == false) {
            "bgm"
        } else {
            "privinix"
        }
        KtvLogger
            .reportFrequentSearchClick(hotWord, liveType, linkType, fromMyComponent, songType, true)
    }

    /**
     * Closing the search view sets the view model's tab index back to 0.
     */
    override fun onSearchViewClose() {
        viewModel.tabIndex.value = 0
    }

    /**
     * A reset reloads the hot-word list, which the hotWords observer in onBind then passes to the
     * search view.
     */
    override fun onSearchReset() {
        viewModel.loadHotWords()
    }

    override fun onInit(vararg args: Any?) {
        searchView = findViewById(R.id.search_view)
        searchResultView = findViewById(R.id.search_result)
        // Unlike the other views, this one is looked up through contentView, so it stays null
        // while contentView is null.
        selectedMusicButton =
            contentView?.findViewById(R.id.search_widget_selected_music_btn)
        searchView?.apply {
            searchCallback = this@PriviNixMusicSearchWidget
            searchViewListener = this@PriviNixMusicSearchWidget
        }
        searchResultView?.viewModel = viewModel
        searchResultView?.injectEnterFrom = "search_result"
        // Handing over the result container lets the search view show it through
        // showOuterResultPanel.
        searchView?.outerSearchResult = findViewById(R.id.search_result_container)
        goFeedbackView = findViewById(R.id.search_go_feedback)
        // 点击事件
        dealOnClickAction()
    }

    private fun dealOnClickAction() {
        selectedMusicButton?.setOnClickListener(
            debounceClick(onClick = SearchClearClickHandler(this))
        )
        // Seeds the count from the current song list, or 0 if none is loaded yet. Later changes
        // arrive through the song-list observer in onBind.
        selectedMusicButton?.selectedSongsNum = viewModel.observeSongList().value?.size ?: 0
        goFeedbackView?.setOnClickListener(
            debounceClick(onClick = SearchSubmitClickHandler(this))
        )

        // When the KTV panel can be shown, the button becomes INVISIBLE, so it keeps its layout
        // space. The search bar's margins are then set from dp values converted to pixels.
        if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            selectedMusicButton?.visibility = View.INVISIBLE
            searchView?.outSearchBarMarinLeft = 108.dpToPxInt()
            searchView?.targetSearchBarMarginLeft = 16.dpToPxInt()
            searchView?.outSearchBarMarginRight = 62.dpToPxInt()
            searchView?.setSearchBarBackground(R.drawable.garvinia_ktv_component_search_bar_bg)
        } else {
            selectedMusicButton?.visibility = View.VISIBLE
            searchView?.setSearchBarBackground(R.drawable.garvinia_ktv_common_btn_bg)
        }
    }

    override fun onBind(vararg args: Any?) {
        viewModel.historyLiveData.observe(this, Observer<List<String>> {
            searchView?.setSearchHistory(it)
        })
        viewModel.hotWords.observe(this, Observer<List<HotWord>> {
            searchView?.setHotWords(it)
        })
        viewModel.suggestions.observe(this, Observer<List<GuessWord>> {
            searchView?.showGuessWords(it)
        })
        viewModel.searchResults.observe(this, Observer<List<AccompanimentSong>> {
            handleSearchResults(it)
        })
        // The value itself is unused; any change only makes the result list redraw.
        viewModel.observeSeiActive().observe(this, Observer<Boolean> {
            searchResultView?.notifyListChanged()
        })
        viewModel.observeSongList().observe(this, Observer<List<AccompanimentSong>> {
            handleSongListChange(it)
        })
        viewModel.playerEvents().observe(this, Observer<TuningState> {
            searchResultView?.highlightPanel(it)
        })
    }

    /**
     * With a non-null list, sets the highlight keyword and runs SearchResultSubscriber. Its result
     * is handled on the main thread, and the subscription is disposed with this widget.
     */
    private fun handleSearchResults(songs: List<AccompanimentSong>?) {
        if (songs != null) {
            searchResultView?.highlightWord = viewModel.currentKeyword
            Single.create(SearchResultSubscriber(this, songs))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(HighlightResetConsumer(this, songs), NoOpErrorConsumer)
        }

        // The result panel is shown even when the list is null.
        searchView?.showOuterResultPanel()

        // Update feedback content
        val searchWord = viewModel.currentKeyword
        val firstMusic = songs?.getOrNull(0)?.songDetail
        var authorName = ""
        var musicName = ""
        var content: FeedbackPredicateContent? = null
        // Example with keyword "Rain" and first song "Rain Song" by "Band": the title matches, so
        // the content becomes ("Rain Song", ""). If neither field contains "Rain", it becomes
        // ("Rain", ""). The contains checks are case-sensitive.
        if (searchWord != null && firstMusic != null) {
            if (!firstMusic.mTitle.contains(searchWord) && !firstMusic.mAuthor.contains(searchWord)) {
                // Neither title nor author matches: report the raw keyword
                content = FeedbackPredicateContent(searchWord, "")
            } else {
                if (firstMusic.mTitle.contains(searchWord)) {
                    musicName = firstMusic.mTitle
                }
                if (firstMusic.mAuthor.contains(searchWord)) {
                    authorName = firstMusic.mAuthor
                }
                content = FeedbackPredicateContent(musicName, authorName)
            }
        }
        // A null keyword, a null list or an empty list all leave an empty pair.
        feedbackContent = content ?: FeedbackPredicateContent("", "")
    }

    /**
     * A null list changes nothing.
     */
    private fun handleSongListChange(songs: List<AccompanimentSong>?) {
        if (songs != null) {
            selectedMusicButton?.let { btn ->
                if (songs.size > 0 && containerView.visibility == View.VISIBLE) {
                    PanelFlyAnimator.animateToTarget(
                        songs.last(), btn, contentView, context,
                        SearchSelectedCountUpdater(btn, songs, this)
                    )
                    return
                }
                // Reached for an empty list or a hidden container, so an empty list sets the count
                // to 0.
                btn.updateSelectedNum(songs.size)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_privinix_music_search_widget_v2
    }

    override fun onReleaseData() {}

    /**
     * Hiding the search panel reloads the search history, which reaches the search view through
     * the historyLiveData observer.
     */
    override fun onSearchPanelHidden() {
        viewModel.refreshHistory()
    }

    fun getTrackingId(): String {
        return "a100.a100.a234"
    }

    /**
     * A null content type is passed on as an empty string.
     */
    override fun onSearch(keyWord: String, byFeedback: Boolean, searchContentType: String?) {
        viewModel.searchKeyword(keyWord, byFeedback, searchContentType ?: "")
    }

    /**
     * Each keyword change is forwarded to the view model unchanged.
     */
    override fun onKeywordChanged(keyWord: String) {
        viewModel.notifyKeywordCommit(keyWord)
    }

    /**
     * Deletes the given history entry through the view model.
     */
    override fun onHintClicked(history: String) {
        viewModel.deleteHistory(history)
    }

}
