package app.flow.transition

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.artist.model.Artist
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.ktv.config.KtvApiReporter
import app.core.ServiceLocator
import app.live.callback.ActionCallback
import com.bytedance.android.live.renberex.api.IInteractService
import app.ktv.model.HotWord
import app.ktv.model.PlaylistLabel
import app.ktv.model.RecommendResult
import app.ktv.tuning.model.TuningState
import app.live.message.AccompanimentSong
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.privinix.anchor.FlagListener
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The song panel of the friends KTV room (FriendsKtvRoomDialogFragment and its main, search and
 * selected widgets). It keeps the panel mode, the recommend tabs with one song list each, the
 * artists, the favourites, the search state and the songs ordered in the room, and sends the
 * panel's requests: tab pages, favourites, search and hot words through [PriviNixAnchorApi], the
 * ordered list and song orders through [KtvRoomApi].
 */
class KtvSongViewModel(val room: Room, val isAnchor: Boolean) : ViewModel(), CommonSearchView.SearchCallback {

    val disposables = CompositeDisposable()
    private var sugRequest: Disposable? = null

    /** The panel shown: 0 main, 1 search, 3 selected songs, 4 artist list, 5 artist songs. */
    val currentMode = MutableLiveData<Int>()

    /** The artist whose songs mode 5 shows. */
    var currentTab: Artist? = null

    /** Where the panel was opened from (reported with the requests). */
    var trigger: String = ""

    /** The source the search panel was entered from: a label name, "artist_list", ... */
    var searchSource: String = ""

    /** The special text of the text switcher that the search panel starts with. */
    var placeholder: String = ""

    val labelList = MutableLiveData<List<PlaylistLabel>>()
    val selectedLabel = MutableLiveData<PlaylistLabel?>()
    val artistLabels = MutableLiveData<List<Artist>>()

    /** One song list per label of [labelList], in the same order. */
    val tabSongLists = MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>()

    /** Per tab index: whether the server has a further page. */
    val tabHasMore = HashMap<Int, Boolean>()

    /** The songs ordered in the room (the selected-songs panel). */
    val requestedPanelsLive = MutableLiveData<MutableList<AccompanimentSong>>()

    /** The number of ordered songs, shown on the selected-songs button. */
    val remainingCount = MutableLiveData<Int>()

    /** The "want to sing" count of the last ordered-list answer or message. */
    var lastOrderTime: Long = 0

    /** Songs picked in a list whose order is on its way. */
    val pendingPanels: MutableSet<AccompanimentSong> = LinkedHashSet()

    /** The request state of single songs (ordered, failed), shown on their rows. */
    val songEvents = MutableLiveData<TuningState?>()

    // search
    var keyword: String? = null
    val historyLiveData = MutableLiveData<List<String?>>()
    /** The last search words of this panel, newest first. */
    private val history = ArrayList<String>()
    val hotWordsLiveData = MutableLiveData<List<HotWord>>()
    val suggestionsLiveData = MutableLiveData<List<String?>>()
    val searchResultsLiveData = MutableLiveData<List<AccompanimentSong>>()
    private val searchResults = ArrayList<AccompanimentSong>()
    private var searchPage = 1
    private var searchHasMore = true
    private var searching = false

    /** The index of the "hot" tab (0 while the labels are unknown). */
    val hotTabIndex: Int
        get() = labelList.value?.indexOfFirst { it.name == "hot" }?.takeIf { it >= 0 } ?: 0

    /** The room id as the reports carry it. */
    val roomReportId: String
        get() = room.id.toString()

    fun getReportSource(): String = trigger

    fun setCurrentMode(mode: Int) {
        currentMode.value = mode
    }

