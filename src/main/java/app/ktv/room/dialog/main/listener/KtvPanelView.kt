/*
 * Shows a KTV song list panel whose paging, favorites, song picking and follow-only limits are all
 * delegated to the optional KtvRoomDialogViewModel in viewModel. When viewModel is null, the
 * overrides fall back to empty or false results. Picking a song runs through three calls:
 * isLineHighlighted reports a follow-only block, isHighlighted records analytics and queues the
 * song in the view model's download list, and highlight posts a download request to the shared
 * KtvViewModel. A preview-player callback lowers or restores playback volume as the engine's
 * playback state changes. Every method first checks a PatchProxy guard, and a supported result
 * replaces the method body.
 */
package app.ktv.room.dialog.main.listener

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.ServiceManager
import app.event3.findViewModel
import app.privinix.anchor.FlagListener
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.config.KtvApiReporter
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.KtvMusicListView
import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.userTypeStr
import app.live.analytics2.BaseFiller
import app.live.analytics2.DistributeSourceInfo
import app.live.flag.FrameSaver
import app.live.message.AccompanimentSong
import app.live.player.state2.LinkPlayerState
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.player.api.PlayerManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineSimpleCallback
import com.ss.ttvideoengine.utils.Error
import ktv.viewmodel.KtvViewModel
import live.search.params.EventParams

