package app.ktv.challenge.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.artist.model.Artist
import app.common.util.isAnchor
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import app.ktv.config.KtvApiReporter
import app.ktv.conflict.KtvComponent
import app.ktv.challenge2.KtvChallenges
import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import app.ktv.model.RecommendResult
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import io.reactivex.functions.Consumer
import ktv.viewmodel.KtvViewModel
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import io.reactivex.disposables.CompositeDisposable
import app.flow.transition.syncFavoriteFlags
import app.ktv.model.PlaylistLabel
import app.ktv.config.KtvHistoryStore
import app.ktv.search.viewmodel.AbsSearchViewModel
import app.prefs.PluginProperty
import app.ktv.musicpanel.MusicPanel
import app.live.message.AccompanimentSong
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.flow.transition.KtvSongViewModel.Companion.FAVORITE_ADD
import app.flow.transition.KtvSongViewModel.Companion.FAVORITE_REMOVE
import app.ktv.music.stats.KtvReporter
import app.privinix.anchor.FlagListener
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The view model of the KTV room's song dialog: the music panel it serves, the room (a snapshot
 * taken when the model was made) and the room's data center. Its song search is the common one
 * of the song panels (AbsSearchViewModel).
 */
class KtvRoomDialogViewModel(
    val viewModel: MusicPanel,
    room: Room,
    override val dataCenter: DataCenter,
) : AbsSearchViewModel(room, dataCenter) {


    /** Whether the current user is the room's anchor. */
    val isAnchor: Boolean
        get() = dataCenter.isAnchor()

    /** The dialog's page: 0 main, 1 search, 3 ordered songs, 4 artist list, 5 artist songs. */
    val tabTypeLive = MutableLiveData<Int>()

    /** The entry the dialog was opened from, reported with the song requests. */
    var listLocation: String = ""

    /** The label (tab) the dialog should open on, when the opener names one. */
    var settingTabName: String? = null

    /** The page the search page was entered from (a label name, "artist_list", ...). */
    var searchSourcePage: String = ""

    /** The dialog's song search (AbsSearchViewModel): the room's search history, KTV songs. */
    override val historyCache: PluginProperty<List<String>> = KtvHistoryStore.getRoomHistory()
    override val searchSource: Int
        get() = 0
    override val panelSource: AccompanimentSong.SourceType
        get() = AccompanimentSong.SourceType.KTV
    override val isAnchorPage: Boolean
        get() = isAnchor

    /** The artist whose songs page 5 shows. */
    var selectedArtist: Artist? = null

    /** The songs ordered in the room, and the "want to sing" count of the last answer or message. */
    val orderedSongsLiveData = MutableLiveData<List<AccompanimentSong>>()
    var orderListVersion: Long = 0

    /** Songs the current user picked whose order or download is on its way. */
    val selfDownloadList: MutableList<AccompanimentSong> = ArrayList()

    /** One song list per label of [labelList], in the same order. */
    val eachKtvTabMusicList = MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>()

    /** Per tab index: whether the server has a further page. */
    val tabHasMore = HashMap<Int, Boolean>()

    init {
        // A song picked in the dialog's lists comes back through the room's KTV view model.
        KtvViewModel.getInstance()?.requestDownloadMusic?.onEvent()
            ?.subscribe { onSongRequested(it) }
            ?.addTo(disposables)
    }

    /**
     * Orders a picked song: the anchor at once; a guest goes on mic first through the room's
     * interact strategy, and the order follows when that succeeds.
     */
    fun onSongRequested(request: DownloadMusicRequest) {
        val song = request.music ?: return
        val strategy = KtvComponent.getInstance()?.ktvRoomStrategy?.value
        val room = room
        if (isAnchor || strategy == null || room == null) {
            addSong2(song)
        } else {
            strategy.openInteract(request.context, room, PermissionCheckCallback(this, song))
        }
    }

    /** Whether one more song may be ordered; a toast tells when the room's limit is reached. */
    fun canAddSong(): Boolean {
        val limit = LiveConfigSettingKeys.LIVE_KTV_ROOM_ADD_SONG_LIMIT.value ?: 0
        val count = (orderedSongsLiveData.value?.size ?: 0) + selfDownloadList.size
        if (count >= limit) {
            ToastUtils.showResToast(R.string.garvinia_ktv_song_limit)
            return false
        }
        return true
    }

    /** Marks [music] as a favourite; on success the row's flag is set and it joins the "favorite" tab. */
    fun addFavorite2(music: AccompanimentSong, callback: FlagListener) {
        val roomId = room?.id ?: return
        val songId = music.songDetail.id
        NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
            .favoriteSong(songId, roomId, FAVORITE_ADD)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                KtvReporter.reportCollectIconClick(roomId.toString(), "open", songId)
                callback.onToggle(true)
                val list = favoriteTabList()
                var found = false
                list?.forEach {
                    if (it.songDetail.id == songId) {
                        it.songDetail.isFavorite = true
                        found = true
                    }
                }
                if (!found) {
                    music.songDetail.isFavorite = true
                    list?.add(music)
                }
            }, { e -> ErrorToaster.showError(ScreenUtils2.getContext(), e) })
            .addTo(disposables)
    }

    /** Takes [music] out of the favourites; on success the flags of its rows are cleared. */
    fun removeFavorite(music: AccompanimentSong, callback: FlagListener) {
        val roomId = room?.id ?: return
        val songId = music.songDetail.id
        NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
            .favoriteSong(songId, roomId, FAVORITE_REMOVE)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                KtvReporter.reportCollectIconClick(roomId.toString(), "close", songId)
                callback.onToggle(false)
                favoriteTabList()?.forEach {
                    if (it.songDetail.id == songId) it.songDetail.isFavorite = false
                }
            }, { e -> ErrorToaster.showError(ScreenUtils2.getContext(), e) })
            .addTo(disposables)
    }

    /** The song list of the label named "favorite", or null when there is none. */
    private fun favoriteTabList(): ArrayList<AccompanimentSong>? =
        eachKtvTabMusicList.value?.getOrNull(labelList.value?.indexOfFirst { it.name == "favorite" } ?: -1)

    /** Sends the order of [song]; on success it joins the ordered songs. */
    fun addSong2(song: AccompanimentSong) {
        val roomId = room?.id ?: return
        val info = song.songDetail
        val startTime = System.currentTimeMillis()
        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .addSong(roomId, roomId, info.id, info.songType, song.fromRequestType, song.getSongIdsString())
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                KtvApiReporter.reportApiCall(false, "multi_ktv_add_song", startTime, true, response.code, logId = response.logId)
                selfDownloadList.remove(song)
                val list = ArrayList(orderedSongsLiveData.value ?: emptyList())
                if (!list.contains(song)) list.add(song)
                orderedSongsLiveData.value = list
                syncLabExtra()
                KtvApiReporter.reportMultiChooseSongPath("success", song, isAnchor)
            }, { e ->
                selfDownloadList.remove(song)
                KtvApiReporter.reportApiException("add_song", startTime, e)
            })
            .addTo(disposables)
    }

    /**
     * Loads the dialog's tabs: with [refresh] the labels, the artists and the default tab's first
     * page (the tab named by [settingTabName] when the opener named one); otherwise the next page
     * of the selected tab.
     */
    fun syncSongList(refresh: Boolean) {
        if (!refresh) {
            syncTabMusic(false, selectedLabel.value?.name)
            return
        }
        val roomId = room?.id ?: return
        val startTime = System.currentTimeMillis()
        NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
            .getRecommendList(roomId, "", 0, PAGE_SIZE)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                val result = response.data ?: return@subscribe
                val labels = result.labels ?: emptyList()
                val lists = ArrayList<ArrayList<AccompanimentSong>>()
                labels.forEach { _ -> lists.add(ArrayList()) }
                val wanted = settingTabName ?: result.defaultTab
                var defaultIndex = labels.indexOfFirst { it.name == wanted }
                if (defaultIndex < 0) defaultIndex = 0
                defaultTabIndex = defaultIndex
                tabHasMore.clear()
                artistLabels.value = result.artistList ?: emptyList()
                labelList.value = labels
                eachKtvTabMusicList.value = lists
                syncBannerUrls(labels)
                if (labels.isNotEmpty()) {
                    tabHasMore[defaultIndex] = result.hasMore
                    addMusicToTab(defaultIndex, result)
                    syncLabExtra()
                    selectLabel(labels[defaultIndex])
                }
            }, { e -> KtvApiReporter.reportApiException("recommend_list", startTime, e) })
            .addTo(disposables)
    }

    /** Banner URL per activity id, for the labels whose extra names an activity. */
    val bannerUrlMap = MutableLiveData<Map<String, String>>()

    /** Loads the banner links of the activities that [labels] name in their extra. */
    fun syncBannerUrls(labels: List<PlaylistLabel>) {
        val roomId = room?.id ?: return
        val activityIds = labels.mapNotNull { it.extra?.get(PlaylistLabel.getActivityIdKey()) }
            .filter { it.isNotEmpty() }
        if (activityIds.isEmpty()) return
        val startTime = System.currentTimeMillis()
        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getActivityLinks(roomId, activityIds.joinToString(","))
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                val links = response.data?.bannerUrl_links ?: return@subscribe
                bannerUrlMap.value = links.entries.associate { it.key.toString() to it.value.url }
            }, { e -> KtvApiReporter.reportApiException("activity_links", startTime, e) })
            .addTo(disposables)
    }

    /** The artists the dialog's artist entry shows. */
    val artistLabels = MutableLiveData<List<Artist>>()

    /** Index of the tab the last song list opened on (-1 before the first list). */
    var defaultTabIndex: Int = -1

    /** Whether the lyrics view shows: the dialog's lyrics switch writes and follows it. */
    val pausedLiveData = MutableLiveData<Boolean>()

    /**
     * Requests a page of the tab named [tabName]: the first one when [isReset] (the tab's songs are
     * then replaced), else the next one while the tab has more.
     */
    fun syncTabMusic(isReset: Boolean, tabName: String?) {
        val name = tabName ?: return
        val roomId = room?.id ?: return
        val index = labelList.value?.indexOfFirst { it.name == name } ?: -1
        if (index < 0) return
        if (!isReset && tabHasMore[index] == false) return
        val offset = if (isReset) 0 else eachKtvTabMusicList.value?.getOrNull(index)?.size ?: 0
        val startTime = System.currentTimeMillis()
        NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
            .getRecommendList(roomId, name, offset, PAGE_SIZE)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                SongListLoadConsumer(this, isReset, index, false, name),
                Consumer { e -> KtvApiReporter.reportApiException("recommend_list", startTime, e) })
            .addTo(disposables)
    }

    /** Appends the songs of a tab page to the tab's list and publishes the lists. */
    fun addMusicToTab(index: Int, result: RecommendResult) {
        val lists = eachKtvTabMusicList.value ?: return
        val list = lists.getOrNull(index) ?: return
        val tabName = labelList.value?.getOrNull(index)?.name ?: "recommend"
        result.musicList?.forEach { list.add(AccompanimentSong(it, fromRequestType = tabName)) }
        eachKtvTabMusicList.value = lists
    }

    /** Sets the favourite flag of every listed song from the "favorite" tab's songs. */
    fun refreshTabList() {
        val lists = eachKtvTabMusicList.value ?: return
        syncFavoriteFlags(lists, labelList.value) ?: return
        eachKtvTabMusicList.value = lists
    }

    /** Marks the listed songs that are already ordered in the room as selected. */
    fun syncLabExtra() {
        val lists = eachKtvTabMusicList.value ?: return
        val ordered = orderedSongsLiveData.value?.map { it.songDetail.id }?.toHashSet() ?: return
        lists.forEach { list -> list.forEach { it.isSelected = ordered.contains(it.songDetail.id) } }
        eachKtvTabMusicList.value = lists
    }

    fun onTabChanged(tab: Int) {
        tabTypeLive.value = tab
    }

    /** Loads the songs ordered in the room. */
    fun fetchOrderedSongs() {
        val startTime = System.currentTimeMillis()
        val roomId = room?.id ?: return
        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getOrderSongList(roomId, roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                orderListVersion = data.wantSingCount
                messageTimestamp = data.wantSingSongThreshold
                KtvChallenges.displayChallengeCardThreshold = data.displayChallengeCardThreshold
                orderedSongsLiveData.value = data.listInfo.map { AccompanimentSong(it.music) }
            }, { e -> KtvApiReporter.reportApiException("ordered_song_list", startTime, e) })
            .addTo(disposables)
    }

    /** The adjust dialog's cut: the music panel cuts the current song. */
    fun reset() {
        viewModel.reset()
    }

    /** The adjust dialog's pause/resume: true pauses the current song, false resumes it. */
    fun setPanelEnabled(enabled: Boolean) {
        viewModel.setPanelEnabled(enabled)
    }

    /** How many songs the room's list takes at most (the server's want-sing threshold); -1 when unknown. */
    var messageTimestamp: Long = -1L

    /** The room orders into one full list with a limit (the server sent a threshold). */
    fun isFullList(): Boolean = messageTimestamp > 0

    /** Removes [song] from the ordered songs (the row's confirmed delete). */
    fun onMusicChanged(song: AccompanimentSong) {
        val roomId = room?.id ?: return
        val info = song.songDetail
        val startTime = System.currentTimeMillis()
        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .removeSong(roomId, roomId, info.id, info.orderInfo?.userInfo?.userId ?: 0L, false, info.songType)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                orderedSongsLiveData.value = orderedSongsLiveData.value?.filter { it != song }
            }, { e -> KtvApiReporter.reportApiException("remove_song", startTime, e) })
            .addTo(disposables)
    }

    /** Pins [song] to the top of the ordered songs. */
    fun pinMusic(song: AccompanimentSong) {
        val roomId = room?.id ?: return
        val info = song.songDetail
        val startTime = System.currentTimeMillis()
        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .pinSong(roomId, roomId, info.id, info.orderInfo?.userInfo?.userId ?: 0L, info.songType)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ fetchOrderedSongs() }, { e -> KtvApiReporter.reportApiException("pin_song", startTime, e) })
            .addTo(disposables)
    }

    /**
     * Moves the current user's ordered songs to the room [toRoomId]: each is ordered there and then
     * removed here.
     */
    fun moveOrderedSongsToRoom(toRoomId: Long) {
        val roomId = room?.id ?: return
        val userId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        val own = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
            ?.filter { it.songDetail.orderInfo?.userInfo?.userId == userId } ?: return
        val api = NetworkManager.getInstance().getService(KtvRoomApi::class.java)
        for (song in own) {
            val info = song.songDetail
            val startTime = System.currentTimeMillis()
            api.addSong(toRoomId, toRoomId, info.id, info.songType, song.fromRequestType, song.getSongIdsString())
                .flatMap { api.removeSong(roomId, roomId, info.id, userId, false, info.songType) }
                .compose(RxTransformers.applySchedulers())
                .subscribe({}, { e -> KtvApiReporter.reportApiException("move_song", startTime, e) })
                .addTo(disposables)
        }
    }

    /**
     * On Wi-Fi the card fetches the resources of the first tab's top songs ahead of an order, so
     * they start at once when ordered.
     */
    fun autoDownloadTopSongs() {
        eachKtvTabMusicList.value?.firstOrNull()?.take(TOP_SONG_COUNT)?.forEach {
            app.ktv.download.MusicDownloadManager.startPanelDownload(it, TopSongDownloadListener)
        }
    }

    /** Top-song fetches are not shown anywhere; their results only fill the resource cache. */
    private object TopSongDownloadListener : app.ktv.download.TrackDownloader.DownloadListener2 {
        override fun onSuccess(track: AccompanimentSong?) {}
        override fun onError(track: AccompanimentSong?, error: Int, message: String?) {}
        override fun onProgress(track: AccompanimentSong?, progress: Int) {}
    }

    /** The card's network change: on Wi-Fi the top songs are fetched ahead. */
    fun onWifiConnected() {
        autoDownloadTopSongs()
    }

    /** On mobile data nothing is fetched ahead. */
    fun onMobileConnected() {
    }

    override fun onCleared() {
        super.onCleared()
    }

    /** The playlist labels (tabs) of the dialog, and the one picked. */
    val labelList = MutableLiveData<List<PlaylistLabel>>()
    val selectedLabel = MutableLiveData<PlaylistLabel?>()

    /** Marks [label] selected among the labels and publishes it. */
    fun selectLabel(label: PlaylistLabel?) {
        labelList.value?.forEach { it.selected = it == label }
        selectedLabel.value = label
    }

    /**
     * A request to download a song's accompaniment, sent through KtvViewModel.requestDownloadMusic:
     * the context that asked, the song, whether it came from a preview, and the entry it came from.
     */
    class DownloadMusicRequest(
        val context: Context,
        val music: AccompanimentSong?,
        val fromPreview: Boolean = false,
        val source: Int = 0,
    )

    companion object {
        const val PAGE_SIZE = 20

        /** How many of the first tab's songs are fetched ahead on Wi-Fi. */
        const val TOP_SONG_COUNT = 3
    }
}
