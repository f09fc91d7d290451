/*
 * Runs the audience song search panel, wiring a CommonSearchView to the shared
 * InteractiveSongViewModel and showing results in a RecyclerView. The view model is both the
 * search callback and the source of results, history, hot words and suggestions. onBind subscribes
 * to each of these, and onReleaseData removes those observers. Paging works by requesting the next
 * page when the list stops at its bottom. The loadingMore flag blocks repeat requests and is
 * cleared when the next results emission arrives. Closing the search view sets the panel state to
 * 2.
 */
package com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView

import app.ktv.audience.song.InteractiveSongViewModel
import ktv.ui.search.SearchResultAdapter

class AudienceSearchWidget(private val viewModel: InteractiveSongViewModel) : LiveRecyclableWidget(),
    CommonSearchView.SearchViewListener {
    private var searchView: CommonSearchView? = null
    private var resultList: RecyclerView? = null
    private var resultAdapter: SearchResultAdapter? = null
    /**
     * True from the moment a next-page request is sent until the next results emission, so further
     * bottom-reached events send nothing in between.
     */
    private var loadingMore = false

    override fun onSearchViewClose() {
        viewModel.panelStateLiveData.setValue(2)
    }

    override fun onInit(vararg objects: Any?) {
        searchView = findViewById(R.id.search_view)
        searchView?.searchCallback = viewModel
        searchView?.searchViewListener = this
        resultList = findViewById(R.id.search_result)
        resultAdapter = SearchResultAdapter(context, viewModel)
        resultList?.adapter = resultAdapter
        resultList?.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The search view is given the result list so that showOuterResultPanel can bring it
        // forward.
        searchView?.outerSearchResult = resultList
        resultList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The check runs on scroll state changes, not on every scrolled pixel.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 滑动到底部时加载下一页搜索结果
                if (!recyclerView.canScrollVertically(1) && !loadingMore
                    && recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // With 20 items, a last visible position of 19 satisfies 19 >= 19 and requests
                    // the next page.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                        loadingMore = true
                        // Repeats the view model's current keyword with false and "ugc" for the
                        // next page.
                        viewModel.onSearch(viewModel.keyWord, false, "ugc")
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /** Opens the input method on the search box when the search panel comes to the front. */
    fun openIme() {
        searchView?.showKeyboard()
    }

    override fun onBind(vararg objects: Any?) {
        viewModel.searchResultsLiveData.observe(this) { data ->
            loadingMore = false
            // The item list is cleared and refilled with each result's songDetail, and a null
            // emission leaves it empty.
            resultAdapter?.items?.run { clear(); addAll(data?.map { it.songDetail } ?: ArrayList()) }
            searchView?.showOuterResultPanel()
        }
        viewModel.historyLiveData.observe(this) {
            searchView?.setSearchHistory(it)
        }
        viewModel.hotWordsLiveData.observe(this) {
            searchView?.setHotWords(it)
        }
        viewModel.suggestionsLiveData.observe(this) {
            searchView?.showGuessWords(it)
        }
    }

    /**
     * Mirrors onBind, removing each of the four observers registered there.
     */
    override fun onReleaseData() {
        viewModel.searchResultsLiveData.removeObservers(this)
        viewModel.historyLiveData.removeObservers(this)
        viewModel.hotWordsLiveData.removeObservers(this)
        viewModel.suggestionsLiveData.removeObservers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_interactive_audience_search_widget
    }

}
