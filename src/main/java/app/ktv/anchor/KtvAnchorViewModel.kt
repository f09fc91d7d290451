package app.ktv.anchor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.rx.RxTransformers
import app.ktv.model.GuessWord
import app.ktv.model.HotWord
import app.ktv.model.PlaylistLabel
import app.ktv.model.RecommendResult
import app.ktv.music.stats.getCurrentUserTypeStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.songs.label.SongTab
import app.live.message.AccompanimentSong
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

/**
 * The anchor's KTV song panel: its tabs, the recommended and searched songs, the search history,
 * the queue of selected songs and the player's controls.
 */
class KtvAnchorViewModel(val dataCenter: DataCenter, val room: Room) : ViewModel() {

    val disposables = CompositeDisposable()

    var currentTab: SongTab = SongTab.TAB_SELECT_RECOMMEND
    val tabTypeLive = MutableLiveData<SongTab>()
    /** Whether the list of the tab just switched to scrolls back to its top. */
    val tabStateLive = MutableLiveData<Boolean>()
    val tagsLive = MutableLiveData<List<PlaylistLabel>>()
    val recommendSongsLive = MutableLiveData<List<AccompanimentSong>>()
    val searchResultsLive = MutableLiveData<List<AccompanimentSong>>()
    val selectedQueueLive = MutableLiveData<List<AccompanimentSong>>()
    val currentSongLive = MutableLiveData<AccompanimentSong?>()
    val removedSongLive = MutableLiveData<AccompanimentSong>()
    val searchHistoryLive = MutableLiveData<List<String>>()
    val filtersLive = MutableLiveData<List<HotWord>?>()
    val sectionsLive = MutableLiveData<List<GuessWord>?>()
    val errorLive = MutableLiveData<Throwable>()
    val retryLive = MutableLiveData<Boolean>()
    /** Whether the lyrics are shown. */
    val toastLive = MutableLiveData<Boolean>(true)
    /** Whether the original vocal is muted. */
    val mutedLive = MutableLiveData<Boolean>(false)
    /** The last player control sent (see [dispatchPlayerEvent]). */
    val playerEventLive = MutableLiveData<Int>()

    var currentKeyword = ""
    var hasMoreRecommend = true
    var hasMoreSearch = true
    var needsRefresh = false
    var singEnabled = false
    /** Whether the mic turns on by itself when a song starts. */
    var micAutoEnabled = false
        private set
    var onPlayStartCallback: Runnable? = null
    var lastSeekTime = 0L
    /** Time the song panel has been open, summed over its showings. */
    var lastPlayTime = 0L
    /** Id of the song picked to be sung, -1 while none is. */
    var singId: Long = -1L

    /** The keywords searched in this room, newest first. */
    private val history = mutableListOf<String>()
    private var recommendOffset = 0
    private var searchPage = 1
    private var tabStatus = 0
    private var playing = false
    private var voice = 50f
    private var music = 50f

    val liveType: String
        @JvmName("liveTypeValue") get() = getLiveTypeStr(dataCenter)
    val roomType: String
        @JvmName("roomTypeValue") get() = getLinkTypeStr(dataCenter)
    val audienceType: String
        @JvmName("audienceTypeValue") get() = getCurrentUserTypeStr()
    /** Whether the random-song tab is open (status 1). */
    val isTabOpen: Boolean
        @JvmName("isTabOpenValue") get() = tabStatus == 1
    val voiceVolume: Float get() = voice
    val musicVolume: Float get() = music

    fun getLiveType(): String = liveType
    fun getRoomType(): String = roomType
    fun getAudienceType(): String = audienceType
    fun isTabOpen(): Boolean = isTabOpen

    /** 1 opens the random-song tab, 0 closes it. */
    fun setTabStatus(status: Int) {
        tabStatus = status
    }

    /** A song can be picked while the queue has room for it. */
    fun canSelect(): Boolean = (selectedQueueLive.value?.size ?: 0) < MAX_QUEUE

    fun switchTab(tab: SongTab, toTop: Boolean = false) {
        currentTab = tab
        tabTypeLive.value = tab
        if (toTop) tabStateLive.value = true
    }

    /** The first page (refresh) or the next page of the current tab's recommended songs. */
    fun loadSongs(refresh: Boolean) {
        val tabName = if (currentTab == SongTab.TAB_SPECIAL_LABEL) currentTab.getPlaylistLabel().name else ""
        loadMoreSongs(refresh, tabName)
    }

