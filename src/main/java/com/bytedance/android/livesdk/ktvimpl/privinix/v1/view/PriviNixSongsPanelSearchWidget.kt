/*
 * Drives the search bar of a karaoke songs panel by wiring the text field and its clear, cancel
 * and search buttons, and by switching between a history/hot-word area and a list fed by
 * sectionsLive. Touching the field opens the history layout, fetches hot words once per binding
 * and reloads history; each text change disposes the previous suggestion request before starting a
 * new one. A keyword submitted by button, IME search action or tapped word goes through search(),
 * which shows a loading view and hands the query to the view model. Observers registered in onBind
 * react to tab, history, filter and section updates, so onInit must first fill the lateinit views
 * they touch.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvPullLoadingAnimView

import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.anchor.ErrorLogConsumer
import app.ktv.anchor.ErrorReportConsumer
import app.ktv.anchor.ViewModelLyricsConsumer
import app.ktv.anchor.ViewModelScoreConsumer
import app.ktv.songs.label.SearchHistoryAdapter
import app.ktv.songs.label.SongTab
import app.ktv.model.HotWord
import app.ktv.music.stats.KtvLogger
import app.network.api.NetworkManager
import app.common.util.ActivityUtils
import app.common.util.CollectionUtils2
import app.common.util.SpanUtils
import app.common.util.rx.RxTransformers

class PriviNixSongsPanelSearchWidget(private val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget(), KtvHotWordHistoryView.WordClickCallback {

    /**
     * Set after the first hot-word fetch or any search, so later touches skip the fetch; onBind
     * resets it so each binding fetches again.
     */
    private var hotWordsRequested: Boolean = false

    /** Cancels the suggestion request that is still pending, if any. */
    private var cancelPendingSug: (() -> Unit)? = null

    /**
     * Views are looked up before any listener can fire; the click lambdas read searchEt only when
     * clicked, so assigning it after them is fine.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(vararg args: Any?) {
        loadingContainer = findViewById(R.id.loading_container)
        loadingView = findViewById(R.id.loading_anim)
        loadingView.setText("")
        searchIv = findViewById(R.id.search_bt)
        searchIv.setOnClickListener {
            search(searchEt.text.toString())
        }
        clearBt = findViewById(R.id.clear_bt)
        // When results are showing, this returns to the history layout and reloads history first;
        // setText(null) then runs the text watcher, which hides this button and shows the history
        // container.
        clearBt.setOnClickListener {
            if (viewModel.currentTab == SongTab.TAB_SEARCH_RESULT) {
                showCancelAndHistoryLayout()
                viewModel.loadSearchHistory()
            }
            searchEt.setText(null)
        }
        cancelBt = findViewById(R.id.cancel_search)
        cancelBt.setOnClickListener {
            viewModel.switchTab(SongTab.TAB_SELECT_RECOMMEND)
        }
        searchEt = findViewById(R.id.search_edit)
        searchEt.setOnTouchListener(touchListenerLazy)
        searchEt.addTextChangedListener(textWatcherLazy)
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEt.text.toString())
                true
            } else false
        }
        searchHistoryList = findViewById(R.id.search_history)
        historyViewV2 = findViewById(R.id.search_history_v2_view)
        searchHistoryList.adapter = historyAdapter
        searchHistoryList.layoutManager = SSLinearLayoutManager(context, SSLinearLayoutManager.VERTICAL, false)
        searchHistoryList.setItemViewCacheSize(16)
        historyAndHotWordLayout = findViewById(R.id.history_and_hot_word_layout)
        // Hidden until the field is touched or a word view is needed.
        historyAndHotWordLayout.visibility = View.GONE
        historyAndHotWordContainer = findViewById(R.id.history_hot_word_container)
        hotWordView = findViewById(R.id.search_hot_word_view)

        historyViewV2.setViewModel(viewModel)
        hotWordView.setViewModel(viewModel)

        historyViewV2.setCallback(this)
        hotWordView.setCallback(this)

        // Initial state matches an empty field: history container shown, list hidden.
        setHistoryListVisibility(false, true)
    }

    override fun onBind(vararg args: Any?) {
        hotWordsRequested = false
        // Any tab change hides the keyboard and the history layout; setText here also runs the
        // text watcher, so restoring a non-empty keyword starts a suggestion request and shows the
        // list.
        viewModel.tabTypeLive.observe(this, Observer {
            hideKeyboard()
            historyAndHotWordLayout.visibility = View.GONE
            when (it) {
                SongTab.TAB_SELECT_RECOMMEND, SongTab.TAB_SELECT_ALL -> {
                    cancelBt.visibility = View.GONE
                    searchEt.setText(null)
                }
                SongTab.TAB_SEARCH_RESULT -> {
                    searchEt.setText(viewModel.currentKeyword)
                    // Places the cursor after the restored keyword.
                    searchEt.setSelection(viewModel.currentKeyword.length)
                    // A tab switch to results stops the spinner started by search().
                    setLoadingVisible(false)
                }
                else -> {}
            }
        })

        // A null list is ignored; otherwise each history string is wrapped in a HotWord and shown
        // in historyViewV2 as type 0, while filters go to hotWordView as type 1.
        viewModel.searchHistoryLive.observe(this, Observer { list ->
            list?.map {
                HotWord(it, "")
            }?.let {
                historyViewV2.showWordsForType(0, it)
            }
        })

        viewModel.filtersLive.observe(this, Observer {
            it?.let {
                hotWordView.showWordsForType(1, it)
            }
        })

        viewModel.sectionsLive.observe(this, Observer {
            // Null or empty sections show the history container; otherwise the list is shown and
            // refilled from scratch.
            if (CollectionUtils2.isListEmpty(it)) {
                setHistoryListVisibility(false, true)
            } else {
                setHistoryListVisibility(true, false)
                if (it != null) {
                    historyAdapter.moreViewType = 2
                    historyAdapter.contents.clear()
                    // Each highlight range has its end shifted by one, so begin 2, end 4 becomes
                    // Pair(2, 5); a null pos gives no highlights.
                    historyAdapter.contents.addAll(it.map { word ->
                        SpanUtils.buildColoredText(word.content, word.color, word.pos?.map { pos -> Pair(pos.begin, pos.end + 1) }.orEmpty())
                    })
                    historyAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Called by both word views, so a tapped history or hot word runs a normal search.
     */
    override fun onWordClick(word: String) {
        search(word)
    }

    /**
     * Blank keywords are ignored: "  " trims to empty and does nothing.
     */
    private fun search(keyword: String) {
        if (!keyword.isNullOrEmpty() && !keyword.trim().isEmpty()) {
            // Marks hot words as handled so a later touch does not fetch them.
            hotWordsRequested = true
            hideKeyboard()
            historyAndHotWordLayout.visibility = View.GONE
            setLoadingVisible(true)
            viewModel.searchSongs(keyword, true)
        }
    }

    /**
     * Shows or hides the container and the animation together so the spinner never shows without
     * its backdrop.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            loadingContainer.visibility = View.VISIBLE
            loadingView.visibility = View.VISIBLE
            loadingView.showLoading()
        } else {
            loadingView.visibility = View.GONE
            loadingView.hideLoading()
            loadingContainer.visibility = View.GONE
        }
    }

    /**
     * Nothing is released here; requests live in viewModel.disposables.
     */
    override fun onReleaseData() {

    }

    override fun getLayoutId() = R.layout.garvinia_layout_ktv_songs_panel_search

    private lateinit var historyAndHotWordLayout: ViewGroup
    private lateinit var historyAndHotWordContainer: ViewGroup

    private lateinit var searchIv: ImageView
    private lateinit var clearBt: ImageView
    private lateinit var loadingContainer: FrameLayout
    private lateinit var loadingView: KtvPullLoadingAnimView
    private lateinit var cancelBt: TextView
    private lateinit var searchEt: EditText
    private lateinit var searchHistoryList: RecyclerView


    private val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter(context, viewModel)
    }

    private lateinit var hotWordView: KtvHotWordHistoryView
    private lateinit var historyViewV2: KtvHotWordHistoryView

    /**
     * Acts only on ACTION_UP: logs the search request, opens the history layout, fetches hot words
     * once, shows the list or container depending on whether text exists, and reloads history.
     * Returning false lets the EditText still handle the touch for focus and cursor placement.
     */
    private val touchListenerLazy: View.OnTouchListener by lazy {
        object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    KtvLogger.instance.reportPrivinixRequestSearch(viewModel.liveType, viewModel.roomType, "privinix", true)
                    showCancelAndHistoryLayout()
                    if (!hotWordsRequested) {
                        // The request is added to the view model's disposables, so it is tied to
                        // that object's lifetime rather than this widget's.
                        viewModel.disposables.add(NetworkManager.getInstance()
                                .getService(PriviNixAnchorApi::class.java)
                                .getHotWords(viewModel.room.id, 0)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(ViewModelScoreConsumer(viewModel), ErrorReportConsumer))
                        hotWordsRequested = true
                    }
                    if (!searchEt.text.isNullOrEmpty()) {
                        setHistoryListVisibility(true, false)
                    } else {
                        setHistoryListVisibility(false, true)
                    }
                    viewModel.loadSearchHistory()
                }
                return false
            }
        }
    }

    /**
     * Keeps one suggestion request in flight: typing "a" then "ab" disposes the "a" request before
     * the "ab" request starts.
     */
    private val textWatcherLazy: TextWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads searchEt rather than s; both hold the same text here.
                if (searchEt.text.isNotEmpty()) {
                    clearBt.visibility = View.VISIBLE
                    searchEt.setBackgroundResource(R.color.garvinia_ktv_main_color)
                    setHistoryListVisibility(true, false)
                    cancelPendingSug?.invoke()
                    val sugRequest = NetworkManager.getInstance()
                            .getService(PriviNixAnchorApi::class.java)
                            .getSearchSug(searchEt.text.toString(), viewModel.room.id, 0)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(ViewModelLyricsConsumer(viewModel), ErrorLogConsumer)
                    viewModel.disposables.add(sugRequest)
                    // Stored so the next keystroke can cancel this request; it remains in
                    // viewModel.disposables as well.
                    cancelPendingSug = { sugRequest.dispose() }
                } else {
                    // Emptied text restores the plain background and returns to history and hot
                    // words without a request.
                    clearBt.visibility = View.GONE
                    searchEt.setBackgroundResource(R.drawable.garvinia_bg_ktv_search)
                    setHistoryListVisibility(false, true)
                }
            }

            /**
             * Unused callbacks required by the TextWatcher interface.
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    /**
     * The two flags are applied independently; every call in this class passes opposite values, so
     * exactly one area shows.
     */
    private fun setHistoryListVisibility(showSearchResult: Boolean, showHistoryAndHotWord: Boolean) {
        if (showHistoryAndHotWord) {
            historyAndHotWordContainer.visibility = View.VISIBLE
        } else {
            historyAndHotWordContainer.visibility = View.GONE
        }
        if (showSearchResult) {
            searchHistoryList.visibility = View.VISIBLE
        } else {
            searchHistoryList.visibility = View.GONE
        }
    }

    /**
     * Only reveals views; hiding them is left to the tab observer and search().
     */
    private fun showCancelAndHistoryLayout() {
        cancelBt.visibility = View.VISIBLE
        historyAndHotWordLayout.visibility = View.VISIBLE
    }

    /**
     * Does nothing when no activity is found or the service is not an InputMethodManager; the
     * token comes from searchEt's window.
     */
    private fun hideKeyboard() {
        val activity = ActivityUtils.getActivity(context)
        activity?.run {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE)
            if (im is InputMethodManager) {
                im.hideSoftInputFromWindow(searchEt.windowToken, 0)
            }
        }
    }
}
