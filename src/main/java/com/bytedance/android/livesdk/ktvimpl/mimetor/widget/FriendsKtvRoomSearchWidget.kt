/*
 * Drives the search panel of a friends KTV room by connecting a CommonSearchView, a result list
 * and a selected-songs button to a KtvSongViewModel and to the shared selected-music list of
 * KtvMainSceneViewModel. onInit finds the views and installs click handlers, and onBind starts
 * observing history, hot words, suggestions, search results and tuning state. onReleaseData
 * detaches the search callback and those observers, so onBind must follow onInit and can run again
 * after a release. Search results go through searchAction, which sets list highlighting and stores
 * the derived feedback content in searchKeyword. Most methods first ask PatchProxy whether
 * changeQuickRedirect takes the call; if it does, they return or use that result instead of
 * running their own body.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.widget

import android.view.View

import androidx.lifecycle.Observer

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.FriendsKtvRoomMusicListView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.flow.transition.KtvSongViewModel
import mimetor.widget.handlers.SearchMusicButtonRefresher
import mimetor.widget.handlers.SearchViewClickHandler
import mimetor.widget.handlers.SearchWidgetActionClickHandler
import mimetor.widget.handlers.SearchRequestSubscriber
import mimetor.widget.handlers.SearchHighlightResetConsumer
import mimetor.widget.handlers.ErrorIgnoringConsumer
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import app.event.value.Option
import app.event.value.getOrNull
import app.ktv.model.GuessWord
import app.ktv.model.HotWord
import app.common.util.CoroutineUtils
import app.ktv.groupdialog.PanelFlyAnimator
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.main.scene.KtvMainSceneViewModel
import app.ktv.tuning.model.TuningState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * viewModel may be null, and every use of it is a safe call, so with no view model the widget
 * still inflates but shows no search data; goFeedbackAction is kept as a constructor property and
 * is not called within this class.
 */
class FriendsKtvRoomSearchWidget(val viewModel: KtvSongViewModel?, val goFeedbackAction: (songPredicate: FeedbackPredicateContent) -> Unit) : LiveRecyclableWidget(), CommonSearchView.SearchViewListener {

