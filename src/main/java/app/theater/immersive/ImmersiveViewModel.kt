/*
 * Runs an immersive episode player page, choosing how to load from the saved "click_from" source
 * and keeping everything in one PageState flow: album, episode list, current episode, playback
 * speed and load status. Loading, episode switches, speed changes and hints run as viewModelScope
 * coroutines that emit copies of the state, while derived StateFlows and SharedFlows expose parts
 * of it to the UI. Init runs the first load on the main thread, posting it there when built on
 * another thread. The initialized flag blocks repeat loads and is cleared on an error so a retry
 * can run. On exit the watch position is submitted from the process scope.
 */
package app.theater.immersive

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.os.Handler
import app.model.media.history.EpisodeItem
import app.model.media.history.EpisodeMeta
import app.model.media.history.MetaInfoResponse
import app.model.media.history.TheaterRepository
import app.player.flow.PlayerController2
import app.theater.album.info.AlbumInfo
import app.theater.album.info.EpisodeType
import app.theater.album.info.RemoteSourceHolder
import app.theater.episode.EpisodeChangeEvent
import app.theater.episode.LoadState
import app.theater.episode.PageState
import app.theater.episode.PlaybackSpeed
import app.theater.episode.PreloadEpisodeUseCase
import app.theater.history.SubmitHistoryUseCase
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.theater.episode.QueryEpisodeFlowUseCase
import app.theater.episode.QueryVideoInfoRequest
import app.theater.episode.QueryVideoMetaUseCase
import app.theater.episode.SimpleQueryVideoInfoRequest
import app.theater.history.LongVideoHistory
import feed.analytics.ResultLogger
import theater.immersive.ImmersiveSource
import theater.immersive.ImmersiveSource.AlbumItem
import theater.immersive.ImmersiveSource.DeepLink
import theater.immersive.ImmersiveSource.FeedItem
import theater.immersive.ImmersiveSource.HistoryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.flow.Result

class ImmersiveViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Starts in LOADING so the page shows loading before any request returns.
     */
    private val state = MutableStateFlow(PageState(statusViewState = LoadState.LOADING))

    /** The page state, for InitFromRecommendCoroutine. */
    internal val _state: MutableStateFlow<PageState>
        get() = state

    val stateFlow = state.asStateFlow()

    /**
     * Eagerly collects from creation until the view model is cleared; its LOADING start value
     * matches the state's own start value.
     */
    val statusViewState = state.map {
        it.statusViewState
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LoadState.LOADING)

    /**
     * A state with no speed set reads as NORMAL.
     */
    val playbackSpeed = state.map {
        it.currentPlaybackSpeed ?: PlaybackSpeed.NORMAL
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackSpeed.NORMAL)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<EpisodeChangeEvent>()

    val eventFlow = events.asSharedFlow()

    /**
     * 状态管理
     */
    private var albumInfo: AlbumInfo? = null

    /**
     * 状态管理
     */
    private val clickFrom = savedStateHandle.get<ImmersiveSource>("click_from")!!

    /**
     * Created on first use and passed to both the episode query and the preload use case, so both
     * work on the same repository instance.
     */
    val albumInfoHolder: TheaterRepository by lazy {
        TheaterRepository()
    }
    /**
     * 数据仓库
     */
    val episodeRepository by lazy {
        QueryEpisodeFlowUseCase(albumInfoHolder)
    }
    val albumDataRepository by lazy {
        QueryVideoMetaUseCase(RemoteSourceHolder())
    }
    /**
     * May be null; only used here as a fallback in getAlbumType.
     */
    val longVideoHistory = savedStateHandle.get<LongVideoHistory>("long_video_history")
    /** Loads the episodes that follow the playing one ahead of time ([PreloadEpisodeCoroutine]). */
    val preloadEpisodeUseCase by lazy {
        PreloadEpisodeUseCase(albumInfoHolder)
    }

    /** Sends the watch position of an episode to the server ([SubmitHistoryCoroutine]). */
    val submitHistoryUseCase by lazy {
        SubmitHistoryUseCase()
    }

    /** Whether the preload of the next episodes runs (set by the seek listener, cleared when it ends). */
    var isPlaying = false
    /**
     * 状态管理
     */
    private val hintTextChannel = MutableSharedFlow<String>()

    val hintText = hintTextChannel.asSharedFlow()

    /**
     * Kept so a new hint cancels the pending clear of the previous one.
     */
    private var hintTextJob: Job? = null

    /**
     * Kept so a newer speed choice cancels an earlier change still running.
     */
    private var speedJob: Job? = null

    var initialized = false

    /**
     * Kept so a newer episode selection cancels the previous request and its state updates.
     */
    private var episodeJob: Job? = null

    init {
        // Prefers a full AlbumInfo and otherwise derives one from the episode item; if both are
        // missing it stays null and selectEpisode does nothing until a load sets it.
        albumInfo = savedStateHandle.get<AlbumInfo>("album_info_struct")
            ?: savedStateHandle.get<EpisodeItem>("episode_aweme")?.getAlbumInfo()

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                loadInitialData()
            }
        } else {
            loadInitialData()
        }
    }

    fun setPlaybackSpeed(speedInfo: PlaybackSpeed) {
        speedJob?.cancel()
        // The emit copies state.value as it is at that moment, so only the speed field changes.
        speedJob = viewModelScope.launch {
            PlayerController2.setPlaybackSpeed2(speedInfo.speed)
            state.emit(
                state.value.copy(
                    currentPlaybackSpeed = speedInfo
                )
            )
        }
    }

    fun getAlbumType(): EpisodeType {
        // Fallback order: the album's type, then the history's type, then MOVIE when both are
        // missing.
        return albumInfo?.albumType ?: longVideoHistory?.albumType ?: EpisodeType.MOVIE
    }

    /** Whether an episode comes before the current one in the list. */
    fun hasPreviousEpisode(): Boolean {
        return stateFlow.value.run {
            // indexOfFirst gives -1 when no entry matches, which fails the > 0 test; a null list
            // gives 0. With the current episode at index 2, the result is true.
            val activeIndex = episodeMetaList?.indexOfFirst {
                it.getEpisodeId() == currentEpisodeItem?.getEpisodeId()
            } ?: 0
            activeIndex > 0
        }
    }

    fun hasNextEpisode(): Boolean {
        return stateFlow.value.run {
            val activeIndex = episodeMetaList?.indexOfFirst {
                it.getEpisodeId() == currentEpisodeItem?.getEpisodeId()
            } ?: 0
            // With three episodes lastIndex is 2: index 1 gives true, index 2 gives false, and a
            // null list gives 0 < 0, false.
            val lastIndex = episodeMetaList?.lastIndex ?: 0
            activeIndex < lastIndex
        }
    }

    fun loadInitialData() {
        // Set before any request starts, so a second call during loading returns at once; the init
        // coroutines clear it on an ERROR result.
        if (initialized) return
        initialized = true
        when (val source = clickFrom) {
            is FeedItem -> {
                viewModelScope.launch {
                    // The coroutine gets the view model itself and writes the page state through
                    // _state.
                    InitFromRecommendCoroutine(this@ImmersiveViewModel, source.episodeAweme).run()
                }
            }
            is AlbumItem -> initFromAlbum(source.albumInfoStruct)
            is HistoryItem -> initFromAlbumId(source.longVideoHistory.albumId)
            is DeepLink -> initFromAlbumId(source.albumId)
        }
    }

    fun initFromAlbum(albumInfoStruct: AlbumInfo) {
        // Set before the requests so selectEpisode and getAlbumType already have the album while
        // loading.
        albumInfo = albumInfoStruct

        viewModelScope.launch {
            // combine emits only after both flows have emitted once, then again whenever either
            // emits; collectLatest cancels handling of an older pair once a newer one arrives.
            combine(
                episodeRepository(
                    SimpleQueryVideoInfoRequest(albumInfoStruct.albumId)
                ),
                albumDataRepository(
                    QueryVideoInfoRequest(albumInfoStruct.albumId, albumInfoStruct.awemeId, "")
                )
            ) { episodeItemResult: Result<EpisodeItem>, metaInfoResponseResult: Result<MetaInfoResponse> ->
                with(ResultLogger) { "theater_video_aweme" logResult episodeItemResult }
                with(ResultLogger) { "theater_video_meta" logResult metaInfoResponseResult }
                // ERROR if either result failed; the album falls back to the passed struct when
                // the meta result has none.
                PageState(
                    albumInfoStruct = metaInfoResponseResult.orNull?.albumInfo
                        ?: albumInfoStruct,
                    episodeMetaList = metaInfoResponseResult.orNull?.episodeList,
                    currentEpisodeItem = episodeItemResult.orNull,
                    statusViewState = if (episodeItemResult.isError || metaInfoResponseResult.isError) {
                        LoadState.ERROR
                    } else {
                        LoadState.NORMAL
                    }
                )
            }.collectLatest {
                state.emit(it)
                // Keeps the album from the meta response for later episode selections.
                it.albumInfoStruct?.let {
                    albumInfo = it
                }
                // Lets loadInitialData run again after a failed load.
                if (it.statusViewState == LoadState.ERROR) {
                    initialized = false
                }
            }
        }

    }

    /**
     * Same as initFromAlbum but with no aweme id, and the album falls back to the stored
     * albumInfo, which may be null here.
     */
    fun initFromAlbumId(albumId: String) {
        // 从 AlbumId 初始化
        viewModelScope.launch {
            combine(
                episodeRepository(
                    SimpleQueryVideoInfoRequest(albumId)
                ),
                albumDataRepository(
                    QueryVideoInfoRequest(albumId, "", "")
                )
            ) { episodeItemResult: Result<EpisodeItem>, metaInfoResponseResult: Result<MetaInfoResponse> ->
                with(ResultLogger) { "theater_video_aweme" logResult episodeItemResult }
                with(ResultLogger) { "theater_video_meta" logResult metaInfoResponseResult }
                PageState(
                    albumInfoStruct = metaInfoResponseResult.orNull?.albumInfo
                        ?: albumInfo,
                    episodeMetaList = metaInfoResponseResult.orNull?.episodeList,
                    currentEpisodeItem = episodeItemResult.orNull,
                    statusViewState = if (episodeItemResult.isError || metaInfoResponseResult.isError) {
                        LoadState.ERROR
                    } else {
                        LoadState.NORMAL
                    }
                )
            }.collectLatest {
                state.emit(it)
                it.albumInfoStruct?.let {
                    albumInfo = it
                }
                if (it.statusViewState == LoadState.ERROR) {
                    initialized = false
                }
            }
        }
    }

    fun selectCurrentEpisode() {
        selectEpisode(
            state.value.currentEpisodeItem?.getSeq()?.let {
                state.value.episodeMetaList?.getOrNull(it.toInt())
            } ?: return
        )
    }

    fun selectEpisode(episodeMeta: EpisodeMeta) {
        episodeJob?.cancel()
        episodeJob = viewModelScope.launch {
            // Snapshot taken before the request; every emit below copies it, so state changes made
            // meanwhile, such as a speed change, are replaced and the speed goes back to NORMAL.
            val currentState = state.value
            // With no album known, nothing is requested and the state stays as it is.
            albumInfo?.let { albumInfoStruct ->
                val select = episodeRepository(
                    SimpleQueryVideoInfoRequest(albumInfoStruct.albumId, episodeMeta.getEpisodeId())
                )
                // Runs before the request is collected: the page shows loading, listeners get the
                // change event, and the player stops.
                select.onStart {
                    // Show loading and notify listeners before the episode request starts
                    state.emit(
                        currentState.copy(
                            statusViewState = LoadState.LOADING
                        )
                    )
                    events.emit(EpisodeChangeEvent(episodeMeta))
                    PlayerController2.stop()
                }.collectLatest {
                    with(ResultLogger) { "theater_video_aweme" logResult it }
                    if (it.isSuccess) {
                        val currentEpisodeInfo = it.requireData()
                        state.emit(
                            currentState.copy(
                                currentPlaybackSpeed = PlaybackSpeed.NORMAL,
                                currentEpisodeItem = currentEpisodeInfo,
                                statusViewState = LoadState.NORMAL,
                            )
                        )
                    }
                    if (it.isError) {
                        // The throwable is read but not used; the state keeps the previous episode
                        // and shows ERROR.
                        it.throwableOrNull()
                        state.emit(
                            currentState.copy(
                                currentPlaybackSpeed = PlaybackSpeed.NORMAL,
                                statusViewState = LoadState.ERROR,
                            )
                        )
                    }
                }
            }
        }
    }

    /** Plays the episode after the current one in the list; nothing when it is the last. */
    fun continuePlayback() {
        val current = state.value
        val list = current.episodeMetaList ?: return
        // With the current episode at index 2 the entry at 3 is selected; when there is no such
        // entry nothing happens, and an unmatched current episode gives -1, which selects the
        // first entry.
        val index = list.indexOfFirst { it.getEpisodeId() == current.currentEpisodeItem?.getEpisodeId() }
        list.getOrNull(index + 1)?.let { selectEpisode(it) }
    }

    /**
     * The player page closes: the current episode's watch position [watchedMsec] is submitted to
     * the history. It runs in the process scope, since this view model is cleared right after.
     */
    fun onExit(watchedMsec: Long) {
        // Without a current episode nothing is submitted.
        val item = state.value.currentEpisodeItem ?: return
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            SubmitHistoryCoroutine(this@ImmersiveViewModel, item, watchedMsec).run()
        }
    }

    fun setHintText(text: String) {
        hintTextJob?.cancel()
        // Emits the text, then an empty string after 2000 ms; cancelling the earlier job keeps its
        // clear from wiping a newer hint early.
        hintTextJob = viewModelScope.launch {
            hintTextChannel.emit(text)
            delay(2000)
            hintTextChannel.emit("")
        }
    }
}