class KtvPanelView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KtvMusicListView(
    context, attrs, defStyleAttr) {
    /**
     * Must be assigned by the owner for the panel to do anything: paging, favorites, labels and
     * song picking all read it through safe calls and do nothing or return a default while it is
     * null.
     */
    var viewModel: KtvRoomDialogViewModel? = null

    /**
     * Returned unchanged by getFunctionType, so this panel always reports the fixed type "ktv".
     */
    private val functionType = "ktv"
    /**
     * Recomputed on every read, with no caching. An anchor's live core comes from the room's
     * current live stream. Anyone else, or an anchor with no stream yet, gets the core of the
     * interact service's audio-talk player controller, which may be null.
     */
    private val theLiveCore: LiveCore?
        get() {
            // Guard pattern used throughout this class: PatchProxy.proxy is called with the
            // arguments, the instance, the shared changeQuickRedirect and a per-method number, and
            // a supported result is returned instead of running the body below.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78503)
            if (result.isSupported) {
                return result.result as LiveCore?
            }
            val roomViewModel = findViewModel(
                LiveRoomViewModel::class.java
            ) as? LiveRoomViewModel
            // The anchor branch is taken only when a LiveRoomViewModel is found from this view and
            // its isAnchor2 value is true.
            if (roomViewModel != null && roomViewModel.isAnchor2.value as Boolean) {
                val liveFrameSaver = roomViewModel.getLiveStream().value as FrameSaver?
                if (liveFrameSaver != null) {
                    return liveFrameSaver.getLiveCore()
                }
            }
            // Fallback path for non-anchors and for anchors whose live stream value is still null.
            val service = ServiceManager.getService(IInteractService::class.java)
            val frameSaver = service.getAudioTalkService().playerController
            return frameSaver?.getLiveCore()
        }
    /**
     * The getter builds a new callback object on each access, so every caller gets its own
     * instance rather than a shared one.
     */
    private val videoPlayerCallback: VideoEngineSimpleCallback
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78500)
            if (result.isSupported) return result.result as VideoEngineSimpleCallback
            return object : VideoEngineSimpleCallback() {
                // Turns the playback volume down while the accompaniment is playing and back up when it stops.
                fun adjustVolume(volume: Boolean) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>((if (volume) 1 else 0).toByte()),
                            this,
                            changeQuickRedirect,
                            false,
                            78496
                        ).isSupported
                    ) return
                    // Plain users adjust the current player client directly. Every other user type
                    // goes through the audio-talk service, and only when they are not the current
                    // singer.
                    if (getUserType() == "user") {
                        val client = PlayerManager.getCurrentClient()
                        if (client != null) {
                            // Worked values: playing sets volume 0.4f and stopping sets 1.0f.
                            // Nothing happens when there is no current client.
                            client.setPlayerVolume(if (volume) 0.4f else 1.0f)
                        }
                    } else {
                        val ktvComponent = KtvComponent.getInstance()
                        if (ktvComponent != null) {
                            val w = ktvComponent.currentUserIsSinger
                            // Skipped when KtvComponent has no instance or currentUserIsSinger is
                            // null, and also when that value is true, so a singer's audio is never
                            // changed here.
                            if (w != null && !(w.value as Boolean)) {
                                val service = ServiceManager.getService(
                                    IInteractService::class.java
                                )
                                if (service != null) {
                                    val player = service.audioTalkService
                                    player?.setKtvVideoPlaying(volume, "ktv song preview")
                                }
                            }
                        }
                    }
                }

                override fun onError(error: Error) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(error),
                            this,
                            changeQuickRedirect,
                            false,
                            78483
                        ).isSupported
                    ) return
                    super.onError(error)
                }

                override fun onFrameDraw(frameTime: Int, map: Map<Any, Any>?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(frameTime, null),
                            this,
                            changeQuickRedirect,
                            false,
                            78484
                        ).isSupported
                    ) return
                    super.onFrameDraw(frameTime, null)
                }

                override fun onPlaybackStateChanged(engine: TTVideoEngine, status: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine, status),
                            this,
                            changeQuickRedirect,
                            false,
                            78486
                        ).isSupported
                    ) return
                    // Status 1 lowers the volume and status 0 or 2 restores it. Any other status
                    // leaves the volume as it is, but still reaches the superclass handler.
                    if (status == 1) adjustVolume(true) else if (status == 0 || status == 2) adjustVolume(
                        false
                    )
                    super.onPlaybackStateChanged(engine, status)
                }

                override fun onRenderStart(engine: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine),
                            this,
                            changeQuickRedirect,
                            false,
                            78493
                        ).isSupported
                    ) return
                    super.onRenderStart(engine)
                }

                override fun onVideoSizeChanged(engine: TTVideoEngine, width: Int, height: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine, width, height),
                            this,
                            changeQuickRedirect,
                            false,
                            78491
                        ).isSupported
                    ) return
                    super.onVideoSizeChanged(engine, width, height)
                }

                override fun onCompletion(engine: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine),
                            this,
                            changeQuickRedirect,
                            false,
                            78494
                        ).isSupported
                    ) return
                    super.onCompletion(engine)
                }

                override fun onStreamChanged(engine: TTVideoEngine, type: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine, type),
                            this,
                            changeQuickRedirect,
                            false,
                            78485
                        ).isSupported
                    ) return
                    super.onStreamChanged(engine, type)
                }

                override fun onVideoStreamBitrateChanged(resolution: Resolution, bitrate: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(resolution, bitrate),
                            this,
                            changeQuickRedirect,
                            false,
                            78487
                        ).isSupported
                    ) return
                    super.onVideoStreamBitrateChanged(resolution, bitrate)
                }

                override fun onLoadStateChanged(engine: TTVideoEngine, state: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine, state),
                            this,
                            changeQuickRedirect,
                            false,
                            78495
                        ).isSupported
                    ) return
                    super.onLoadStateChanged(engine, state)
                }

                override fun onBufferingUpdate(engine: TTVideoEngine, percent: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine, percent),
                            this,
                            changeQuickRedirect,
                            false,
                            78488
                        ).isSupported
                    ) return
                    super.onBufferingUpdate(engine, percent)
                }

                override fun onPrepare(engine: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine),
                            this,
                            changeQuickRedirect,
                            false,
                            78489
                        ).isSupported
                    ) return
                    super.onPrepare(engine)
                }

                override fun onPrepared(engine: TTVideoEngine) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(engine),
                            this,
                            changeQuickRedirect,
                            false,
                            78490
                        ).isSupported
                    ) return
                    super.onPrepared(engine)
                }

                override fun onVideoURLRouteFailed(error: Error, url: String) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(error, url),
                            this,
                            changeQuickRedirect,
                            false,
                            78492
                        ).isSupported
                    ) return
                    super.onVideoURLRouteFailed(error, url)
                }
            }
        }
    /**
     * The selected playlist label comes from the view model. The result is null when no view model
     * is set or nothing is selected.
     */
    public override fun getCurrentLabel(): PlaylistLabel? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78501)
            if (result.isSupported) return result.result as PlaylistLabel?
            return viewModel?.selectedLabel?.value as PlaylistLabel?
        }
    override val enterFrom: String
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78509)
            if (result.isSupported) return result.result as String
            // Falls back to an empty string without a view model. The song-request report in
            // isHighlighted uses "bottom" as its fallback instead.
            return viewModel?.listLocation ?: ""
        }

    override fun getFunctionType(): String {
        return functionType
    }

    /**
     * Highlight rendering is turned on unconditionally for this panel.
     */
    override fun isHighlightVisible(): Boolean = true

    /**
     * Returns the inherited highlightWord, which is also used for search results.
     */
    override fun getSearchHighlightWord(): String? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78508)
            if (result.isSupported) return result.result as String?
            return highlightWord
        }

    /**
     * Intentionally empty, so a refresh gesture triggers no reload from this panel.
     */
    override fun onRefresh() {}

    /**
     * Chooses the loader by tab name: "hot" syncs the song list, "search" repeats the current
     * keyword search, and any other name is passed to syncTabMusic as the tab to load. Nothing is
     * loaded without a view model.
     */
    override fun onLoadMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78502).isSupported) return
        when (tabName) {
            "hot" -> viewModel?.syncSongList(false)
            "search" -> viewModel?.searchCurrentKeyword()
            else -> viewModel?.syncTabMusic(false, tabName)
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78514).isSupported) return
        super.onDetachedFromWindow()
    }

    /**
     * Passes the song and callback straight to the view model's removeFavorite. Nothing happens,
     * and the callback is not called here, when no view model is set.
     */
    override fun applyHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        if (PatchProxy.proxy(arrayOf<Any>(music, favoriteCallback), this, changeQuickRedirect, false, 78507)
                .isSupported
        ) return
        viewModel?.removeFavorite(music, favoriteCallback)
    }

    /**
     * Passes the song and callback to the view model's addFavorite2, under the same
     * null-view-model rule as applyHighlight.
     */
    override fun clearHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        if (PatchProxy.proxy(arrayOf<Any>(music, favoriteCallback), this, changeQuickRedirect, false, 78511)
                .isSupported
        ) return
        viewModel?.addFavorite2(music, favoriteCallback)
    }

    /**
     * Returns true only after the song has been appended to the view model's selfDownloadList. It
     * returns false when the view model reports the song limit is reached or cannot answer (null
     * view model), and logs the reason. A "start" path report and a song-request report are sent
     * before the limit check, so they are sent even for rejected songs.
     */
    override fun isHighlighted(panel: AccompanimentSong): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 78499)
        if (result.isSupported) return result.result as Boolean
        if (panel != null) {
            KtvApiReporter.reportMultiChooseSongPath("start", panel, viewModel?.isAnchor ?: false)
            val roomViewModel = LiveRoomViewModel.getOrCreate()
            // Stays an empty string when no LiveRoomViewModel exists.
            var uType = ""
            if (roomViewModel != null) {
                uType = roomViewModel.userTypeStr()
            }
            // The request type defaults to the song's own fromRequestType and is overridden only
            // by the entry-source check below.
            var requestType = panel.fromRequestType

            val eventParams = EventTracker.getInstance().getFilter(
                EventParams::class.java
            )
            val baseFiller: DistributeSourceInfo? = if (eventParams is DistributeSourceInfo) eventParams else null
            // The current EventParams filter is consulted only when it is a DistributeSourceInfo.
            // Its enter_from_merge must be "single_song" and its enter_method must be "song",
            // checked in that order.
            if (baseFiller?.params?.get("enter_from_merge") as String? == "single_song") {
                val eventParams2 = EventTracker.getInstance().getFilter(
                    EventParams::class.java
                )
                val baseFiller2: DistributeSourceInfo? =
                    if (eventParams2 is DistributeSourceInfo) eventParams2 else null
                if (baseFiller2?.params?.get("enter_method") as String? == "song") {
                    val songId = panel.music.songId
                    val ktvViewModel = KtvViewModel.getInstance()
                    if (ktvViewModel != null) {
                        val relevantSongId = ktvViewModel.relevantLiveSongId
                        // Example: a song with songId 42 while relevantLiveSongId holds 42 is
                        // reported as "from_detail_pop_music". If the relevant id is 7, the
                        // original request type is kept.
                        if (relevantSongId != null && songId == (relevantSongId.value as Number).toLong()) {
                            requestType = "from_detail_pop_music"
                        }
                    }
                }
            }
            // The list location falls back to "bottom" and the title to an empty string when
            // missing. The false argument is passed as a fixed value for every request.
            KtvLogger.reportAnchorPrivinixRequest(
                viewModel?.listLocation ?: "bottom",
                uType,
                panel.music.mTitle ?: "",
                panel.music.songId,
                requestType, false, panel.getSongIdsString(),
                panel.music.mAuthor
            )
            // A null view model or a false canAddSong both count as full. The song is then not
            // added and the limit path is reported.
            if (viewModel?.canAddSong() ?: false) {
                viewModel?.selfDownloadList?.add(panel)
            } else {
                KtvApiReporter.reportMultiChooseSongPath(
                    "song_limit",
                    panel,
                    viewModel?.isAnchor ?: false
                )
                LogUtils.info("garvinia_ktv", "can't select more")
                return false
            }
        } else {
            LogUtils.info("garvinia_ktv", "panel is null")
            return false
        }
        return true
    }

    /**
     * Sends a download request built from this view's context and the song to the shared
     * KtvViewModel. The request is silently dropped when no KtvViewModel instance exists.
     */
    override fun highlight(panel: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf<Any>(panel), this, changeQuickRedirect, false, 78505)
                .isSupported
        ) return
        KtvViewModel.getInstance()?.requestDownloadMusic?.send(
            KtvRoomDialogViewModel.DownloadMusicRequest(context, panel)
        )
    }

    /**
     * Returns true when song picking should be blocked because the room allows only followers. It
     * returns false when the room has no owner or no view model is set.
     */
    override fun isLineHighlighted(panel: AccompanimentSong): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 78512)
        if (result.isSupported) return result.result as Boolean
        val owner = viewModel?.room?.owner ?: return false
        // The follow-only rule is checked only if the viewer does not follow the owner, the link
        // player state is idle and the viewer is not the anchor. A null view model counts as the
        // anchor. A missing presenter or provider counts as not follow-only.
        val onlyFans =
            if (owner.isFollowing || !LinkPlayerState.inst().isIdle || viewModel?.isAnchor ?: true) false else (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.ktvRoomProvider?.isFollowOnly() ?: false
        // A block is reported as "only_fans_can_link_limit" for the chosen song before the result
        // is returned.
        if (onlyFans && panel != null) {
            KtvApiReporter.reportMultiChooseSongPath(
                "only_fans_can_link_limit",
                panel,
                viewModel?.isAnchor ?: false
            )
        }
        return onlyFans
    }

    /**
     * Lazily created id-to-view cache used by findCachedView. It is null until the first lookup.
     */
    @JvmField
    var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 78510)
        if (result.isSupported) return result.result as View?
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        // Null entries are stored too, but they are treated as a miss, so an id whose view was not
        // found is searched again on the next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The same changeQuickRedirect is handed to every PatchProxy guard in this class, including
     * those in the player callback object, so one assignment affects all of them.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
