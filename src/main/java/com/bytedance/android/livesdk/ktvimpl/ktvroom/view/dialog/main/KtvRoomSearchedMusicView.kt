/*
 * Shows KTV song search results in a list and handles picks, favourites, tuning highlights and
 * show logging for those rows. The init block gives the music_list_recycler_view a
 * SSLinearLayoutManager and a SearchTabAdapter built with this view. Most other behaviour goes to
 * the KtvRoomDialogViewModel in viewModel, which has to be set from outside before load-more,
 * labels, song picks or favourites do anything. reportVisibleItems logs rows that newly come into
 * view and keeps lastShowPanel as the rows seen in the last pass; onOrderSongClick and
 * onSearchViewClose empty it. Most methods first hand their arguments to PatchProxy and, when the
 * returned proxy reports isSupported, use its result or return early instead of running their own
 * body.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.ui.FastScrollRecyclerView
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineSimpleCallback
import app.live.room.LiveRoomViewModel
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.model.PlaylistLabel
import app.ktv.config.KtvApiReporter
import app.ktv.config.containSameMusic
import app.ktv.groupdialog.KtvMusicListView
import app.ktv.groupdialog.BaseItemViewHolder
import app.ktv.groupdialog.SongTabViewHolder
import app.ktv.music.list.SearchTabAdapter
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.live.message.AccompanimentSong
import app.core.ServiceLocator
import app.event3.findViewModel
import app.ktv.tuning.model.TuningState
import app.privinix.anchor.FlagListener
import app.player.api.PlayerManager
import app.ktv.conflict.KtvComponent
import ktv.viewmodel.KtvViewModel
import app.live.player.state2.PlayStateHolder
import app.logging.LogUtils

/**
 * Takes a context and optional attributes, as when inflated from a layout, and passes 0 as the
 * superclass's third argument.
 */