    /** Starts the panel's data: the search history and the ordered songs. */
    fun start() {
        historyLiveData.value = ArrayList(history)
        loadOrderedSongs()
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /** Marks [label] selected among the labels and publishes it. */
    fun selectLabel(label: PlaylistLabel?) {
        labelList.value?.forEach { it.selected = it == label }
        selectedLabel.value = label
    }

    /**
     * Loads the tabs: with [refresh] the labels, the artists and the default tab's first page;
     * otherwise the next page of the selected tab.
     */
    fun loadRecommendList(refresh: Boolean) {
        if (!refresh) {
            requestRecommendPage(false, selectedLabel.value?.name)
            return
        }
        val startTime = System.currentTimeMillis()
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .getRecommendList(room.id, "", 0, PAGE_SIZE)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    val result = response.data ?: return@subscribe
                    val labels = result.labels ?: emptyList()
                    val lists = ArrayList<ArrayList<AccompanimentSong>>()
                    labels.forEach { _ -> lists.add(ArrayList()) }
                    var defaultIndex = labels.indexOfFirst { it.name == result.defaultTab }
                    if (defaultIndex < 0) defaultIndex = 0
                    labels.forEachIndexed { index, label -> label.selected = index == defaultIndex }
                    tabHasMore.clear()
                    artistLabels.value = result.artistList ?: emptyList()
                    labelList.value = labels
                    tabSongLists.value = lists
                    if (labels.isNotEmpty()) {
                        tabHasMore[defaultIndex] = result.hasMore
                        addMusicListToTab(this, defaultIndex, result)
                        selectLabel(labels[defaultIndex])
                    }
                }, { e ->
                    KtvApiReporter.reportApiException("recommend_list", startTime, e)
                    ErrorToaster.showError(ScreenUtils2.getContext(), e)
                })
        )
    }

    /**
     * Requests a page of the tab named [tabName]: the first one when [isReset] (the tab's songs are
     * then replaced), else the next one while the tab has more.
     */
    fun requestRecommendPage(isReset: Boolean, tabName: String?) {
        val name = tabName ?: return
        val index = labelList.value?.indexOfFirst { it.name == name } ?: -1
        if (index < 0) return
        if (!isReset && tabHasMore[index] == false) return
        val offset = if (isReset) 0 else tabSongLists.value?.getOrNull(index)?.size ?: 0
        val startTime = System.currentTimeMillis()
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .getRecommendList(room.id, name, offset, PAGE_SIZE)
                .compose(RxTransformers.applySchedulers())
                .subscribe(FavoriteListConsumer(this, isReset, index, name), RecommendListErrorConsumer(startTime))
        )
    }

    /** Sets the favourite flag of every listed song from the "favorite" tab's songs. */
    fun syncFavoriteSongs() {
        val lists = tabSongLists.value ?: return
        val ids = syncFavoriteFlags(lists, labelList.value) ?: return
        requestedPanelsLive.value?.forEach { it.songDetail.isFavorite = ids.contains(it.songDetail.id) }
        searchResults.forEach { it.songDetail.isFavorite = ids.contains(it.songDetail.id) }
    }

    fun addFavorite(music: AccompanimentSong, callback: FlagListener) {
        val songId = music.songDetail.id
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .favoriteSong(songId, room.id, FAVORITE_ADD)
                .compose(RxTransformers.applySchedulers())
                .subscribe(FavoriteTrackConsumer<Any>(this, songId, callback, music)) { e ->
                    ErrorToaster.showError(ScreenUtils2.getContext(), e)
                }
        )
    }

    fun removeFavorite(music: AccompanimentSong, callback: FlagListener) {
        val songId = music.songDetail.id
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .favoriteSong(songId, room.id, FAVORITE_REMOVE)
                .compose(RxTransformers.applySchedulers())
                .subscribe(FavoriteCloseConsumer(this, songId, callback)) { e ->
                    ErrorToaster.showError(ScreenUtils2.getContext(), e)
                }
        )
    }

    /** Whether one more song may be ordered; shows a toast when the room's limit is reached. */
    fun canAddSong(): Boolean {
        val limit = LiveConfigSettingKeys.LIVE_KTV_ROOM_ADD_SONG_LIMIT.value ?: 0
        val count = (requestedPanelsLive.value?.size ?: 0) + pendingPanels.size
        if (count >= limit) {
            ToastUtils.showResToast(R.string.garvinia_ktv_song_limit)
            return false
        }
        return true
    }

    /**
     * Orders [panel]: the anchor at once; for a guest the room's audio link check runs first
     * (the permission check), and the order follows when it passes.
     */
    fun downloadSong(context: Context, panel: AccompanimentSong) {
        val onAdded = { songEvents.value = TuningState.ActiveTuningState(panel) }
        if (isAnchor) {
            requestAddSong(panel, onAdded)
        } else {
            val check = PermissionCheckCallback(this, panel, onAdded)
            ServiceLocator.getService(IInteractService::class.java).audioTalkService
                .runAfterCheck(true, ActionCallback { check.onSuccess() })
        }
    }

    /** Sends the order of [song]; on success it joins the ordered songs and [action] runs. */
    fun requestAddSong(song: AccompanimentSong, action: () -> Unit) {
        val info = song.songDetail
        val startTime = System.currentTimeMillis()
        disposables.add(
            NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                .addSong(room.id, room.id, info.id, info.songType, song.fromRequestType, song.getSongIdsString())
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    KtvApiReporter.reportApiCall(false, "multi_ktv_add_song", startTime, true, response.code, logId = response.logId)
                    pendingPanels.remove(song)
                    val list = requestedPanelsLive.value ?: ArrayList()
                    if (!list.contains(song)) list.add(song)
                    requestedPanelsLive.value = list
                    remainingCount.value = list.size
                    KtvApiReporter.reportMultiChooseSongPath("success", song, isAnchor)
                    action()
                }, { e ->
                    pendingPanels.remove(song)
                    songEvents.value = TuningState.IdleTuningState(song)
                    KtvApiReporter.reportApiException("add_song", startTime, e)
                    ErrorToaster.showError(ScreenUtils2.getContext(), e)
                })
        )
    }

    /** Loads the songs ordered in the room. */
    fun loadOrderedSongs() {
        val startTime = System.currentTimeMillis()
        disposables.add(
            NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                .getOrderSongList(room.id, room.id)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    val data = response.data ?: return@subscribe
                    val list: MutableList<AccompanimentSong> = data.listInfo.mapTo(ArrayList()) {
                        AccompanimentSong(it.music, source = AccompanimentSong.SourceType.FRIEND_KTV)
                    }
                    lastOrderTime = data.wantSingCount
                    requestedPanelsLive.value = list
                    remainingCount.value = list.size
                }, { e ->
                    KtvApiReporter.reportApiException("ordered_song_list", startTime, e)
                })
        )
    }

    fun loadHotWords() {
        val startTime = System.currentTimeMillis()
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .getHotWords(room.id, 0)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    response.data?.hotWords?.let { hotWordsLiveData.value = it }
                }, { e -> KtvApiReporter.reportApiException("hot_words", startTime, e) })
        )
    }

    /** Requests the next page of the current keyword's results. */
    fun searchCurrentKeyword() {
        keyword?.let { search(it, false) }
    }

    private fun search(query: String, isNew: Boolean) {
        if (isNew) {
            keyword = query
            searchPage = 1
            searchHasMore = true
            searchResults.clear()
            addHistory(query)
        }
        if (!searchHasMore || searching) return
        searching = true
        disposables.add(
            NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .searchSong(query, 0, room.id, searchPage, SEARCH_PAGE_SIZE, 0)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    searching = false
                    if (query != keyword) return@subscribe
                    response.data?.let { result ->
                        searchHasMore = result.hasMore
                        searchPage++
                        result.musicList?.forEach {
                            searchResults.add(AccompanimentSong(it, fromRequestType = "search", source = AccompanimentSong.SourceType.FRIEND_KTV))
                        }
                    }
                    syncFavoriteSongs()
                    searchResultsLiveData.value = ArrayList(searchResults)
                }, { e ->
                    searching = false
                    ErrorToaster.showError(ScreenUtils2.getContext(), e)
                })
        )
    }

    private fun addHistory(word: String) {
        history.remove(word)
        history.add(0, word)
        while (history.size > HISTORY_SIZE) history.removeAt(history.size - 1)
        historyLiveData.value = ArrayList(history)
    }

    override fun onSearch(keyword: String, isFinal: Boolean, searchFrom: String?) {
        search(keyword, true)
    }

    override fun onKeywordChanged(keyword: String) {
        if (keyword.isEmpty()) {
            suggestionsLiveData.value = emptyList()
            return
        }
        val startTime = System.currentTimeMillis()
        sugRequest?.dispose()
        sugRequest = NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                .getSearchSug(keyword, room.id, 0)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    suggestionsLiveData.value = response.data?.guessList?.map { it.content } ?: emptyList()
                }, { e -> KtvApiReporter.reportApiException("search_sug", startTime, e) })
        disposables.add(sugRequest!!)
    }

    override fun onHintClicked(hint: String) {
        search(hint, true)
    }

    override fun onSearchReset() {
        keyword = null
        searchResults.clear()
        searchResultsLiveData.value = emptyList()
        suggestionsLiveData.value = emptyList()
    }

    override fun onSearchRequested(requestedQuery: String, fromHint: Boolean) {
        search(requestedQuery, true)
    }

    override fun onSearchPanelHidden() {
        suggestionsLiveData.value = emptyList()
    }

    override fun onHistoryRemoved(word: String) {
        history.remove(word)
        historyLiveData.value = ArrayList(history)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val PAGE_SIZE = 20
        const val SEARCH_PAGE_SIZE = 8
        const val HISTORY_SIZE = 2
        const val FAVORITE_ADD = 1
        const val FAVORITE_REMOVE = 2

        /** Appends the songs of a tab page to the tab's list and publishes the lists. */
        @JvmStatic
        fun addMusicListToTab(host: KtvSongViewModel, pageIndex: Int, result: RecommendResult) {
            val lists = host.tabSongLists.value ?: return
            val list = lists.getOrNull(pageIndex) ?: return
            val tabName = host.labelList.value?.getOrNull(pageIndex)?.name ?: "recommend"
            result.musicList?.forEach {
                list.add(AccompanimentSong(it, fromRequestType = tabName, source = AccompanimentSong.SourceType.FRIEND_KTV))
            }
            host.tabSongLists.value = lists
        }
    }
}

/**
 * Sets the favourite flag of every song of [lists] (one list a tab, in the order of [labels]) from
 * the songs of the "favorite" tab; answers the favourite song ids, or null when that tab's list is
 * not loaded.
 */
fun syncFavoriteFlags(lists: List<List<AccompanimentSong>>, labels: List<PlaylistLabel>?): Set<Long>? {
    val favoriteIndex = labels?.indexOfFirst { it.name == "favorite" } ?: -1
    val favorites = lists.getOrNull(favoriteIndex) ?: return null
    val ids = favorites.filter { it.songDetail.isFavorite }.map { it.songDetail.id }.toHashSet()
    lists.forEachIndexed { index, list ->
        if (index != favoriteIndex) {
            list.forEach { it.songDetail.isFavorite = ids.contains(it.songDetail.id) }
        }
    }
    return ids
}
