/*
 * Backs a song search panel by fetching hot words, keyword suggestions and paged song results from
 * PriviNixAnchorApi, and publishing each through its own LiveData. Subclasses supply the history
 * store, the search source sent with every request, the source tagged on result panels, and the
 * anchor-page flag used in reports. Results pile up in resultPanels page by page. The page,
 * hasMore and loading fields decide whether another page is requested, and a new keyword resets
 * all three. All subscriptions share one CompositeDisposable, which is cleared in onCleared. Each
 * concrete method and getter first hands the call to PatchProxy and returns early if a patch
 * handles it.
 */
package app.ktv.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.ktv.conflict.KtvComponent
import app.ktv.config.KtvApiReporter
import app.ktv.config.checkInfoAndReport
import app.ktv.model.GuessWord
import app.ktv.model.HotWord
import app.ktv.model.KtvSearchGuessResponse
import app.ktv.model.KtvSearchHotWordsResponse
import app.ktv.model.RecommendResult
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkRoleStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.liveTypeStr
import app.live.message.AccompanimentSong
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.PluginProperty
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Implements CommonSearchView.SearchCallback, so the search view's events (keyword typed, search
 * submitted, panel hidden, hint clicked) arrive as the overrides below.
 */
abstract class AbsSearchViewModel(val room: Room, open val dataCenter: DataCenter?) :
    ViewModel(), CommonSearchView.SearchCallback {

    /**
     * Computed on every read from the link type in dataCenter, then passed as the enter-from field
     * of each KtvLogger report below.
     */
    open val enterFrom: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76026)
            if (result.isSupported) {
                return result.result as String
            }
            return getLinkTypeStr(dataCenter)
        }

    open val searchEnterFrom: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76035)
            if (result.isSupported) {
                return result.result as String
            }
            return getLinkRoleStr(dataCenter)
        }

    /**
     * Computed on every read from the room's live type, and passed as the room argument to the
     * KtvLogger reports.
     */
    val roomReportId: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76024)
            if (result.isSupported) {
                return result.result as String
            }
            return room.liveTypeStr()
        }

    /**
     * Read when the panel is hidden, and written back whenever search or onHintClicked edits
     * historyWords.
     */
    abstract val historyCache: PluginProperty<List<String>>

    /**
     * Sent with all three requests: hot words, suggestions and song search.
     */
    abstract val searchSource: Int

    abstract val panelSource: AccompanimentSong.SourceType

    abstract val isAnchorPage: Boolean

    /**
     * Error path for loadHotWords only; it logs the error and leaves hotWordsLiveData at its last
     * value.
     */
    object HotWordsErrorConsumer : Consumer<Throwable> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 76018).isSupported) {
                return
            }
            KtvLogger.logError("AbsInteractiveViewModel", throwable)
        }
    }

    /**
     * True from the moment a song search request starts until its success or error callback runs;
     * while true, search issues no request.
     */
    var loading: Boolean = false
    val historyLiveData = MutableLiveData<List<String>>()
    val searchResultsLiveData = MutableLiveData<List<AccompanimentSong>>()
    val suggestionsLiveData = MutableLiveData<List<GuessWord>>()
    val hotWordsLiveData = MutableLiveData<List<HotWord>>()
    val disposables = CompositeDisposable()
    /**
     * reuseExistingPanel looks songs up here by id to carry over their pageSize.
     */
    var searchPanels: MutableList<AccompanimentSong> = ArrayList()
    var historyWords: MutableList<String> = ArrayList()
    /**
     * Grows by one page per successful search, is cleared only when a new keyword arrives, and the
     * same list object is posted each time.
     */
    var resultPanels: MutableList<AccompanimentSong> = ArrayList()
    var keyWord = ""
    var page = 1
    /**
     * Starts true and is then taken from each response; once false, further pages for this keyword
     * are not requested.
     */
    var hasMore = true

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76032).isSupported) {
            return
        }
        // Disposing pending requests before the model dies keeps their callbacks from writing to
        // LiveData afterwards.
        disposables.clear()
        super.onCleared()
    }

    override fun onSearchRequested(hotWord: String, isViolate: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(hotWord, (if (isViolate) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                76022
            ).isSupported
        ) {
            return
        }
        // Only reports the tap on a frequent word; no search is started here.
        KtvLogger.reportFrequentSearchClick(
            hotWord,
            roomReportId,
            enterFrom,
            isViolate,
            "audience_sing",
            isAnchorPage
        )
    }

    override fun onSearchReset() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76027).isSupported) {
            return
        }
        // Resetting the search box refreshes the hot-word list from the server.
        loadHotWords()
    }

    open fun reportSearchResult(content: String, contentType: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(content, contentType),
                this,
                changeQuickRedirect,
                false,
                76039
            ).isSupported
        ) {
            return
        }
        // Only contentType reaches the report; the content argument is not forwarded.
        KtvLogger.reportPrivinixRequestSearchSuccess(
            roomReportId,
            enterFrom,
            "audience_sing",
            isAnchorPage,
            contentType = contentType
        )
    }

    fun loadHotWords() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76034).isSupported) {
            return
        }
        // The response is posted only when its data is non-null, so an empty body leaves the
        // previous hot words showing.
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .getHotWords(room.id, searchSource).compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<ApiResponse<KtvSearchHotWordsResponse>> {
                    override fun accept(apiResponse: ApiResponse<KtvSearchHotWordsResponse>) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(apiResponse),
                                this,
                                changeQuickRedirect,
                                false,
                                76017
                            ).isSupported
                        ) {
                            val searchResponse = apiResponse.data
                            if (searchResponse != null) {
                                this@AbsSearchViewModel.hotWordsLiveData.postValue(searchResponse.hotWords)
                            }
                        }
                    }
                }, HotWordsErrorConsumer)
        )
    }

    override fun onKeywordChanged(keyWord: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(keyWord),
                this,
                changeQuickRedirect,
                false,
                76038
            ).isSupported
        ) {
            return
        }
        // A second patch check with its own id guards the request itself, apart from the
        // method-level check above.
        if (!PatchProxy.proxy(
                arrayOf<Any>(keyWord),
                this,
                changeQuickRedirect,
                false,
                76020
            ).isSupported
        ) {
            // Each keystroke adds a new subscription, and earlier ones stay live, so every
            // response posts its guessList whenever it arrives.
            disposables.add(NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .getSearchSug(keyWord, room.id, searchSource).compose(RxTransformers.applySchedulers())
                .subscribe(SearchSugConsumer<ApiResponse<KtvSearchGuessResponse>>(this),
                    SearchSugErrorConsumer
                )
            )
        }
    }

    override fun onSearchPanelHidden() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76036).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76030).isSupported) {
            // The cached list is cast to MutableList and kept as historyWords, so later edits work
            // on that list before it is written back.
            historyWords = historyCache.value as MutableList<String>
            historyLiveData.postValue(historyWords)
        }
    }

    fun searchCurrentKeyword() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76029).isSupported) {
            return
        }
        // Passes false, so no paging reset happens and the next page for the current keyword is
        // requested, for example page 2 after a first load.
        search(keyWord, false)
    }

    override fun onSearch(keyWord: String, isRetry: Boolean, searchContentType: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(keyWord, (if (isRetry) 1 else 0).toByte(), searchContentType),
                this,
                changeQuickRedirect,
                false,
                76019
            ).isSupported
        ) {
            return
        }
        // isRetry is passed as search's isNewKeyWord, so true records history and restarts paging
        // from page 1.
        search(keyWord, isRetry, searchContentType)
    }

    fun search(keyWords: String, isNewKeyWord: Boolean, contentType: String? = null) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(keyWords, (if (isNewKeyWord) 1 else 0).toByte(), contentType),
                this,
                changeQuickRedirect,
                false,
                76037
            ).isSupported
        ) {
            return
        }
        // For a new keyword this branch updates history and resets paging before the request; for
        // a later page it is skipped.
        if (isNewKeyWord) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(keyWords),
                    this,
                    changeQuickRedirect,
                    false,
                    76033
                ).isSupported
            ) {
                // Clearing the observed history first hides the history list while results load.
                historyLiveData.value = null
                historyWords.remove(keyWords)
                // Moves the word to the front without duplicates: history [a, b] searched with b
                // becomes [b, a]; searched with c it becomes [c, a, b] and is then trimmed to [c,
                // a].
                historyWords.add(0, keyWords)
                // 最多保留两条搜索历史
                if (historyWords.size > 2) {
                    historyWords.removeAt(historyWords.size - 1)
                }
                historyCache.value = historyWords
            }
            this.keyWord = keyWords
            page = 1
            hasMore = true
            // Dropping earlier results means the first response for the new keyword replaces the
            // list rather than extending it.
            resultPanels.clear()
        }
        // A call made while a request is in flight, or after the server reported no more pages, is
        // dropped silently.
        if (hasMore && !loading) {
            loading = true
            // The start time lets both callbacks report request latency; each request asks for 8
            // songs per page.
            val start = System.currentTimeMillis()
            disposables.add(
                NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                    .searchSong(
                        keyWords,
                        room.ownerUserId,
                        room.id,
                        page,
                        8,
                        searchSource
                    ).compose(RxTransformers.applySchedulers())
                    .subscribe(object : Consumer<ApiResponse<RecommendResult>> {
                        override fun accept(response: ApiResponse<RecommendResult>) {
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(response),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    76013
                                ).isSupported
                            ) {
                                // Counts as a successful call whenever the callback runs, whatever
                                // the response code, which is recorded alongside.
                                KtvApiReporter.reportApiCall(
                                    KtvComponent.hasFlag(1),
                                    "ktv_search",
                                    start,
                                    true,
                                    response.code,
                                    logId = response.logId
                                )
                                // Loading is released before parsing, so a later search can go
                                // ahead even if this body is empty.
                                loading = false
                                val searchResult = response.data
                                if (searchResult != null) {
                                    hasMore = searchResult.hasMore
                                    // The page only advances when data is present, so an empty
                                    // body makes the next request ask for the same page again.
                                    page += 1
                                    val musicList = searchResult.musicList
                                    if (musicList != null) {
                                        for (song in musicList) {
                                            checkInfoAndReport(song)
                                            // Each song becomes an accompaniment panel tagged with
                                            // panelSource, and reuseExistingPanel may copy over a
                                            // pageSize first.
                                            resultPanels.add(
                                                reuseExistingPanel(
                                                    AccompanimentSong(
                                                        song,
                                                        1,
                                                        false,
                                                        "search",
                                                        source = panelSource
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                                // Only the first page of a new keyword triggers the success
                                // report; later pages do not.
                                if (isNewKeyWord) {
                                    reportSearchResult(keyWords, contentType)
                                }
                                // Posts the whole accumulated list, including on an empty body, so
                                // observers always see every page loaded so far.
                                searchResultsLiveData.postValue(resultPanels)
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            if (!PatchProxy.proxy(
                                    arrayOf<Any>(throwable),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    76014
                                ).isSupported
                            ) {
                                loading = false
                                // Posting null lets the view tell a failed request apart from an
                                // empty result list.
                                searchResultsLiveData.postValue(null)
                                KtvApiReporter.reportApiCall(
                                    KtvComponent.hasFlag(1),
                                    "ktv_search",
                                    start,
                                    false,
                                    error = throwable
                                )
                                // Shows the error to the user using the application context.
                                ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
                            }
                        }
                    })
            )
        }
    }

    override fun onHintClicked(history: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(history),
                this,
                changeQuickRedirect,
                false,
                76021
            ).isSupported
        ) {
            return
        }
        // A second patch check under its own id precedes the history edit.
        if (PatchProxy.proxy(
                arrayOf<Any>(history),
                this,
                changeQuickRedirect,
                false,
                76025
            ).isSupported
        ) {
            return
        }
        // Removes the tapped word from history, saves the shortened list and shows it; removing a
        // word that is absent changes nothing but is still saved and posted.
        historyWords.remove(history)
        historyCache.value = historyWords
        historyLiveData.postValue(historyWords)
    }

    // 沿用已有同一首歌面板的 pageSize
    open fun reuseExistingPanel(panel: AccompanimentSong): AccompanimentSong {
        // Returns the same panel object, altered in place: if a panel in searchPanels has the same
        // song id, the first such match gives its pageSize (e.g. 3) to the new panel; otherwise
        // the panel is returned unchanged.
        val result = PatchProxy.proxy(
            arrayOf<Any>(panel),
            this,
            changeQuickRedirect,
            false,
            76028
        )
        if (result.isSupported) {
            return result.result as AccompanimentSong
        }
        var reuse: AccompanimentSong? = null
        for (existing in searchPanels) {
            if (existing.songDetail.id == panel.songDetail.id) {
                reuse = existing
                break
            }
        }
        if (reuse != null) {
            panel.pageSize = reuse.pageSize
        }
        return panel
    }

    /**
     * One redirect slot shared by all instances, consulted on every call above.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