class KtvRoomSearchedMusicView(context: Context, attrs: AttributeSet?) :
    KtvMusicListView(context, attrs, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Also sent as the function type in each show event logged by reportVisibleItems.
     */
    override fun getFunctionType() = "ktv"

    /**
     * Returns the inherited highlightWord, or the proxy's result (which may be null) when the
     * proxy is supported.
     */
    override fun getSearchHighlightWord(): String? {
        val proxy = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            78545
        )
        return if (proxy.isSupported) {
            proxy.result as String?
        } else {
            highlightWord
        }
    }

    /**
     * Refresh is left empty here, so only onLoadMore asks for more results.
     */
    override fun onRefresh() {
    }

    /**
     * Fetching more results is left to viewModel.searchCurrentKeyword; while viewModel is null a
     * load-more does nothing.
     */
    override fun onLoadMore() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                78537
            ).isSupported
        ) {
            return
        }
        this.viewModel?.searchCurrentKeyword()
    }

    /**
     * Until this is set, labels are null, follow checks are false, song picks are refused, and
     * load-more and favourite calls do nothing.
     */
    var viewModel: KtvRoomDialogViewModel? = null

    /**
     * Builds a TTVideoEngine callback for song previews. Its only added behaviour is in
     * onPlaybackStateChanged; every other override just forwards to super after its own PatchProxy
     * check.
     */
    private fun getVideoPlayerCallback(): VideoEngineSimpleCallback {
        val proxy = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            78535
        )
        return if (proxy.isSupported) {
            proxy.result as VideoEngineSimpleCallback
        } else {
            object : VideoEngineSimpleCallback() {
                /**
                 * For a viewer whose user type is "user", sets the current player to 0.4 volume
                 * while a preview plays and back to 1.0 when it stops, then returns. For everyone
                 * else, it returns quietly if KtvComponent or its singer flag is missing;
                 * otherwise it passes the play state to the audio talk service.
                 */
                fun applyPlaybackVolume(shouldPlay: Boolean) {
                    if (PatchProxy.proxy(
                            arrayOf(if (shouldPlay) (1).toByte() else (0).toByte()),
                            this,
                            changeQuickRedirect,
                            false,
                            78531
                        ).isSupported
                    ) {
                        return
                    }
                    if (this@KtvRoomSearchedMusicView.getUserType() == "user") {
                        val currentClient = PlayerManager.getCurrentClient()
                        if (currentClient != null) {
                            currentClient.setPlayerVolume(if (shouldPlay) 0.4f else 1.0f)
                        }
                        return
                    }
                    val singerState = KtvComponent.getInstance()?.currentUserIsSinger ?: return
                    // For non-singers, the audio talk service is told when a preview starts and
                    // stops playing. Singers leave it as it is.
                    if (!(singerState.value as Boolean)) {
                        val service = ServiceLocator.getService(IInteractService::class.java)
                        if (service != null) {
                            val audioTalkService = service.audioTalkService
                            if (audioTalkService != null) {
                                audioTalkService.setKtvVideoPlaying(shouldPlay, "ktv song preview")
                            }
                        }
                    }
                }

                override fun onBufferingUpdate(vie: TTVideoEngine, percent: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(vie, percent),
                            this,
                            changeQuickRedirect,
                            false,
                            78523
                        ).isSupported
                    ) {
                        return
                    }
                    super.onBufferingUpdate(vie, percent)
                }

                override fun onCompletion(vie: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(vie),
                            this,
                            changeQuickRedirect,
                            false,
                            78529
                        ).isSupported
                    ) {
                        return
                    }
                    super.onCompletion(vie)
                }

                override fun onError(error: com.ss.ttvideoengine.utils.Error) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(error),
                            this,
                            changeQuickRedirect,
                            false,
                            78518
                        ).isSupported
                    ) {
                        return
                    }
                    super.onError(error)
                }

                /**
                 * The frame map is not passed on: both the PatchProxy arguments and the super call
                 * get null in its place.
                 */
                override fun onFrameDraw(bitmap: Int, frame: Map<Any, Any>?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(bitmap, null),
                            this,
                            changeQuickRedirect,
                            false,
                            78519
                        ).isSupported
                    ) {
                        return
                    }
                    super.onFrameDraw(bitmap, null)
                }

                override fun onLoadStateChanged(vie: TTVideoEngine, loadState: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(vie, loadState),
                            this,
                            changeQuickRedirect,
                            false,
                            78530
                        ).isSupported
                    ) {
                        return
                    }
                    super.onLoadStateChanged(vie, loadState)
                }

                override fun onPlaybackStateChanged(vie: TTVideoEngine, playbackState: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(vie, playbackState),
                            this,
                            changeQuickRedirect,
                            false,
                            78521
                        ).isSupported
                    ) {
                        return
                    }
                    // Playback state 1 calls applyPlaybackVolume(true) and states 0 and 2 call it
                    // with false; any other state only reaches super. Example: state 1 with user
                    // type "user" sets player volume to 0.4, and a later state 0 sets it back to
                    // 1.0.
                    if (playbackState == 1) {
                        applyPlaybackVolume(true)
                    } else if (playbackState == 0 || playbackState == 2) {
                        applyPlaybackVolume(false)
                    }
                    super.onPlaybackStateChanged(vie, playbackState)
                }

                override fun onPrepare(vie: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(vie),
                            this,
                            changeQuickRedirect,
                            false,
                            78524
                        ).isSupported
                    ) {
                        return
                    }
                    super.onPrepare(vie)
                }

                override fun onPrepared(vie: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(vie),
                            this,
                            changeQuickRedirect,
                            false,
                            78525
                        ).isSupported
                    ) {
                        return
                    }
                    super.onPrepared(vie)
                }

                override fun onRenderStart(vie: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(vie),
                            this,
                            changeQuickRedirect,
                            false,
                            78528
                        ).isSupported
                    ) {
                        return
                    }
                    super.onRenderStart(vie)
                }

                override fun onStreamChanged(vie: TTVideoEngine, type: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(vie, type),
                            this,
                            changeQuickRedirect,
                            false,
                            78520
                        ).isSupported
                    ) {
                        return
                    }
                    super.onStreamChanged(vie, type)
                }

                override fun onVideoSizeChanged(
                    vie: TTVideoEngine,
                    width: Int,
                    height: Int
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(vie, width, height),
                            this,
                            changeQuickRedirect,
                            false,
                            78526
                        ).isSupported
                    ) {
                        return
                    }
                    super.onVideoSizeChanged(vie, width, height)
                }

                override fun onVideoStreamBitrateChanged(resolution: Resolution, bitrate: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(resolution, bitrate),
                            this,
                            changeQuickRedirect,
                            false,
                            78522
                        ).isSupported
                    ) {
                        return
                    }
                    super.onVideoStreamBitrateChanged(resolution, bitrate)
                }

                override fun onVideoURLRouteFailed(error: com.ss.ttvideoengine.utils.Error, p1: String) {
                    if (PatchProxy.proxy(
                            arrayOf(error, p1),
                            this,
                            changeQuickRedirect,
                            false,
                            78527
                        ).isSupported
                    ) {
                        return
                    }
                    super.onVideoURLRouteFailed(error, p1)
                }
            }
        }
    }

    /**
     * Reads the label currently selected in the view model; null when viewModel is unset or
     * selectedLabel holds no value.
     */
    override fun getCurrentLabel(): PlaylistLabel? {
        val proxy = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            78536
        )
        return if (proxy.isSupported) {
            proxy.result as PlaylistLabel?
        } else {
            viewModel?.selectedLabel?.value
        }
    }

    /**
     * Goes through the shared KtvViewModel instance, not through viewModel, so the download
     * request is sent even when viewModel is null. It carries this view's context, the song, and
     * the fixed arguments false and 4.
     */
    override fun highlight(music: AccompanimentSong) {
        if (PatchProxy.proxy(
                arrayOf(music),
                this,
                changeQuickRedirect,
                false,
                78542
            ).isSupported
        ) {
            return
        }
        KtvViewModel.getInstance()?.requestDownloadMusic?.send(
            KtvRoomDialogViewModel.DownloadMusicRequest(context, music, false, 4)
        )
    }

    /**
     * Uses the anchor's own stream core when the LiveRoomViewModel found for this view says the
     * user is the anchor and a live stream is present. Otherwise it takes the core from the audio
     * talk service's player controller, and returns null when there is no controller.
     */
    private fun getTheLiveCore(): LiveCore? {
        val proxy = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            78538
        )
        if (proxy.isSupported) {
            return proxy.result as LiveCore?
        }
        val frameSaver = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        if (frameSaver != null && frameSaver.isAnchor2.value as Boolean) {
            val liveStream = frameSaver.getLiveStream().value
            if (liveStream != null) {
                return liveStream.getLiveCore()
            }
        }
        val frameSaver2 = ((ServiceLocator.getService(
            IInteractService::class.java
        ) as IInteractService).audioTalkService
            .getPlayerController()
            ?: return null)
        return frameSaver2.getLiveCore()
    }

    /**
     * True only for a viewer who is not the anchor, does not follow the room owner, has an idle
     * play state, and is in a room whose provider reports follow-only; that block is also reported
     * as only_fans_can_link_limit. Example: following=false, idle=true, isAnchor=false and
     * isFollowOnly()=true give true. following=true, or a missing owner, gives false without
     * asking the provider.
     */
    override fun isLineHighlighted(music: AccompanimentSong): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(music),
            this,
            changeQuickRedirect,
            false,
            78549
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        val following = this.viewModel?.room?.owner?.isFollowing
            ?: return false
        val idle = PlayStateHolder.getInstance().isIdle
        var z = false
        if (!following && idle && (this.viewModel?.isAnchor == false)) {
            // Any missing link in the chain from KtvComponent to the provider counts as not
            // follow-only.
            z = (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.ktvRoomProvider?.isFollowOnly() ?: false
        }
        if (z && music != null) {
            KtvApiReporter.reportMultiChooseSongPath(
                "only_fans_can_link_limit",
                music,
                this.viewModel?.isAnchor == true
            )
        }
        return z
    }

    override fun isHighlightVisible() = true

    /** The ordered-songs page opened over the results: their rows count as new again when they show next. */
    fun onOrderSongClick() {
        clearLastShowPanel()
    }

    /** The search page closed: its rows count as new again when the results show next time. */
    fun onSearchViewClose() {
        clearLastShowPanel()
    }

    /**
     * Handles a song pick. It reports the start of the choose path and a request log event, then
     * adds the song to selfDownloadList and returns true when canAddSong allows it. Otherwise,
     * including when viewModel is null, it reports song_limit and returns false.
     */
    override fun isHighlighted(music: AccompanimentSong): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(music),
            this,
            changeQuickRedirect,
            false,
            78533
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return if (music != null) {
            KtvApiReporter.reportMultiChooseSongPath(
                "start",
                music,
                this.viewModel?.isAnchor == true
            )
            // Role sent with the request log: "anchor" when the view model says so, "user" only
            // when the play state holder's value is exactly 0, and "guest" otherwise, including
            // null. Example: value 2 gives "guest".
            val anchor = if (this.viewModel?.isAnchor == true) {
                "anchor"
            } else {
                val playerState = PlayStateHolder.getInstance().value as Int?
                if (playerState == null || playerState != 0) "guest" else "user"
            }
            // Without viewModel the entry point is logged as "bottom", and a missing title is
            // logged as an empty string.
            KtvLogger.reportAnchorPrivinixRequest(
                this.viewModel?.enterFrom ?: "bottom",
                anchor,
                music.songDetail.title ?: "",
                music.songDetail.songId,
                music.fromRequestType,
                artistId = music.getSongIdsString(),
                artistName = music.songDetail.author
            )
            if (this.viewModel?.canAddSong() == true) {
                this.viewModel?.selfDownloadList?.add(music)
                true
            } else {
                KtvApiReporter.reportMultiChooseSongPath(
                    "song_limit",
                    music,
                    this.viewModel?.isAnchor == true
                )
                false
            }
        } else {
            LogUtils.info("garvinia_ktv", "panel is null")
            false
        }
    }
    /**
     * Hands the song and callback to viewModel.addFavorite2. The callback is never used here, so
     * when viewModel is null it is not called.
     */
    override fun clearHighlight(
        music: AccompanimentSong,
        callback: FlagListener
    ) {
        if (PatchProxy.proxy(
                arrayOf(music, callback),
                this,
                changeQuickRedirect,
                false,
                78548
            ).isSupported
        ) {
            return
        }
        viewModel?.addFavorite2(music, callback)
    }

    /**
     * Hands the song and callback to viewModel.removeFavorite; when viewModel is null nothing
     * happens and the callback is not called.
     */
    override fun applyHighlight(
        music: AccompanimentSong,
        callback: FlagListener
    ) {
        if (PatchProxy.proxy(
                arrayOf(music, callback),
                this,
                changeQuickRedirect,
                false,
                78544
            ).isSupported
        ) {
            return
        }
        this.viewModel?.removeFavorite(music, callback)
    }

    /**
     * Assigned once in init. highlightPanel and reportVisibleItems use RecyclerView layout
     * positions as indices into its items, so the two must stay in the same order.
     */
    val searchAdapter: SearchTabAdapter

    /**
     * If no music_list_recycler_view exists in this view's hierarchy, the adapter is still created
     * but attached to nothing, and the lookups below find no rows.
     */
    init {
        findViewById<FastScrollRecyclerView>(R.id.music_list_recycler_view)?.layoutManager =
            SSLinearLayoutManager(context, 1, false)
        searchAdapter = SearchTabAdapter(context, this)
        findViewById<FastScrollRecyclerView>(R.id.music_list_recycler_view)?.adapter = searchAdapter
    }

    var listener: RecyclerView.OnChildAttachStateChangeListener? = null

    /**
     * Adds nothing beyond the PatchProxy check before handing detachment to the superclass.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                78551
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
    }

    /**
     * Finds the on-screen row for the song in the tuning state and gives it the song's pageSize
     * and playCount through measure. For an IdleTuningState it first stores the row's rect on the
     * song as clipRect. Nothing happens when the state or its source is null, when the song is not
     * in the adapter, or when its row is not laid out.
     */
    override fun highlightPanel(strategy: TuningState?) {
        val holder: BaseItemViewHolder?
        if (PatchProxy.proxy(
                arrayOf(strategy),
                this,
                changeQuickRedirect,
                false,
                78550
            ).isSupported
        ) {
            return
        }
        val divide = strategy?.source ?: return
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(divide),
            this,
            changeQuickRedirect,
            false,
            78540
        )
        if (proxy.isSupported) {
            holder = proxy.result as BaseItemViewHolder?
        } else {
            val songTabViewHolder: SongTabViewHolder?
            val searchTabAdapter = searchAdapter
            // A second PatchProxy lookup, against the adapter's own redirect, may supply the
            // index. Otherwise the first item with the same songId wins. Example: songIds 7, 9, 9
            // with a source songId of 9 give index 1.
            val indexProxy = PatchProxy.proxy(
                arrayOf<Any>(divide), searchTabAdapter, SearchTabAdapter.changeQuickRedirect, false, 73052
            )
            val index = if (indexProxy.isSupported) {
                indexProxy.result as Int
            } else {
                searchTabAdapter.items.indexOfFirst { it.songDetail.songId == divide.songDetail.songId }
            }
            if (index >= 0) {
                // findViewHolderForLayoutPosition returns null for rows that are not currently
                // laid out, and the safe cast turns a holder of any other type into null.
                songTabViewHolder = findViewById<FastScrollRecyclerView>(R.id.music_list_recycler_view)
                    ?.findViewHolderForLayoutPosition(index) as? SongTabViewHolder
            } else {
                songTabViewHolder = null
            }
            holder = songTabViewHolder
        }

        if (holder != null) {
            if (strategy is TuningState.IdleTuningState) {
                val boundsF = holder.getItemRect()
                divide.clipRect = boundsF
            }
            val div = divide.pageSize
            val count = divide.playCount
            holder.measure(div, count)
        }
    }

    /**
     * Logs a show event for each visible row that was not seen in the previous pass, then replaces
     * lastShowPanel with every row visible now. Example: the last pass saw songs 1 to 3 and songs
     * 2 to 5 are visible now, so 4 and 5 are logged and lastShowPanel becomes 2 to 5.
     */
    override fun reportVisibleItems() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                78539
            ).isSupported
        ) {
            return
        }
        val layoutManager = findViewById<FastScrollRecyclerView>(R.id.music_list_recycler_view)?.layoutManager
        // Any other layout manager leaves lastShowPanel untouched and logs nothing.
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val activePanels = ArrayList<AccompanimentSong>()
        val userType = getUserType()
        val liveType = getCurrentLiveTypeStr()
        val pageType = getPageTypeStr()
        // With nothing visible both positions are -1, getOrNull finds no item, and lastShowPanel
        // ends up empty.
        for (position in firstPosition..lastPosition) {
            val currentPanel = searchAdapter.items.getOrNull(position) ?: continue
            // Only items not already reported in the previous pass are logged as shown
            if (!containSameMusic(lastShowPanel, currentPanel)) {
                val requestType = currentPanel.fromRequestType
                val logDict = HashMap<String, String>()
                logDict.put("artist_id", currentPanel.getSongIdsString())
                logDict.put("artist_name", currentPanel.songDetail.author)
                // For room_hot rows the log also carries the song's order count with the current
                // anchor and a 1-based rank from the layout position; position 0 is logged as rank
                // 1.
                if (requestType == "room_hot") {
                    logDict.put("sing_cnt", currentPanel.songDetail.totalOrderWithCurAnchor.toString())
                    logDict.put("sing_ranking", (position + 1).toString())
                }
                KtvLogger.reportPrivinixRequestSongShow(
                    liveType,
                    pageType,
                    requestType,
                    enterFrom,
                    true,
                    currentPanel.songDetail.songId,
                    getFunctionType(),
                    userType,
                    currentPanel.songDetail.title,
                    currentPanel.songDetail.songId,
                    logDict
                )
            }
            activePanels.add(currentPanel)
        }
        // Replaced only after the loop, so every comparison in this pass is made against the
        // previous pass's rows.
        lastShowPanel.clear()
        lastShowPanel.addAll(activePanels)
    }

}
