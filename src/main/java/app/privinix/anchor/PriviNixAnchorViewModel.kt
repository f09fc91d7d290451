/*
 * Backs the anchor's song search panel: searchKeyword pages through search results into
 * searchResultList and searchResults, while loadHotWords, notifyKeywordCommit and
 * loadRecommendArtists fill their own LiveData from network requests. Keyword history lives in
 * searchHistory; searchKeyword caps it, deleteHistory edits it, refreshHistory reloads it, and
 * KtvHistoryStore persists it. Every network subscription is added to one CompositeDisposable that
 * onCleared clears. The explicit overrides forward to the KtvAnchorContract passed in, and its
 * songCount, replaceSong and isSongLoaded also shape the search requests, their results and the
 * success report.
 */
package app.privinix.anchor

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect

import app.artist.model.Artist
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.config.KtvHistoryStore
import app.ktv.search.viewmodel.SearchSugErrorConsumer
import app.ktv.config.checkInfoAndReport
import app.ktv.lyrics.LyricsParseState
import app.ktv.model.HotWord
import app.ktv.model.GuessWord
import app.ktv.model.KtvSearchHotWordsResponse
import app.ktv.model.PlaylistLabel
import app.ktv.model.RecommendResult
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.tuning.model.MidiSegmentModel
import app.ktv.tuning.model.StrongestSupportEvent
import app.ktv.tuning.model.TuningState
import app.live.flag.FrameSaver
import app.live.interact.talk.TalkStrategy
import app.live.message.AccompanimentSong
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.common.util.rx.RxTransformers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * Anchor-side view model that adds song search and hot words on top of a KtvAnchorContract. It
 * delegates every contract member to priviNixAnchorWidgetViewModel.
 */
