/*
 * Backs the anchor's song-ordering panel. It loads the ordering setting and three paged song lists
 * (audience orders, the preset play list, and recent plus recommended songs) through
 * InteractiveSongApi, then publishes them in LiveData fields for the UI to observe. Turning
 * ordering on or off, free ordering, perform way and play-list edits each send one request and
 * patch the cached setting or lists on success. Every Rx subscription goes into disposables, which
 * onCleared disposes. The three list loaders share one pageOffset, hasMore and loading state, so
 * while one list is loading the others are skipped. The start time and song count gathered between
 * opening and closing ordering feed the duration report.
 */
package app.ktv.anchor.order

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.common.util.ToastUtils
import app.common.util.rx.addTo
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import interactive.songset.adapter.RecentlySungTitleDelegate.InteractiveSongRecentlyTitle
import app.ktv.conflict.KtvComponent
import app.ktv.config.KtvHistoryStore
import app.ktv.download.MusicDownloadManager
import app.ktv.groupdialog.InputHintTip
import app.ktv.model.InteractiveSongSettingDetail
import app.ktv.music.stats.KtvLogger
import app.ktv.search.viewmodel.AbsSearchViewModel
import app.loading.ApiException
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import app.live.message.UserInfo
import app.live.room.LiveRoomViewModel
import app.network.api.NetworkManager
import app.prefs.LivePluginProperties
import app.live.ui.SceneType
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.InteractiveSongApi
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import androidx.lifecycle.MutableLiveData