    fun loadMoreSongs(refresh: Boolean, tabName: String) {
        if (refresh) {
            recommendOffset = 0
            hasMoreRecommend = true
        }
        if (!hasMoreRecommend) return
        disposables.add(api().getRecommendList(room.id, tabName, recommendOffset, PAGE_SIZE)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response: ApiResponse<RecommendResult> ->
                val result = response.data ?: return@subscribe
                hasMoreRecommend = result.hasMore
                result.labels?.let { if (refresh) tagsLive.value = it }
                val songs = result.musicList.orEmpty().map { AccompanimentSong(it) }
                recommendOffset += songs.size
                recommendSongsLive.value = if (refresh) songs else recommendSongsLive.value.orEmpty() + songs
            }, { errorLive.value = it }))
    }

    /** A new search for [keyword] (recorded in the history), or its next page. */
    fun searchSongs(keyword: String, isNew: Boolean) {
        if (isNew) {
            currentKeyword = keyword
            searchPage = 1
            hasMoreSearch = true
            history.remove(keyword)
            history.add(0, keyword)
            searchHistoryLive.value = history.toList()
        }
        if (!hasMoreSearch) return
        disposables.add(api().searchSong(keyword, room.ownerUserId, room.id, searchPage, PAGE_SIZE, 0)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response: ApiResponse<RecommendResult> ->
                val result = response.data ?: return@subscribe
                hasMoreSearch = result.hasMore
                searchPage++
                val songs = result.musicList.orEmpty().map { AccompanimentSong(it, 1, false, "search") }
                searchResultsLive.value = if (isNew) songs else searchResultsLive.value.orEmpty() + songs
            }, { errorLive.value = it }))
    }

    fun loadSearchHistory() {
        searchHistoryLive.value = history.toList()
    }

    fun clearSearchHistory() {
        history.clear()
        searchHistoryLive.value = emptyList()
    }

    fun removeSearchHistory(word: String) {
        history.remove(word)
        searchHistoryLive.value = history.toList()
    }

    /**
     * Adds a picked (downloaded) [song] to the queue of selected songs and marks it as the new
     * current song; the first song picked while none is to be sung becomes the one to sing.
     */
    fun chooseSong2(song: AccompanimentSong) {
        if (selectedQueueLive.value.orEmpty().none { it === song }) {
            selectedQueueLive.value = selectedQueueLive.value.orEmpty() + song
        }
        if (singId == -1L) singId = song.songDetail.id
        currentSongLive.value = song
    }

    /** With [reset], leaves the search: the keyword and its paging start over. */
    fun updateSearchState(reset: Boolean) {
        if (!reset) return
        currentKeyword = ""
        searchPage = 1
        hasMoreSearch = true
    }

    /** Takes [song] out of the queue of selected songs. */
    fun finishSongPanel(song: AccompanimentSong) {
        selectedQueueLive.value = selectedQueueLive.value.orEmpty().filter { it !== song }
        if (singId == song.songDetail.id) singId = -1L
        if (currentSongLive.value === song) currentSongLive.value = null
        removedSongLive.value = song
    }

    /** Moves [song] to the top of the queue of selected songs. */
    fun spillSongPanel(song: AccompanimentSong) {
        selectedQueueLive.value = listOf(song) + selectedQueueLive.value.orEmpty().filter { it !== song }
    }

    /**
     * A control for the song player: 1 starts singing, 2 pauses or resumes, 5 switches the
     * original vocal; the others (0 stop, 3 next, 6 replay, 7 lyrics) go to the player as given.
     */
    fun dispatchPlayerEvent(event: Int) {
        when (event) {
            0 -> playing = false
            1 -> {
                playing = true
                onPlayStartCallback?.run()
            }
            2 -> playing = !playing
            5 -> mutedLive.value = mutedLive.value != true
        }
        playerEventLive.value = event
    }

    fun isPlayerPlaying(): Boolean = playing

    fun showLyricsView(show: Boolean) {
        toastLive.value = show
    }

    fun setAutoEnableMic(enable: Boolean) {
        micAutoEnabled = enable
    }

    fun setVoiceVolume(volume: Float) {
        voice = volume
    }

    fun setMusicVolume(volume: Float) {
        music = volume
    }

    /** Back to the first tab with nothing searched, when the panel opens anew. */
    fun reset() {
        currentKeyword = ""
        tabStatus = 0
        needsRefresh = false
        switchTab(SongTab.TAB_SELECT_RECOMMEND)
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun api(): PriviNixAnchorApi = NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)

    companion object {
        private const val PAGE_SIZE = 20
        private const val MAX_QUEUE = 99
    }
}