    /**
     * changeQuickRedirect is shared by the widget, its observers and its providers, because each
     * PatchProxy.proxy call in them passes this same field together with its own numeric id.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point to the music list that goes through its own proxy check before the
         * instance getter, which runs a second check of its own.
         */
        @JvmStatic
        fun getMusicListOf(widget: FriendsKtvRoomSearchWidget): FriendsKtvRoomMusicListView {
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null,
                                              changeQuickRedirect, true,
                                              75673)
            return if (result.isSupported) {
                result.result as FriendsKtvRoomMusicListView
            } else widget.getMusicListView()
        }
    }

    /**
     * Stays null until onInit looks it up, so calls made on it before that do nothing.
     */
    var searchView: CommonSearchView? = null

    /**
     * Lookup of the selected-songs button is deferred to SelectedMusicButtonProvider until value
     * is read, and the result may be null if the layout lacks the view.
     */
    @JvmField
    val selectedMusicButton: Lazy<SelectedMusicButton?> = CoroutineUtils.createLazy(SelectedMusicButtonProvider())
    /**
     * Non-null view type, so the cast in MusicListViewProvider fails if R.id.search_result is
     * absent when value is first read.
     */
    @JvmField
    val musicListView: Lazy<FriendsKtvRoomMusicListView> = CoroutineUtils.createLazy(MusicListViewProvider())

    @JvmField
    val goFeedbackView: Lazy<View?> = CoroutineUtils.createLazy(GoFeedbackViewProvider())

    /**
     * Starts as two empty strings and is overwritten by every searchAction call, including calls
     * with a null or empty result list.
     */
    var searchKeyword: FeedbackPredicateContent = FeedbackPredicateContent("", "")

    /**
     * Obtained once at construction; when null, onBind skips the selected-music subscription
     * entirely.
     */
    val ktvManager: KtvMainSceneViewModel? = KtvMainSceneViewModel.getInstance()


    /**
     * Called by CommonSearchView as its SearchViewListener; resets the view model's current mode
     * to 0.
     */
    override fun onSearchViewClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this,
                                     changeQuickRedirect, false,
                                     75683).isSupported) {
            return
        }
        viewModel?.setCurrentMode(0)
    }

    override fun onInit(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this,
                                     changeQuickRedirect, false,
                                     75679).isSupported) {
            return
        }
        // The search view must be looked up first, because the callback, listener and result
        // container below are all set on it.
        searchView = findViewById(R.id.search_view) as CommonSearchView?
        searchView?.searchCallback = viewModel
        searchView?.let {
            it.searchViewListener = this
        }
        getMusicListView().viewModel = viewModel
        // Hands the search view the result container from this widget's layout, which searchAction
        // later reveals with showOuterResultPanel.
        searchView?.outerSearchResult = findViewById(R.id.search_result_container)

        // This block runs only when changeQuickRedirect does not take id 75672, so the button and
        // feedback listeners are set up here unless that redirect handles the block.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this,
                                      changeQuickRedirect, false,
                                      75672).isSupported) {
            getSelectedMusicButton()?.let {
                it.setOnClickListener(
                        debounceClick(onClick = SearchViewClickHandler(this)))

                // Seeds the counter with the current remaining count, using 0 when the view model
                // or its value is null, before any selected-music update arrives.
                it.selectedSongsNum = viewModel?.remainingCount?.value?:0
            }

            val result = PatchProxy.proxy(arrayOf<Any?>(), this,
                                                  changeQuickRedirect, false,
                                                  75677)
            // Uses the redirect result when supported, otherwise the lazily found feedback view; a
            // null view simply gets no listener.
            val feedbackView = (if (result.isSupported) result.result else goFeedbackView.value) as View?
            feedbackView?.setOnClickListener(
                    debounceClick(onClick = SearchWidgetActionClickHandler(this)))
        }
    }

    override fun onBind(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this,
                                     changeQuickRedirect, false,
                                     75680).isSupported) {
            return
        }
        // Set again here because onReleaseData clears it, so a rebind after release restores the
        // callback.
        searchView?.searchCallback = viewModel
        viewModel?.historyLiveData?.observe(this, object : Observer<List<String?>?> {
            override fun onChanged(t: List<String?>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this,
                                             changeQuickRedirect, false,
                                             75662).isSupported) {
                    return
                }
                // Null entries are dropped before the history reaches the search view; a null list
                // is passed through as null.
                searchView?.setSearchHistory(t?.filterNotNull())
            }
        })
        viewModel?.hotWordsLiveData?.observe(this, object : Observer<List<HotWord>?> {
            override fun onChanged(t: List<HotWord>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this,
                                             changeQuickRedirect, false,
                                             75663).isSupported) {
                    return
                }
                searchView?.setHotWords(t)
            }
        })
        viewModel?.suggestionsLiveData?.observe(this, object : Observer<List<String?>?> {
            override fun onChanged(t: List<String?>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this,
                                             changeQuickRedirect, false,
                                             75664).isSupported) {
                    return
                }
                // Each non-null suggestion string becomes a GuessWord whose content is that
                // string, e.g. two suggestions give two GuessWord objects in the same order.
                searchView?.showGuessWords(t?.filterNotNull()?.map { GuessWord().apply { content = it } })
            }
        })
        viewModel?.searchResultsLiveData?.observe(this, object : Observer<List<AccompanimentSong>?> {
            override fun onChanged(t: List<AccompanimentSong>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(
                                t), this,
                                changeQuickRedirect, false,
                                75665).isSupported) {
                    return
                }
                searchAction(t)
            }
        })
        // songEvents is bound to this widget as lifecycle owner and, like the four search LiveData
        // above, is cleared in onReleaseData.
        viewModel?.songEvents?.observe(this, object : Observer<TuningState?> {
            override fun onChanged(t: TuningState?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this,
                                             changeQuickRedirect, false,
                                             75666).isSupported) {
                    return
                }
                // Goes through the companion accessor, so both of its proxy checks apply before
                // the panel is highlighted with the new tuning state.
                getMusicListOf(this@FriendsKtvRoomSearchWidget).highlightPanel(t)
            }
        })
        // This subscription is scoped by autoDispose rather than removed in onReleaseData; an
        // empty Option reaches updateSelectedSongs as null and is ignored there.
        ktvManager?.selectedMusicList?.asObservable()?.`as`(autoDispose<Option<List<AccompanimentSong>>>())?.subscribe(object : Consumer<Option<List<AccompanimentSong>>> {
            override fun accept(listOption2: Option<List<AccompanimentSong>>) {
                if (PatchProxy.proxy(arrayOf<Any?>(
                                listOption2), this,
                                changeQuickRedirect, false,
                                75667).isSupported) {
                    return
                }
                // getOrNull turns an empty Option into null, which updateSelectedSongs treats as
                // no update.
                updateSelectedSongs(listOption2.getOrNull())
            }
        })
    }

    /** Opens the search view (history panel and keyboard) for a search started from [source]. */
    fun enterSearchMode(source: String) {
        viewModel?.searchSource = source
        searchView?.enterSearchMode()
    }

    /**
     * Runs for every search-results emission, including null, and even a null list reveals the
     * outer result panel and resets searchKeyword.
     */
    private fun searchAction(list: List<AccompanimentSong>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this,
                                     changeQuickRedirect, false,
                                     75682).isSupported) {
            return
        }
        if (list != null) {
            // The highlight word is set before the asynchronous request so the list already has
            // the current keyword when the consumer runs.
            getMusicListView().highlightWord = viewModel?.keyword
            // The work in SearchRequestSubscriber is delivered on the main thread, ended by
            // autoDispose with the widget, and any error goes to ErrorIgnoringConsumer so the
            // stream ends without a crash.
            Single.create(SearchRequestSubscriber(this, list)).observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDispose<Unit>())
                    .subscribe(SearchHighlightResetConsumer(this, list), ErrorIgnoringConsumer)
        }
        searchView?.showOuterResultPanel()
        val keyword = viewModel?.keyword
        val firstMusic = list?.getOrNull(0)?.songDetail
        // Feedback content keeps the title and author of the first result only where they contain the keyword
        var content: FeedbackPredicateContent? = null
        if (keyword != null && firstMusic != null) {
            // contains is case-sensitive; e.g. keyword "moon" with title "Blue moon" and author
            // "Ann" gives ("Blue moon", ""), while title "Sun" and author "Ann" give ("moon", "").
            content = if (!firstMusic.mTitle.contains(keyword) && !firstMusic.mAuthor.contains(keyword)) {
                FeedbackPredicateContent(keyword, "")
            } else {
                FeedbackPredicateContent(
                        if (firstMusic.mTitle.contains(keyword)) firstMusic.mTitle else "",
                        if (firstMusic.mAuthor.contains(keyword)) firstMusic.mAuthor else "")
            }
        }
        // A null keyword or an empty result list leaves content null, so the default empty pair is
        // stored.
        searchKeyword = content ?: FeedbackPredicateContent("", "")
    }

    private fun updateSelectedSongs(list: List<AccompanimentSong>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this,
                                     changeQuickRedirect, false,
                                     75674).isSupported || list == null) {
            return
        }
        val button = getSelectedMusicButton() ?: return
        // The fly animation runs only for a non-empty list while the widget's container is
        // visible, animating the first song toward the button with SearchMusicButtonRefresher
        // handed to the animator.
        if (list.size > 0 && containerView.visibility == View.VISIBLE) {
            PanelFlyAnimator.animateToTarget(list.first(), button, contentView, context,
                    SearchMusicButtonRefresher(button, list, this))
            return
        }
        // Reached for an empty list or a hidden container, and shows the remaining count directly,
        // 0 when unknown.
        button.updateSelectedNum(viewModel?.remainingCount?.value ?: 0)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this,
                                     changeQuickRedirect, false,
                                     75681).isSupported) {
            return
        }
        // Clearing the callback stops the search view from calling the view model after release;
        // onBind sets it again.
        searchView?.searchCallback = null
        viewModel?.historyLiveData?.removeObservers(this)
        viewModel?.hotWordsLiveData?.removeObservers(this)
        viewModel?.suggestionsLiveData?.removeObservers(this)
        viewModel?.searchResultsLiveData?.removeObservers(this)
        viewModel?.songEvents?.removeObservers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_friend_ktv_room_search_widget
    }

    /**
     * Returns the redirect result when supported, otherwise the lazily looked-up list; the cast
     * throws if neither yields a FriendsKtvRoomMusicListView.
     */
    fun getMusicListView(): FriendsKtvRoomMusicListView {
        val result = PatchProxy.proxy(arrayOf<Any?>(),
                                             this, changeQuickRedirect,
                                             false, 75684)
        return (if (result.isSupported) {
            result.result
        } else musicListView.value) as FriendsKtvRoomMusicListView
    }

    /**
     * Same pattern as getMusicListView, but the nullable cast lets callers handle a layout without
     * the button.
     */
    fun getSelectedMusicButton(): SelectedMusicButton? {
        val result = PatchProxy.proxy(arrayOf<Any?>(),
                                             this, changeQuickRedirect,
                                             false, 75676)
        return (if (result.isSupported) {
            result.result
        } else selectedMusicButton.value) as SelectedMusicButton?
    }

    /**
     * Supplies the lazy music list by looking up R.id.search_result in this widget, so it works
     * only after the layout is inflated.
     */
    private inner class MusicListViewProvider: Function0<FriendsKtvRoomMusicListView> {
        override fun invoke(): FriendsKtvRoomMusicListView {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this,
                                                 changeQuickRedirect, false,
                                                 75668)
            return if (result.isSupported) {
                result.result as FriendsKtvRoomMusicListView
            } else this@FriendsKtvRoomSearchWidget.findViewById(R.id.search_result) as FriendsKtvRoomMusicListView
        }
    }

    /**
     * Supplies the lazy selected-songs button from R.id.search_widget_selected_music_btn, yielding
     * null if the view is not found.
     */
    private inner class SelectedMusicButtonProvider : Function0<SelectedMusicButton?> {

        override fun invoke(): SelectedMusicButton? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this,
                                                 changeQuickRedirect, false,
                                                 75669)
            return if (result.isSupported) {
                result.result as SelectedMusicButton?
            } else findViewById(R.id.search_widget_selected_music_btn) as SelectedMusicButton?
        }

    }

    /**
     * Supplies the lazy feedback view from R.id.search_go_feedback, whose click handler is
     * installed in onInit.
     */
    private inner class GoFeedbackViewProvider : Function0<View?> {

        override fun invoke(): View? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this,
                                                 changeQuickRedirect, false,
                                                 75658)
            return if (result.isSupported) {
                result.result as View?
            } else findViewById(R.id.search_go_feedback)
        }

    }
}