class AnchorOrderSongViewModel(room: Room, override val dataCenter: DataCenter) :
    AbsSearchViewModel(room, dataCenter) {

    /**
     * Preset play list pages, replaced on the first page and appended to afterwards by
     * loadPresetSongs.
     */
    val presetPanels = MutableLiveData<MutableList<AccompanimentSong>>()
    /**
     * Mixed rows: title rows, hint tips and AccompanimentSong items, so consumers must check each
     * item's type.
     */
    val recommendItems = MutableLiveData<MutableList<Any>>()

    /**
     * Audience-ordered songs, paged by loadAudienceSongs; its size also feeds getOrderSongCount.
     */
    val audiencePanels = NextLiveData<MutableList<AccompanimentSong>>()
    /**
     * Cached server setting; every setter below patches it with copy, so it stays null until
     * loadOrderSongSetting or a toggle response fills it.
     */
    val orderSongSetting = MutableLiveData<InteractiveSongSettingDetail>()
    /**
     * Pending audience order count used for the badge; it is compared before being overwritten in
     * updateOrderSongCount.
     */
    val orderSongCount = NextLiveData<Int>()
    /**
     * Panel being downloaded for an official performance, set just before the download starts.
     */
    val currentPanel = NextLiveData<AccompanimentSong>()

    /**
     * Search history for the anchor side, loaded once when the view model is built.
     */
    override var historyCache = KtvHistoryStore.getAnchorHistory()
    override val panelSource: AccompanimentSong.SourceType
        get() = AccompanimentSong.SourceType.INTERACTIVE_SONG
    override val isAnchorPage = true
    override val searchSource: Int
        get() = 0

    /**
     * Set when a conflict check passes in performPanel, and blocks further official performances
     * while true.
     */
    var conflictCheckPending = false
    /**
     * Set when ordering opens successfully and reset to 0 on close. A report sent with 0 means
     * ordering was never opened in this view model.
     */
    var orderStartTime = 0L // 点歌开始时间
    /**
     * Flips to true after the first successful setting load and is never reset here.
     */
    var settingLoaded = false    // 设置是否拉取完毕
    /**
     * Seeded from the server's play list count, increased by addPanelsToPlaylist and zeroed when
     * ordering closes.
     */
    var addedSongCount = 0 // 本场点歌添加歌曲数量

    /**
     * Shared by all three list loaders. Each success advances it by the page size of 16, so pages
     * are requested at 0, 16, 32 and so on.
     */
    var pageOffset = 0L     // 分页查询参数

    /**
     * The subscription is added to disposables, so it ends when onCleared disposes them.
     */
    init {
        // 收到关闭请求时关闭点歌
        KtvComponent.getInstance()?.requestCloseInteract2?.onEvent()?.filter(BooleanPassFilter)
            ?.subscribe {
                // Closing goes through toggleOrderSong(false), so the same server call, reports
                // and resets run as a manual close.
                closeOrderSongDialog()
            }?.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Reports the session duration only while the cached setting still says ordering is open.
        // A close through toggleOrderSong has already reported and, on a false response, cleared
        // this flag, so the duration is not reported twice.
        if (orderSongSetting.value?.canOrderSong == true) {
            KtvLogger.instance.reportAudiencePrivinixDuration(
                roomReportId,
                enterFrom,
                orderStartTime,
                addedSongCount
            )
        }
    }

    fun updateOrderSongCount(count: Int) {
        // 开关允许且数量增加时弹出提示
        if (LivePluginProperties.LIVE_KTV_INTERACTIVE_SONG_ANCHOR_POP_UP_CAN_SHOW.value) {
            // Pops the tip only when the count grows, e.g. 2 to 3 shows it, while 3 to 3 or 3 to 1
            // does not. That is why the comparison runs before orderSongCount is overwritten
            // below.
            if (count > 0 && count > (orderSongCount.value ?: 0)) {
                dataCenter.put("cmd_income_more_pop", ResUtil.getString(R.string.garvinia_interactive_base_access_tip))
            }
        }

        orderSongCount.value = count
        // Count 0 clears both the component flag and the income dot, while any positive count sets
        // them.
        KtvComponent.getInstance()?.hasNewInteractiveSongs2?.value = count > 0
        dataCenter.put("cmd_update_income_dot", if (count > 0) 1 else 0)
    }

    fun getOrderSongCount(): Int {
        // Takes the larger of the badge count and the loaded list size, e.g. count 3 with 5 loaded
        // songs gives 5, and null values count as 0.
        return Math.max(orderSongCount.value ?: 0, audiencePanels.value?.size ?: 0)
    }

    fun loadOrderSongSetting() {
        disposables.add(
            NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                .getSettingDetail(room.id)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    if (response.data.canOrderSong) {
                        // The server answer decides both the room's order-song status and flag 4
                        // on KtvComponent, so they stay in step with the cached setting.
                        room.roomAuthStatus?.setOrderSongStatus(true)
                        KtvComponent.addFlag(4)
                    } else {
                        room.roomAuthStatus?.setOrderSongStatus(false)
                        KtvComponent.removeFlag(4)
                    }
                    orderSongSetting.value = response.data
                    settingLoaded = true
                    // Seeds the per-session added count with the songs already in the play list,
                    // which onCleared and the close path later report.
                    addedSongCount = response.data.playListSongCount.toInt()
                }, SettingErrorConsumer)
        )
    }

    fun loadAudienceSongs(loadMore: Boolean) {
        // A true argument restarts paging: the offset goes back to 0 and the list is replaced
        // rather than appended to.
        if (loadMore) {
            pageOffset = 0
            hasMore = true
        }

        // Skips the request when the last page said there is no more, or when any of the three
        // loaders is in flight, since they share these flags.
        if (hasMore && !loading) {
            loading = true

            disposables.add(
                // 观众点歌
                NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                    .getOrderSongList(room.ownerUserId, room.id, 16, pageOffset)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe({ response ->
                        pageOffset += 16
                        // On a restart the wrapped page becomes the new list; otherwise it is
                        // appended in place to the existing list, which is then reassigned so
                        // observers are notified.
                        audiencePanels.value = if (loadMore) {
                            (wrapSongs(response.data.songs, "audience") as MutableList<AccompanimentSong>)
                        } else {
                            (audiencePanels.value ?: ArrayList()).apply {
                                addAll(wrapSongs(response.data.songs, "audience"))
                            }
                        }
                        hasMore = response.data.hasMore
                        loading = false
                    }, { e ->
                        ErrorToaster.showError(ResUtil.context, e)
                        // Clears loading on failure too, otherwise every later call to any loader
                        // would be skipped.
                        loading = false
                    })
            )
        }
    }

    fun loadPresetSongs(loadMore: Boolean) {
        if (loadMore) {
            pageOffset = 0
            hasMore = true
        }

        if (hasMore && !loading) {
            loading = true

            disposables.add(
                NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                    .getPlayListDetail(room.ownerUserId, 16, pageOffset)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe({ response ->
                        pageOffset += 16
                        // Same replace-or-append rule as audience songs, tagging each song with
                        // the "preset" request type.
                        presetPanels.value = if (loadMore) {
                            (wrapSongs(response.data.songs, "preset") as MutableList<AccompanimentSong>)
                        } else {
                            (presetPanels.value ?: ArrayList()).apply {
                                addAll(wrapSongs(response.data.songs, "preset"))
                            }
                        }
                        hasMore = response.data.hasMore
                        loading = false
                    }, { e ->
                        ErrorToaster.showError(ResUtil.context, e)
                        loading = false
                    })
            )
        }
    }

    fun loadRecommendSongs(loadMore: Boolean) {
        if (loadMore) {
            pageOffset = 0
            hasMore = true
        }

        if (hasMore && !loading) {
            loading = true

            disposables.add(
                NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                    .getAnchorRecommendList(room.id, 16, pageOffset)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe({ response ->
                        pageOffset += 16

                        // Inside apply, value refers to recommendItems.value, which the append
                        // path below reuses and extends in place.
                        recommendItems.apply {
                            // On the first page the list starts with the anchor's recent songs,
                            // preceded by a title row that holds the same wrapped items. An empty
                            // or null recent list adds nothing.
                            val songs = ((if (loadMore) {
                                ArrayList<Any>().apply {
                                    // 主播点过的歌曲
                                    response.data.anchorSungSongs?.takeIf {
                                        it.isNotEmpty()
                                    }?.let {
                                        val wrapRecent = wrapSongs(it, "recent") as MutableList<AccompanimentSong>
                                        add(InteractiveSongRecentlyTitle(wrapRecent))
                                        addAll(wrapRecent)
                                    }
                                }
                            } else {
                                // Later pages start from the existing rows, so the recent section
                                // and hint tip are not repeated.
                                value ?: ArrayList<Any>()
                            }) as MutableList<Any>)

                            // 推荐歌曲
                            response.data.hotRecommendSongs?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                // The hint tip is added only on the first page, so appended pages
                                // just extend the recommended songs under the same header.
                                if (loadMore) {
                                    ResUtil.getString(R.string.garvinia_interactive_anchor_add_songs_dialog_item_recommend_title).let {
                                        songs.add(InputHintTip(it))
                                    }
                                }
                                songs.addAll(wrapSongs(it, "recommend"))
                            }

                            // Assigning the list, even when it is the same mutated instance, is
                            // what notifies observers.
                            value = songs
                        }

                        hasMore = response.data.hasMore
                        loading = false
                    }, { e ->
                        ErrorToaster.showError(ResUtil.context, e)
                        loading = false
                    })
            )
        }
    }

    fun resetPresetState() {
        // Used when there is no preset play list: shows the no-preset toast and forces free
        // ordering back on locally, without a request. A null setting stays null.
        ToastUtils.showResToast(R.string.garvinia_interactive_anchor_setting_dialog_no_preset)
        orderSongSetting.apply { value = value?.copy(canFreeOrderSong = true) }
    }

    fun setFreeOrderSongEnabled(value: Boolean) {
        // Turning free ordering off needs preset songs. With a count of 0 or no setting loaded,
        // nothing is sent and the state is reset locally instead.
        if (!value && (orderSongSetting.value?.playListSongCount ?: 0) <= 0) {
            resetPresetState()
        } else {
            disposables.add(
                NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                    .setFreeOrderSong(room.id, value)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe({ response ->
                        orderSongSetting.apply {
                            // When no setting is cached yet, a new detail is built holding just
                            // the returned free-order flag.
                            this.value = this.value?.copy(canFreeOrderSong = response.data.canFreeOrderSong)
                                ?: InteractiveSongSettingDetail(canFreeOrderSong = response.data.canFreeOrderSong)
                        }

                        // Once free ordering is off, audience orders come only from the preset
                        // list, and the toast tells the anchor so.
                        if (!response.data.canFreeOrderSong) {
                            ToastUtils.showResToast(R.string.garvinia_interactive_anchor_selected_dialog_exit_hint)
                        }
                    }, {
                        // Only this error code falls back to the local no-preset reset; every
                        // other error is shown as is.
                        if (it is ApiException && it.errorCode == 4016006) {
                            // 该错误码按无预设歌单处理
                            resetPresetState()
                        } else {
                            ErrorToaster.showError(ResUtil.context, it)
                        }
                    })
            )
        }
    }

    fun toggleOrderSong(enabled: Boolean) {
        disposables.add(
            NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                .setOrderSongOpen(room.id, enabled)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    orderSongSetting.apply {
                        // Takes the server's canOrderSong rather than the requested value, so the
                        // cache matches what the server applied.
                        value = value?.copy(canOrderSong = response.data.canOrderSong)
                            ?: InteractiveSongSettingDetail(response.data.canOrderSong)
                    }

                    if (enabled) {
                        ToastUtils.showResToast(R.string.garvinia_interactive_anchor_preset_dialog_started)
                        room.roomAuthStatus.setOrderSongStatus(true)
                        KtvComponent.addFlag(4)

                        // 上报“开启点歌成功”
                        KtvLogger.instance.reportAudiencePrivinixOpenSuccess(roomReportId, enterFrom)
                        // Starts the session clock read later by reportAudiencePrivinixDuration.
                        orderStartTime = System.currentTimeMillis()
                        // The Int.MAX_VALUE play mode added here is removed in the close branch,
                        // so the pair must stay symmetric.
                        LiveRoomViewModel.getOrCreate()?.playModeLogContext?.value?.addPlayMode(
                            Int.MAX_VALUE
                        )
                    } else {
                        // 上报开始点歌到关闭点歌的时长
                        ToastUtils.showToast(ResUtil.getString(R.string.garvinia_interactive_anchor_preset_dialog_closed))
                        // Reports before the start time and added count are reset below;
                        // reordering these lines would report zeros.
                        KtvLogger.instance.reportAudiencePrivinixDuration(
                            roomReportId,
                            enterFrom,
                            orderStartTime,
                            addedSongCount
                        )
                        orderStartTime = 0L
                        addedSongCount = 0
                        room.roomAuthStatus.setOrderSongStatus(false)
                        // Zeroing the count also clears the new-songs flag and the income dot
                        // through updateOrderSongCount.
                        updateOrderSongCount(0)
                        if (KtvComponent.hasFlag(4)) {
                            KtvComponent.removeFlag(4)
                        }
                        LiveRoomViewModel.getOrCreate()?.playModeLogContext?.value?.removePlayMode(
                            Int.MAX_VALUE
                        )
                    }
                }, OrderSongErrorConsumer)
        )
    }

    fun addPanelsToPlaylist(panels: List<AccompanimentSong>) {
        // Mutates the caller's list in place, removing entries matched by SelectedPanelFilter, so
        // the count added later covers only the songs actually sent.
        CoroutineUtils.removeAll(panels as MutableList<AccompanimentSong>, SelectedPanelFilter)

        // Joins the ids with a trailing comma, e.g. ids 11 and 12 become "11,12,".
        val songIds = StringBuilder()
        for (panel in panels) {
            songIds.append(panel.songDetail.id).append(",")
        }

        disposables.add(
            NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                .addSong2PlayList(songIds.toString())
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    // 本地标记已经选择
                    panels.forEach { selected ->
                        selected.songDetail.apply {
                            // Each song gets a fresh OrderInfo that keeps its owner, start time
                            // and user, falling back to 0 and an empty UserInfo, and is marked
                            // selected.
                            val newOrderInfo = OrderInfo()
                            newOrderInfo.ownerId = selected.songDetail.orderInfo?.ownerId ?: 0L
                            newOrderInfo.startTime = selected.songDetail.orderInfo?.startTime ?: 0L
                            newOrderInfo.userInfo = selected.songDetail.orderInfo?.userInfo ?: UserInfo()
                            newOrderInfo.selected = true
                            orderInfo = newOrderInfo
                        }

                        // Rows in the recommend list can be separate objects with the same song
                        // id, so matching rows get the same selected OrderInfo.
                        recommendItems.value?.forEach { item ->
                            if (item is AccompanimentSong) {
                                val target = item.takeIf { it.songDetail.id == selected.songDetail.id }

                                target?.let {
                                    item.songDetail.apply {
                                        val newOrderInfo = OrderInfo()
                                        newOrderInfo.ownerId = selected.songDetail.orderInfo?.ownerId ?: 0L
                                        newOrderInfo.startTime = selected.songDetail.orderInfo?.startTime ?: 0L
                                        newOrderInfo.userInfo = selected.songDetail.orderInfo?.userInfo ?: UserInfo()
                                        newOrderInfo.selected = true
                                        orderInfo = newOrderInfo
                                    }
                                }
                            }
                        }
                    }

                    // The rows were changed in place, so reassigning the same list is what makes
                    // observers redraw them.
                    recommendItems.value = recommendItems.value

                    // The size here is the filtered size, e.g. 4 panels with 1 filtered out adds
                    // 3.
                    addedSongCount += panels.size
                    ToastUtils.showResToast(R.string.garvinia_interactive_anchor_add_songs_dialog_added)
                }, AddSongErrorConsumer)
        )
    }

    /** Moves [panel] to the front of the preset play list once the server accepts it. */
    fun moveSongToFront(panel: AccompanimentSong) {
        // Failures share the add-song error handler; the local list change is left to
        // MoveSongToTopConsumer.
        disposables.add(
            NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                .moveSongToFront(panel.songDetail.id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(MoveSongToTopConsumer(this, panel), AddSongErrorConsumer)
        )
    }

    /** Removes [panel] from the preset play list once the server accepts it. */
    fun removeSong(panel: AccompanimentSong) {
        // As with moving, RemoveSongConsumer applies the local change only after the server
        // succeeds.
        disposables.add(
            NetworkManager.getInstance().getService(InteractiveSongApi::class.java)
                .removeSongFromPlayList(panel.songDetail.id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(RemoveSongConsumer(this, panel), AddSongErrorConsumer)
        )
    }

    /**
     * True once the anchor has picked a perform way from the sheet (performPanel stores it), so
     * the sheet is not asked again.
     */
    fun shouldShowPerformWayDialog(): Boolean =
        LivePluginProperties.LIVE_KTV_INTERACTIVE_SONG_PERFORM_WAY_DIALOG_SHOWN.getValue() == true

    fun closeOrderSongDialog() {
        // 关闭点歌，同时把状态复位
        toggleOrderSong(false)
    }

    fun performPanel(panel: AccompanimentSong, performListener: () -> Unit) {
        // Recorded before any branch runs, so even a performance blocked by the conflict check
        // marks the perform-way sheet as shown.
        LivePluginProperties.LIVE_KTV_INTERACTIVE_SONG_PERFORM_WAY_DIALOG_SHOWN.setValue(true)

        // Decrements the pending count without going below 0: a null count gives 0, and 0 also
        // stays 0.
        updateOrderSongCount(((orderSongCount.value ?: 1) - 1).coerceAtLeast(0))

        // An official performance downloads the song first. Any other way, including a null
        // setting, asks the server to start singing right away.
        if (orderSongSetting.value?.performWay == InteractiveSongSettingDetail.PerformWay.OFFICIAL) {
            //下载上麦
            if (!conflictCheckPending) {
                val ktvService = ServiceLocator.getService(IKtvService::class.java) as IKtvService

                // When the conflict check fails, nothing else happens: no download starts and
                // performListener is not called here.
                if (ktvService.requestConflictCheck(SceneType.SCENE_PRIVINIX)) {
                    conflictCheckPending = true
                    // The panel is published as current before the download, and SongOrderCallback
                    // receives performListener to call later.
                    panel.pageSize = 2
                    this.currentPanel.value = panel
                    MusicDownloadManager.startPanelDownload(
                        panel,
                        SongOrderCallback(this, performListener)
                    )
                }
            }
        } else {
            // 自己上麦
            disposables.add(
                NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
                    .startSing(room.id, panel.songDetail.id, 0, panel.source.ordinal)
                    .compose(RxTransformers.applySchedulers()).subscribe(PerformSelfHintConsumer(), LogThrowableConsumer())
            )
            // Called right after the request is queued, without waiting for startSing to answer.
            performListener()
        }
    }

    fun setPerformWay(way: InteractiveSongSettingDetail.PerformWay) {
        // A null setting stays null here, but the chosen way is still saved to preferences as its
        // ordinal.
        orderSongSetting.apply { value = value?.copy(performWay = way) }
        LivePluginProperties.LIVE_KTV_INTERACTIVE_SONG_ANCHOR_PERFORM_WAY.setValue(way.ordinal)
    }

    private fun wrapSongs(
        songs: List<SongInfo>,
        type: String,
    ): List<AccompanimentSong> {
        return songs.map {
            // Every wrapped song is marked as an interactive-song source, with type recording
            // which list it came from.
            AccompanimentSong(it, fromRequestType = type, source = AccompanimentSong.SourceType.INTERACTIVE_SONG)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