class PriviNixAnchorViewModel(
    priviNixAnchorWidgetViewModel: KtvAnchorContract,
    override val room: Room,
    override val dataCenter: DataCenter,
) : ViewModel(), KtvAnchorContract by priviNixAnchorWidgetViewModel {

    /**
     * Kotlin gives no named handle to the `by` delegate, so the same object is kept here for the
     * explicit overrides to call.
     */
    private val contract = priviNixAnchorWidgetViewModel
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private val ErrorLogConsumer: Consumer<Any> = object : Consumer<Any> {
            override fun accept(o: Any){
                ErrorToaster.showError(ScreenUtils2.getContext(), o as Throwable)
            }
        }
    }

    /**
     * Receives the same searchResultList object after every page, so observers see all pages
     * accumulated so far. It receives null when a page request fails.
     */
    val searchResults = MutableLiveData<List<AccompanimentSong>>()

    val hotWords = MutableLiveData<List<HotWord>>()
    val suggestions = MutableLiveData<List<GuessWord>>()
    val tabIndex = MutableLiveData<Int>()
    /**
     * Set to null at the start of each new search and to the current history list by
     * refreshHistory and deleteHistory.
     */
    val historyLiveData = MutableLiveData<List<String>>()
       val refreshSignal = NextLiveData<Boolean>()
    /**
     * True from the moment a page request is sent until either of its callbacks runs. While it is
     * true, searchKeyword calls with isNew false send nothing, so pages are never requested twice
     * at once.
     */
    var searchInProgress = false
    /**
     * One-based number of the next page to request. It advances only when a response carries data.
     */
    var pageNumber = 1
    var currentKeyword = ""
    /**
     * Copied from each response's hasMore. Once it is false, follow-up calls with isNew false do
     * nothing until a new search resets it.
     */
    var hasMore = true
    /**
     * Results of all pages loaded for the current keyword, in arrival order; cleared when a new
     * search starts.
     */
    val searchResultList = mutableListOf<AccompanimentSong>()
    /**
     * Newest keyword first. After searchKeyword adds a keyword, the list holds at most two
     * entries. refreshHistory replaces the list object with the store's list.
     */
    var searchHistory = mutableListOf<String>()
    /**
     * Passed unchanged into the search success report.
     */
    var entrySource = ""
    var hint: CharSequence? = null
    var selectedArtist: Artist? = null

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the composite so that notifyKeywordCommit can dispose the previous
     * suggestion request.
     */
    private var sugRequest: Disposable? = null

    /**
     * The most recent search page request, disposed when a new search starts.
     */
    private var searchDisposable: Disposable? = null

    /**
     * clear disposes every request still pending, so no callback posts into LiveData after the
     * view model is gone. The composite stays usable afterwards.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

  /**
   * Starts a new search when isNew is true, otherwise loads the next page of the current one.
   * Because historyLiveData is assigned with setValue here, a call with isNew true must happen on
   * the main thread. Callers paging further pass the same query again; the request uses query, not
   * currentKeyword.
   */
  fun searchKeyword(query: String, isNew: Boolean, searchContentType: String) {
        if (isNew) {
           historyLiveData.value = null
            // Moves an existing keyword to the front instead of duplicating it. Example: history
            // ["a", "b"], query "b" gives ["a"], then ["b", "a"]. Query "c" instead gives ["c",
            // "a", "b"], and the trim below leaves ["c", "a"].
            if (searchHistory.any { it == query }) {
                searchHistory.remove(query)
            }
            searchHistory.add(0, query)
            // only the two most recent keywords are kept
            if (searchHistory.size > 2) {
                searchHistory.removeAt(searchHistory.size - 1)
            }
            // The history is saved on every new search, before any result arrives, so a failed
            // search still stays in the history.
            KtvHistoryStore.saveAnchorHistory(searchHistory)
        }
        if (isNew) {
             // Resets paging so that the request below asks for page 1 and the results start
             // empty.
             currentKeyword = query
            pageNumber = 1
            hasMore = true
            searchResultList.clear()
            // CompositeDisposable.remove also disposes the removed request, so a late page for the
            // previous keyword cannot append to the cleared list.
            searchDisposable?.let { disposables.remove(it) }
            searchInProgress = false
        }
        // A request is sent only when more pages remain and none is in flight. A new keyword
        // disposes any earlier pending request above, so its first page is always requested.
        if (hasMore && !searchInProgress) {
            searchInProgress = true
            // Asks for page pageNumber of query in this room. The contract's songCount() is sent
            // with it. The result is observed on the schedulers applied by
            // RxTransformers.applySchedulers().
            val request = NetworkManager.getInstance()
                .getService(PriviNixAnchorApi::class.java)
                .searchSong(query, 0, room.id, pageNumber, 8, songCount())
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any){
                        var response = o as ApiResponse<RecommendResult>
                        searchInProgress = false
                        // A response without data leaves hasMore and pageNumber unchanged, so the
                        // next call asks for the same page again. The unchanged list is still
                        // posted.
                        response.data?.let { result ->
                             hasMore = result.hasMore
                            pageNumber++

                            result.musicList?.forEach { songInfo ->
                                checkInfoAndReport(songInfo)
                                // Each song is checked and reported, wrapped as a search-sourced
                                // AccompanimentSong, and passed through the contract's
                                // replaceSong. Whatever replaceSong returns is what gets listed.
                                searchResultList.add(replaceSong(AccompanimentSong(songInfo, 1, false, "search")))
                            }
                        }
                        // Success is reported only for the first page of a new search, not for
                        // later pages. It is tagged "bgm" when a song is already loaded and
                        // "privinix" otherwise.
                        if (isNew) {
                             KtvLogger.reportPrivinixRequestSearchSuccess(
                                getLiveTypeStr(dataCenter),
                                getLinkTypeStr(dataCenter),
                                if (isSongLoaded()) "bgm" else "privinix",
                                true,
                                entrySource,
                                query,
                                searchContentType
                            )
                        }
                        // postValue hands the list to the main thread. The list object stays
                        // shared, so it can already hold later additions when observers read it.
                        searchResults.postValue(searchResultList)
                    }
                }, object : Consumer<Any> {
                    override fun accept(o: Any){
                        var error = o as Throwable
                        searchInProgress = false
                        // Observers must handle null. Paging state is kept, so a retry with isNew
                        // false asks for the same page.
                        searchResults.postValue(null)
                        ErrorToaster.showError(ScreenUtils2.getContext(), error)
                    }
                })
            // Remembered so that the next new search can remove and dispose this request.
            searchDisposable = request
            disposables.add(request)
        }
    }

    /**
     * Recommended artists of the song panel, from the recommend list's first request (the one
     * with an empty tab name, which also carries the artist list).
     */
    val recommendArtists = MutableLiveData<List<Artist>>()

    /** The recommended artists; the first observer starts their request. */
    fun observeRecommendArtists(): MutableLiveData<List<Artist>> {
        // A request starts only while no value has been posted. A failure or a response without
        // data leaves the value null, so the next call retries. Several calls made before the
        // first response each start their own request.
        if (recommendArtists.value == null) loadRecommendArtists()
        return recommendArtists
    }

    /** Requests the recommend list's first page and posts its artists; failures only show a toast. */
    fun loadRecommendArtists() {
        // Posts an empty list when the response carries no artist list. The value is then
        // non-null, and observeRecommendArtists stops requesting.
        disposables.add(NetworkManager.getInstance()
            .getService(PriviNixAnchorApi::class.java)
            .getRecommendList(room.id, "", 0, 20)
            .compose(RxTransformers.applySchedulers())
            .subscribe(Consumer { response ->
                response.data?.let { data -> recommendArtists.postValue(data.artistList ?: emptyList()) }
            }, ErrorLogConsumer))
    }

    /**
     * Posts the hot words of the response as they are. A response without data keeps the words
     * already shown.
     */
    fun loadHotWords() {
        disposables.add(NetworkManager.getInstance()
            .getService(PriviNixAnchorApi::class.java)
            .getHotWords(room.id, songCount())
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : Consumer<Any> {
                override fun accept(o: Any){
                    var response = o as ApiResponse<KtvSearchHotWordsResponse>
                    response.data?.let { data ->
                        
                        hotWords.postValue(data.hotWords)
                    }
                }
            }, ErrorLogConsumer))
    }

    /**
     * Reloads the anchor's search history from the store and shows it (the search panel was
     * hidden, so the next opening shows the searches made meanwhile).
     */
    fun refreshHistory() {
        // Replaces the list object itself, so later history edits work on the stored list rather
        // than the previous one.
        searchHistory = KtvHistoryStore.loadAnchorHistory()
        historyLiveData.postValue(searchHistory)
    }

    /**
     * Asks for the search suggestions of the keyword being typed. A response without data leaves
     * the shown suggestions; failures are only logged.
     */
    fun notifyKeywordCommit(keyword: String) {
        // Disposing the previous request first means only the latest keyword's suggestions can be
        // posted, even if responses arrive out of order.
        sugRequest?.dispose()
        sugRequest = NetworkManager.getInstance()
            .getService(PriviNixAnchorApi::class.java)
            .getSearchSug(keyword, room.id, songCount())
            .compose(RxTransformers.applySchedulers())
            .subscribe(Consumer { response ->
                response.data?.let { data -> suggestions.postValue(data.guessList) }
            }, SearchSugErrorConsumer)
        // Also added to the composite so that onCleared disposes a request still in flight.
        disposables.add(sugRequest!!)
    }

    /** Removes one word from the search history and saves the shortened list at once. */
    fun deleteHistory(history: String) {
        // Removes only the first matching entry. An absent word changes nothing, but the list is
        // still saved and posted.
        searchHistory.remove(history)
        KtvHistoryStore.saveAnchorHistory(searchHistory)
        historyLiveData.postValue(searchHistory)
    }

    /**
     * Like every explicit override below, this passes its arguments unchanged to contract and
     * returns the contract's result, so behavior is defined by the KtvAnchorContract given to the
     * constructor.
     */
    override fun setTonePosition(position: Int): Unit {
        contract.setTonePosition(position)
    }

    /**
     * Sent with the search, hot word and suggestion requests, so each request reflects the
     * contract's count at the moment it is made.
     */
    override fun songCount(): Int {
        return contract.songCount()
    }

    override fun hideSongPanel(): Unit {
        contract.hideSongPanel()
    }

    override fun observeCurrentSong(): MutableLiveData<PlaylistLabel> {
        return contract.observeCurrentSong()
    }

    override fun getPlaylist(): List<AccompanimentSong>? {
        return contract.getPlaylist()
    }

    override fun observeSongList(): MutableLiveData<MutableList<AccompanimentSong>> {
        return contract.observeSongList()
    }

    override fun setScoreScale(count: Int): Unit {
        contract.setScoreScale(count)
    }

    override fun observeSongCount(): MutableLiveData<Int> {
        return contract.observeSongCount()
    }

    override fun setCurrentSong(song: PlaylistLabel?): Unit {
        contract.setCurrentSong(song)
    }

    override fun setPanelEnabled(enabled: Boolean): Unit {
        contract.setPanelEnabled(enabled)
    }


    override fun setSeiEnabled(enabled: Boolean): Unit {
        contract.setSeiEnabled(enabled)
    }

    override fun getPlayMode(): Int {
        return contract.getPlayMode()
    }

    override fun setLocked(locked: Boolean): Unit {
        contract.setLocked(locked)
    }

    override fun isMusicPlayable(curMusic: AccompanimentSong): Boolean {
        return contract.isMusicPlayable(curMusic)
    }

    override fun isSongPlayable(panel: AccompanimentSong?): Boolean {
        return contract.isSongPlayable(panel)
    }

    override fun observeLabelBannerUrls(): MutableLiveData<Map<String, LabelBannerUrl>> {
        return contract.observeLabelBannerUrls()
    }

    override fun observePlaying(owner: LifecycleOwner, observer: Observer<Boolean>): Unit {
        contract.observePlaying(owner, observer)
    }

    override fun observeSongGroups(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> {
        return contract.observeSongGroups()
    }

    override fun showTip(time: Boolean, labelName: String): Unit {
        contract.showTip(time, labelName)
    }

    override fun observeVolume(): MutableLiveData<Int> {
        return contract.observeVolume()
    }

    override fun observeSongCandidates(): MutableLiveData<MutableList<PlaylistLabel>> {
        return contract.observeSongCandidates()
    }

    override fun loadToneLines(duration: Long, time: Long): Single<List<MidiSegmentModel>> {
        return contract.loadToneLines(duration, time)
    }

    override fun runOnSongReady(runnable: Runnable?): Unit {
        contract.runOnSongReady(runnable)
    }

    override fun resetSongState(): Unit {
        contract.resetSongState()
    }

    override fun setPitchData(scoreInfo: DoubleArray): Unit {
        contract.setPitchData(scoreInfo)
    }

    override fun updateState(gesture: Boolean, key: Boolean, range: Int?, value: String?): Unit {
        contract.updateState(gesture, key, range, value)
    }

    override fun getMode(): Int {
        return contract.getMode()
    }

    override fun addSongToQueue(panel: AccompanimentSong): Unit {
        contract.addSongToQueue(panel)
    }

    override fun clearSongQueue(): Unit {
        contract.clearSongQueue()
    }

    override fun observeToneLine(key: Long): Observable<MidiSegmentModel?> {
        return contract.observeToneLine(key)
    }

    override fun getSongDuration(): Long {
        return contract.getSongDuration()
    }

    override fun startSongPlayback(): Unit {
        contract.startSongPlayback()
    }

    override fun stopSongPlayback(): Unit {
        contract.stopSongPlayback()
    }

    override fun observeRecentSongs(): MutableLiveData<MutableList<PlaylistLabel>> {
        return contract.observeRecentSongs()
    }

    override fun canSwitchTo(curMusic: AccompanimentSong): Boolean {
        return contract.canSwitchTo(curMusic)
    }

    override fun pauseSong(): Unit {
        contract.pauseSong()
    }

    override fun setControlsVisible(visible: Boolean): Unit {
        contract.setControlsVisible(visible)
    }

    override fun playerEvents(): NextLiveData<TuningState> {
        return contract.playerEvents()
    }

    override fun refreshSongList(): Unit {
        contract.refreshSongList()
    }


    override fun observeSongSections(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> {
        return contract.observeSongSections()
    }

    override fun isReady(): Boolean {
        return contract.isReady()
    }

    override fun observeVisibility(owner: LifecycleOwner, observer: Observer<Boolean>): Unit {
        contract.observeVisibility(owner, observer)
    }

    override fun observeCurrentSongInfo(): MutableLiveData<PlaylistLabel> {
        return contract.observeCurrentSongInfo()
    }

    override fun reset(): Unit {
        contract.reset()
    }

    /**
     * Read through to the contract on each access rather than cached, so a replaced LiveData in
     * the contract is always the one returned.
     */
    override val songStateEvents: NextLiveData<LyricsParseState>
        get() = contract.songStateEvents

    override fun observeSongReady(): MutableLiveData<Boolean> {
        return contract.observeSongReady()
    }

    override fun setTimerInfo(info: TalkStrategy): Unit {
        contract.setTimerInfo(info)
    }


    override fun isSongSwitching(): Boolean {
        return contract.isSongSwitching()
    }

    override fun observeQueuedSongs(): MutableLiveData<MutableList<PlaylistLabel>> {
        return contract.observeQueuedSongs()
    }

    override fun hasNextSong(): Boolean {
        return contract.hasNextSong()
    }

    override fun setSongIndex(index: Int): Unit {
        contract.setSongIndex(index)
    }

    override fun observeHasSong(): MutableLiveData<Boolean> {
        return contract.observeHasSong()
    }

    override fun bindReportParam(liveStream: FrameSaver): Unit {
        contract.bindReportParam(liveStream)
    }

    override fun reportSong(character: String): Unit {
        contract.reportSong(character)
    }

    override fun setSeiData(data: KtvRoomDialogViewModel?): Unit {
        contract.setSeiData(data)
    }

    override fun releaseSongResources(): Unit {
        contract.releaseSongResources()
    }

    /**
     * searchKeyword runs every search result through this before listing it, so the contract
     * decides which song object the panel shows.
     */
    override fun replaceSong(musicPanel: AccompanimentSong): AccompanimentSong {
        return contract.replaceSong(musicPanel)
    }

    override fun isLoading(): Boolean {
        return contract.isLoading()
    }

    override fun notifySongChanged(): Unit {
        contract.notifySongChanged()
    }

    /**
     * Decides whether the search success report is tagged "bgm" or "privinix".
     */
    override fun isSongLoaded(): Boolean {
        return contract.isSongLoaded()
    }

    override fun sendSeiJson(data: JSONObject): Unit {
        contract.sendSeiJson(data)
    }

    override fun isToneEnabled(): Boolean {
        return contract.isToneEnabled()
    }

    override fun observeSeiActive(): MutableLiveData<Boolean> {
        return contract.observeSeiActive()
    }

    override fun isAvailable(): Boolean {
        return contract.isAvailable()
    }

    override fun setSeiActive(active: Boolean): Unit {
        contract.setSeiActive(active)
    }

    override fun bindSongPanel(panel: KtvRoomPresenter?): Unit {
        contract.bindSongPanel(panel)
    }

    override fun observeScoreRange(): Pair<Int, Int> {
        return contract.observeScoreRange()
    }

    override fun resetScore(): Unit {
        contract.resetScore()
    }

    override fun updateScoreVisibility(visible: Boolean): Boolean {
        return contract.updateScoreVisibility(visible)
    }

    override fun dispose(): Unit {
        contract.dispose()
    }

    /**
     * loadSong and loadSongWithCallback below forward the same song and listener unchanged, each
     * to the contract method of the same name.
     */
    override fun loadSong(musicPanel: AccompanimentSong, cb: FlagListener): Unit {
        contract.loadSong(musicPanel, cb)
    }


    override fun observeNextSong(): MutableLiveData<PlaylistLabel> {
        return contract.observeNextSong()
    }

    override fun getCurrentSong(): PlaylistLabel? {
        return contract.getCurrentSong()
    }

    override fun observeSongCover(): MutableLiveData<PlaylistLabel> {
        return contract.observeSongCover()
    }

    override fun observeSongLoading(): MutableLiveData<Boolean> {
        return contract.observeSongLoading()
    }

    override fun observeSongScore(): MutableLiveData<Pair<Int, String>> {
        return contract.observeSongScore()
    }

    override fun showHint(panel: AccompanimentSong, character: String?): Unit {
        contract.showHint(panel, character)
    }

    override fun isPaused(): Boolean {
        return contract.isPaused()
    }

    override fun getSeiData(): KtvRoomDialogViewModel {
        return contract.getSeiData()
    }

    override fun observePlaylist(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>): Unit {
        contract.observePlaylist(owner, observer)
    }

    override fun setMuted(muted: Boolean): Unit {
        contract.setMuted(muted)
    }

    override fun stopSeiTimer(): Unit {
        contract.stopSeiTimer()
    }

    override fun isSupported(): Boolean {
        return contract.isSupported()
    }

    override fun onMusicChanged(musicPanel: AccompanimentSong): Unit {
        contract.onMusicChanged(musicPanel)
    }

    /**
     * The contract's nullable value is returned as is, so callers must handle null.
     */
    override val isSeiRunning: Boolean?
        get() = contract.isSeiRunning

    override fun release(): Unit {
        contract.release()
    }

    override fun getSongTitle(): String {
        return contract.getSongTitle()
    }


    override fun setLooping(looping: Boolean): Unit {
        contract.setLooping(looping)
    }

    /**
     * Like songStateEvents, this is read through the contract's getter on every access.
     */
    override val seiEvents: NextLiveData<StrongestSupportEvent>
        get() = contract.seiEvents


    override fun recycleSongView(): Unit {
        contract.recycleSongView()
    }

    override fun sendSeiJsonWithStatus(data: JSONObject, status: Int?): Unit {
        contract.sendSeiJsonWithStatus(data, status)
    }

    override fun observeScoreEnabled(): MutableLiveData<Boolean> {
        return contract.observeScoreEnabled()
    }

    override fun getPlayPosition(): MutableLiveData<Long> {
        return contract.getPlayPosition()
    }

    override fun setLyricsVisible(visible: Boolean): Unit {
        contract.setLyricsVisible(visible)
    }

    override fun loadSongWithCallback(musicPanel: AccompanimentSong, cb: FlagListener): Unit {
        contract.loadSongWithCallback(musicPanel, cb)
    }

    override fun observeSongQueue(): MutableLiveData<MutableList<PlaylistLabel>> {
        return contract.observeSongQueue()
    }

    override fun observeScoreReady(): MutableLiveData<Boolean> {
        return contract.observeScoreReady()
    }

    override fun startSeiTimer(): Unit {
        contract.startSeiTimer()
    }

    /**
     * All seven arguments, including the nullable callback, are forwarded positionally in the same
     * order.
     */
    override fun configure(transition: Int, verticalAlign: Boolean, stretchHorizontally: Boolean, depth: Boolean, alignViewportToFullscreen: String?, z: Boolean, pattern: ((Int?, Int?) -> Unit)?): Unit {
        contract.configure(transition, verticalAlign, stretchHorizontally, depth, alignViewportToFullscreen, z, pattern)
    }

    override fun observeSongPage(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> {
        return contract.observeSongPage()
    }

    override fun observeLyricsRows(): MutableLiveData<MutableList<MidiSegmentModel>> {
        return contract.observeLyricsRows()
    }

    override fun pauseSeiTimer(): Unit {
        contract.pauseSeiTimer()
    }

    override fun setSongSelection(value: PlaylistLabel?): Unit {
        contract.setSongSelection(value)
    }

    override fun observeSongIndex(): MutableLiveData<Int> {
        return contract.observeSongIndex()
    }

    override fun observeEnabled(owner: LifecycleOwner, observer: Observer<Boolean>): Unit {
        contract.observeEnabled(owner, observer)
    }

    override fun setSongStatus(status: Int): Unit {
        contract.setSongStatus(status)
    }

    override fun showError(character: String): Unit {
        contract.showError(character)
    }

    override fun isSongLocked(): Boolean {
        return contract.isSongLocked()
    }

    /**
     * Both the Context and the String parameter are forwarded positionally, in the order the
     * contract declares them.
     */
    override fun shareSong(targetFragment: Context?, panel: AccompanimentSong, targetFragment2: String?): Unit {
        contract.shareSong(targetFragment, panel, targetFragment2)
    }

    override fun observeSongGroupsLoaded(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> {
        return contract.observeSongGroupsLoaded()
    }

    /**
     * The last forwarding member; the returned count comes straight from the contract.
     */
    override fun getLineCount(): Int {
        return contract.getLineCount()
    }

}
