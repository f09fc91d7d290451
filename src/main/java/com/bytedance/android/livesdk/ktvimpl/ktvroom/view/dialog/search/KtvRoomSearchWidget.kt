/*
 * Hosts the KTV room song search panel. It wires a CommonSearchView and a result list to the
 * dialog view model, and while bound it passes the model's history, hot word, suggestion and
 * result LiveData into those views. onInit looks up the views and sets the click handlers, and
 * onBind subscribes the observers and streams. onReleaseData detaches the search callback and
 * removes the LiveData observers that onBind added. Each result batch also recomputes
 * pendingSearch from the keyword and the first result, and the selected-songs button tracks the
 * selected music list.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.search

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main.KtvRoomSearchedMusicView
import app.common.util.rx.AutoDisposeHelper
import app.event.value.getOrNull
import app.ktv.conflict.KtvComponent
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.viewmodel.KtvViewModel
import app.ktv.groupdialog.PanelFlyAnimator
import ktv.room.search.callbacks.ErrorIgnoreConsumer
import ktv.room.search.callbacks.HighlightResetConsumer
import ktv.room.search.callbacks.SearchClickListener
import ktv.room.search.callbacks.SearchOrderClickListener
import ktv.room.search.callbacks.SearchResultSubscriber
import ktv.room.search.callbacks.SelectItemAction
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ui.util.debounceClick
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class KtvRoomSearchWidget(internal val viewModel: KtvRoomDialogViewModel?, internal val goFeedbackAction: (FeedbackPredicateContent) -> Unit) : LiveRecyclableWidget(), CommonSearchView.SearchViewListener {
    private val searchResultView: KtvRoomSearchedMusicView by lazy { findViewById<KtvRoomSearchedMusicView>(R.id.search_result) }
    private val selectedMusicButton: SelectedMusicButton? by lazy { findViewById<SelectedMusicButton>(R.id.search_widget_selected_music_btn) }
    private val goFeedbackButton: View? by lazy { findViewById<View>(R.id.search_go_feedback) }
    internal var searchView: CommonSearchView? = null
    /**
     * Starts as an empty pair and is replaced on every search result emission, including null
     * ones.
     */
    internal var pendingSearch = FeedbackPredicateContent("", "")

    override fun getLayoutId(): Int = R.layout.garvinia_ktv_room_search_widget_v2

    /** The search result list (the split-off search callbacks fill it). */
    fun searchResultViewOf(): KtvRoomSearchedMusicView? = searchResultView

    override fun onInit(objects: Array<Any?>) {
        searchView = findViewById(R.id.search_view)
        // onBind sets this again, because onReleaseData clears it to null.
        searchView?.searchCallback = viewModel
        searchView?.searchViewListener = this
        searchResultView.viewModel = viewModel
        searchView?.outerSearchResult = findViewById<View>(R.id.search_result_container)
        // 顺序
        selectedMusicButton?.setOnClickListener(debounceClick(onClick = SearchOrderClickListener(this)))
        val musicButton = selectedMusicButton
        if (musicButton != null) {
            // Falls back to 0 when there is no KtvViewModel instance or no count value yet.
            val selectedNum = KtvViewModel.getInstance()?.notSelfSeeingCount?.value ?: 0
            musicButton.selectedSongsNum = selectedNum
        }
        //反馈入口
        val feedbackButton = goFeedbackButton
        feedbackButton?.setOnClickListener(debounceClick(onClick = SearchClickListener(this)))
    }

    override fun onBind(objects: Array<Any?>) {
        // Restores the callback that onReleaseData set to null, so a rebind after release searches
        // through the view model again.
        searchView?.searchCallback = viewModel
        viewModel?.historyLiveData?.observe(this, Observer { list ->
            searchView?.setSearchHistory(list)
        })
        viewModel?.hotWordsLiveData?.observe(this, Observer { list ->
            searchView?.setHotWords(list)
        })
        viewModel?.suggestionsLiveData?.observe(this, Observer { list ->
            searchView?.showGuessWords(list)
        })
        // A null list skips the list update, but the outer panel is still shown and pendingSearch
        // is reset to an empty pair.
        viewModel?.searchResultsLiveData?.observe(this, Observer { sis ->
            if (sis != null) {
                searchResultView.highlightWord = viewModel?.keyWord
                // The Single built from SearchResultSubscriber is observed on the main thread and
                // disposed with the widget. Success goes to HighlightResetConsumer, and any error
                // goes to ErrorIgnoreConsumer.
                Single.create(SearchResultSubscriber(this, sis))
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDisposeHelper.bind<Unit>(this))
                    .subscribe(HighlightResetConsumer(this, sis), ErrorIgnoreConsumer)
            }
            searchView?.showOuterResultPanel()
            val keyWord = viewModel?.keyWord
            val firstSong = sis?.getOrNull(0)?.songDetail
            // The match is case-sensitive. With keyword "rain", title "Purple rain" and author
            // "Prince", the result is ("Purple rain", ""). If neither field matches, the keyword
            // goes in the title slot as ("rain", ""). With no keyword or no first song, both
            // fields are empty.
            pendingSearch = if (keyWord != null && firstSong != null) {
                if (firstSong.title.contains(keyWord) || firstSong.author.contains(keyWord)) {
                    var title = ""
                    var author = ""
                    if (firstSong.title.contains(keyWord)) {
                        title = firstSong.title
                    }
                    if (firstSong.author.contains(keyWord)) {
                        author = firstSong.author
                    }
                    FeedbackPredicateContent(title, author)
                } else {
                    FeedbackPredicateContent(keyWord, "")
                }
            } else {
                FeedbackPredicateContent("", "")
            }
        })
        // Each download progress state is handed to the result list's highlightPanel until the
        // widget disposes the subscription.
        KtvViewModel.getInstance()?.downloadProcess?.onEvent()?.let {
            it.`as`(autoDispose())?.subscribe { processState ->
                searchResultView.highlightPanel(processState)
            }
        }
        // The button count always comes from notSelfSeeingCount, not from the size of the emitted
        // list.
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.let {
            it.asObservable()?.`as`(autoDispose())?.subscribe { value ->
                value.getOrNull()?.apply {
                    // Without the button, the emission is ignored.
                    val sButton = selectedMusicButton ?: return@apply
                    val selectedNum = KtvViewModel.getInstance()?.notSelfSeeingCount?.value ?: 0
                    // A fly animation runs only when the list is non-empty and the container is
                    // visible. The first item flies to the button, and SelectItemAction receives
                    // the count. In every other case the count is set directly.
                    if (size > 0 && containerView.visibility == View.VISIBLE) {
                        PanelFlyAnimator.animateToTarget(first(), sButton, contentView,
                            context, SelectItemAction(sButton, selectedNum))
                    } else sButton.updateSelectedNum(selectedNum)
                }
            }
        }
    }

    override fun onReleaseData() {
        searchView?.searchCallback = null
        // These removals match each observe call in onBind, so binding again does not stack
        // duplicate observers.
        viewModel?.historyLiveData?.removeObservers(this)
        viewModel?.hotWordsLiveData?.removeObservers(this)
        viewModel?.suggestionsLiveData?.removeObservers(this)
        viewModel?.searchResultsLiveData?.removeObservers(this)
    }

    /** Enters the search page opened from [sourcePage]: the search view goes to its input mode. */
    fun setSourcePage(sourcePage: String) {
        // The source page is stored before the search view enters input mode.
        viewModel?.searchSourcePage = sourcePage
        searchView?.enterSearchMode()
    }

    override fun onSearchViewClose() {
        // Closing resets the view model to tab index 0 before the result list handles the close.
        viewModel?.onTabChanged(0)
        searchResultView.onSearchViewClose()
    }
}
