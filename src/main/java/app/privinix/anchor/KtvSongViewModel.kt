package app.privinix.anchor

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.conflict.KtvCoreController
import app.ktv.lyrics.LyricsParseState
import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvLogger
import app.ktv.sei.SeiDispatcher
import app.ktv.tuning.model.MidiSegmentModel
import app.ktv.tuning.model.StrongestSupportEvent
import app.ktv.tuning.model.TuningState
import app.live.flag.FrameSaver
import app.live.interact.talk.TalkStrategy
import app.live.message.AccompanimentSong
import app.live.message.AudienceKtvMessage.KtvListItem
import ktv.main.scene.KtvMainSceneViewModel
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The anchor karaoke widget's view model: the one object behind KtvAnchorContract (and so behind
 * the music panel and tone contracts) that PriviNixAnchorViewModel delegates to and that the
 * anchor widget hands to KtvDialogFragmentV2. It holds the song list, the queue, the play mode,
 * the lyrics and pitch data of the current song, and the SEI that the anchor's stream carries.
 */
class KtvSongViewModel(
    override val dataCenter: DataCenter,
    override val room: Room,
) : ViewModel(), KtvAnchorContract {

    companion object {
        /** The SEI key of the karaoke state in the anchor's stream. */
        const val SEI_KEY = "ktv_sei"
    }

    private val disposables = CompositeDisposable()

    /** Where the widget was opened from; reported with the song requests. */
    var enterFrom: String = ""
        private set

    /** Whether the widget was opened from the interact panel. */
    var fromInteract: Boolean = false

    @JvmName("setEnterFromOrNull")
    fun setEnterFrom(enterFrom: String?) {
        this.enterFrom = enterFrom ?: ""
    }

    // ---- live data ----
    private val songIndex = MutableLiveData<Int>()
    private val songList = MutableLiveData<MutableList<AccompanimentSong>>()
    private val songCandidates = MutableLiveData<MutableList<PlaylistLabel>>()
    private val currentSongInfo = MutableLiveData<PlaylistLabel>()
    private val labelBannerUrls = MutableLiveData<Map<String, LabelBannerUrl>>()
    private val recentSongs = MutableLiveData<MutableList<PlaylistLabel>>()
    private val songPage = MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>()
    private val hasSong = MutableLiveData<Boolean>()
    override val songStateEvents = NextLiveData<LyricsParseState>()
    private val songGroups = MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>()
    private val songCount = MutableLiveData<Int>()
    private val songSections = MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>()
    private val seiActive = MutableLiveData<Boolean>()
    private val volume = MutableLiveData<Int>()
    private val currentSong = MutableLiveData<PlaylistLabel>()
    private val songCover = MutableLiveData<PlaylistLabel>()
    private val songLoading = MutableLiveData<Boolean>()
    private val scoreEnabled = MutableLiveData<Boolean>()
    private val lyricsShowing = MutableLiveData<Boolean>()
    private val songPanelShowing = MutableLiveData<Boolean>()
    private val playerEvents = NextLiveData<TuningState>()
    override val seiEvents = NextLiveData<StrongestSupportEvent>()
    private val queuedSongs = MutableLiveData<MutableList<PlaylistLabel>>()
    private val songReady = MutableLiveData<Boolean>()
    private val songQueue = MutableLiveData<MutableList<PlaylistLabel>>()
    private val lyricsRows = MutableLiveData<MutableList<MidiSegmentModel>>()
    private val listItems = MutableLiveData<List<KtvListItem>>()
    private val nextSong = MutableLiveData<PlaylistLabel>()
    private val playPosition = MutableLiveData<Long>()
    private val scoreReady = MutableLiveData<Boolean>()
    private val songScore = MutableLiveData<Pair<Int, String>>()
    private val songGroupsLoaded = MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>()

    /** The music panel's visibility, enabled state and playing state. */
    private val panelVisible = MutableLiveData<Boolean>()
    private val panelEnabled = MutableLiveData<Boolean>()
    private val playing = MutableLiveData<Boolean>()

    /** The song list as the music panel reads it. */
    private val playlist = MutableLiveData<List<AccompanimentSong>>()

    /** The last tip and the last error message the widget shows. */
    val tip = MutableLiveData<String?>()
    val errorMessage = NextLiveData<String>()

    /** A hint about a song (its code may be null). */
    val songHint = NextLiveData<Pair<AccompanimentSong, String?>>()

    // ---- state ----
    private var panelType = 0
    private var panelIsAnchor = true
    private var hasHostAdjustBgmVolumePrivilege = false
    private var showMvIcon = true
    private var presetVolumeMode: String? = null
    private var autoPlay = false
    private var locked = false
    private var muted = false
    private var looping = false
    private var paused = false
    private var switching = false
    private var loaded = false
    private var seiEnabled = true
    private var songStatus = 0
    private var songDuration = 0L
    private var currentSongPanel: AccompanimentSong? = null
    private var seiDispatcher: SeiDispatcher? = null
    private var coreController: KtvCoreController? = null

    /** The scoring player the midi pitch lines are read from; null while none is bound. */
    var player: KtvScoringPlayer? = null

    private var seiController: KtvSeiController? = null
    private var seiData: KtvRoomDialogViewModel? = null
    private var songPanel: KtvRoomPresenter? = null
    private var timerInfo: TalkStrategy? = null
    private val readyActions = ArrayList<Runnable>()

    /** Pitch data of the current song, and the tone position the pitch line is at. */
    private var pitchData: DoubleArray = DoubleArray(0)
    private var tonePosition = 0
    private var scoreScale = 0

    // ---- KtvAnchorContract ----

    override fun setLyricsVisible(visible: Boolean) {
        lyricsShowing.value = visible
        lyricsEvent.value = visible
    }

    override fun showTip(visible: Boolean, tip: String) {
        this.tip.value = if (visible) tip else null
    }

    override fun observeSongIndex(): MutableLiveData<Int> = songIndex

    override fun observeSongList(): MutableLiveData<MutableList<AccompanimentSong>> = songList

    override fun releaseSongResources() {
        currentSongPanel = null
        lyricsRows.value = ArrayList()
        pitchData = DoubleArray(0)
        songDuration = 0L
        loaded = false
        songReady.value = false
    }

    override fun observeSongCandidates(): MutableLiveData<MutableList<PlaylistLabel>> = songCandidates

    override fun observeCurrentSongInfo(): MutableLiveData<PlaylistLabel> = currentSongInfo

    override fun observeLabelBannerUrls(): MutableLiveData<Map<String, LabelBannerUrl>> = labelBannerUrls

    /**
     * Returns the instance of the list that has the same song id, so a song found again (by a
     * search) keeps the state it has in the list; a song not in the list comes back as given.
     */
    override fun replaceSong(song: AccompanimentSong): AccompanimentSong {
        return songList.value?.firstOrNull { it.music.id == song.music.id } ?: song
    }

    override fun loadSong(song: AccompanimentSong, callback: FlagListener) {
        loadSongWithCallback(song, callback)
    }

    override fun addSongToQueue(song: AccompanimentSong) {
        val list = songList.value ?: ArrayList()
        if (list.none { it.music.id == song.music.id }) {
            list.add(song)
        }
        songList.value = list
        songCount.value = list.size
        hasSong.value = list.isNotEmpty()
        playerEvents.value = TuningState.ActiveTuningState(song)
        playListener?.invoke()
    }

    override fun shareSong(context: Context?, song: AccompanimentSong, url: String?) {
        context ?: return
        val text = listOfNotNull(song.songName.takeIf { it.isNotEmpty() }, url).joinToString(" ")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Makes the song the current one and starts loading it; the callback hears whether it could
     * be loaded (a song with no accompaniment can't).
     */
    override fun loadSongWithCallback(song: AccompanimentSong, callback: FlagListener) {
        if (!isSongPlayable(song)) {
            callback.onToggle(false)
            return
        }
        switching = currentSongPanel != null && currentSongPanel !== song
        currentSongPanel = song
        loaded = true
        switching = false
        songReady.value = true
        playerEvents.value = TuningState.IndexedTuningState(song, songList.value?.indexOf(song) ?: -1)
        callback.onToggle(true)
        val actions = ArrayList(readyActions)
        readyActions.clear()
        actions.forEach { it.run() }
    }

    override fun reportSong(songName: String) {
        KtvLogger.reportLiveEvent("livesdk_anchor_privinix_song_report", mapOf("song_name" to songName, "enter_from" to enterFrom))
    }

    /** Tells the observers of the song list that it changed. */
    override fun notifySongChanged() {
        songList.value = songList.value
    }

    override fun observeRecentSongs(): MutableLiveData<MutableList<PlaylistLabel>> = recentSongs

    /** Whether the list has a song after the current one. */
    override fun hasNextSong(): Boolean {
        val list = songList.value ?: return false
        val index = currentSongPanel?.let { list.indexOf(it) } ?: -1
        return index + 1 < list.size
    }

    override fun observeSongPage(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> = songPage

    override fun setSongSelection(song: PlaylistLabel?) {
        currentSongInfo.value = song
    }

    override fun clearSongQueue() {
        songList.value = ArrayList()
        songQueue.value = ArrayList()
        queuedSongs.value = ArrayList()
        songCount.value = 0
        hasSong.value = false
    }

    override fun observeHasSong(): MutableLiveData<Boolean> = hasSong

    override fun hideSongPanel() {
        songPanelShowing.value = false
    }

    /** Republishes the song list and its count. */
    override fun refreshSongList() {
        val list = songList.value ?: ArrayList()
        songList.value = list
        songCount.value = list.size
        hasSong.value = list.isNotEmpty()
    }

    override fun setSeiEnabled(boolean: Boolean) {
        seiEnabled = boolean
        if (!boolean) stopSeiTimer()
    }

    override fun observeSongGroups(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> = songGroups

    override fun observeSongCount(): MutableLiveData<Int> = songCount

    /** The lowest and highest tone of the current song's pitch lines (0 to 0 without lines). */
    override fun observeScoreRange(): Pair<Int, Int> {
        val rows = lyricsRows.value
        if (rows.isNullOrEmpty()) return Pair(0, 0)
        return Pair(rows.minOf { it.tone }, rows.maxOf { it.tone })
    }

    override fun observeSongSections(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> = songSections

    override fun observeSeiActive(): MutableLiveData<Boolean> = seiActive

    override fun setSeiActive(active: Boolean) {
        seiActive.value = active
    }

    override fun setSongIndex(index: Int) {
        songIndex.value = index
    }

    override fun observeVolume(): MutableLiveData<Int> = volume

    override fun observeCurrentSong(): MutableLiveData<PlaylistLabel> = currentSong

    override fun observeSongCover(): MutableLiveData<PlaylistLabel> = songCover

    /** Sends the SEI with the status put in under "status" when one is given. */
    override fun sendSeiJsonWithStatus(json: JSONObject, status: Int?) {
        if (status != null) json.put("status", status)
        sendSeiJson(json)
    }

    override fun setSongStatus(status: Int) {
        songStatus = status
        playing.value = status == 1
        singerState.value = status
    }

    /**
     * Starts the SEI ping of the anchor's karaoke state (KtvSeiController): with the lyrics
     * fields when the song has lyrics, else the plain command.
     */
    override fun startSeiTimer() {
        val controller = seiController() ?: return
        if (currentSongPanel?.lyricUrl?.isNotEmpty() == true) {
            controller.startPingWithLyrics()
        } else {
            controller.startPingWithoutLyrics()
        }
    }

    /** The room data the widget binds (its entry); kept for the view model's reports. */
    private var dataSource: com.bytedance.android.livesdk.ktvimpl.ksong.KtvDataSource? = null

    fun setDataSource(source: com.bytedance.android.livesdk.ktvimpl.ksong.KtvDataSource?) {
        dataSource = source
        source?.enterFrom?.let { setEnterFrom(it) }
    }

    /** The karaoke player the widget binds; without one the room's shared player is used. */
    fun setController(controller: KtvCoreController?) {
        coreController = controller
        seiController = null
    }

    /** The SEI pinger, made once both the stream (bindReportParam) and a player are known. */
    private fun seiController(): KtvSeiController? {
        seiController?.let { return it }
        val dispatcher = seiDispatcher ?: return null
        val core = coreController ?: KtvMainSceneViewModel.getInstance().ktvCoreController.value ?: return null
        return KtvSeiController(this, core, dispatcher).also { seiController = it }
    }

    override fun observeSongLoading(): MutableLiveData<Boolean> = songLoading

    /** Runs the work now if the song is ready, else when it is. */
    override fun runOnSongReady(runnable: Runnable?) {
        runnable ?: return
        if (songReady.value == true) runnable.run() else readyActions.add(runnable)
    }

    override fun startSongPlayback() {
        paused = false
        setSongStatus(1)
        startSeiTimer()
    }

    override fun dispose() {
        stopSeiTimer()
        disposables.clear()
        readyActions.clear()
    }

    override fun observeScoreEnabled(): MutableLiveData<Boolean> = scoreEnabled

    override fun observeLyricsShowing(): MutableLiveData<Boolean> = lyricsShowing

    override fun observeSongPanelShowing(): MutableLiveData<Boolean> = songPanelShowing

    /** The stream that the SEI goes into. */
    override fun bindReportParam(frameSaver: FrameSaver) {
        seiDispatcher = SeiDispatcher(frameSaver, disposables, null)
    }

    override fun bindSongPanel(character: KtvRoomPresenter?) {
        songPanel = character
        if (character != null) openDialogEvent.value = true
    }

    override fun stopSeiTimer() {
        seiController?.stopPing()
    }

    override fun playerEvents(): NextLiveData<TuningState> = playerEvents

    override fun showError(message: String) {
        errorMessage.value = message
        ErrorToaster.showError(ScreenUtils2.getContext(), message, null)
    }

    override fun observeQueuedSongs(): MutableLiveData<MutableList<PlaylistLabel>> = queuedSongs

    /** Gives back the current song's view state: the lyrics rows and the pitch line are cleared. */
    override fun recycleSongView() {
        lyricsRows.value = ArrayList()
        tonePosition = 0
        lyricsReset.value = true
    }

    override fun observeSongReady(): MutableLiveData<Boolean> = songReady

    override fun observeSongQueue(): MutableLiveData<MutableList<PlaylistLabel>> = songQueue

    override fun songCount(): Int = songList.value?.size ?: 0

    /** The play mode: 1 single karaoke, 2 background music, 3 multiple karaoke. */
    override fun getPlayMode(): Int = songIndex.value ?: 0

    /**
     * Whether the lyrics show one line: in single karaoke (play mode 1), as the audience's
     * KtvFeedView shows them; background music and the other modes show them without a cap.
     */
    fun isSingleLine(): Boolean = getPlayMode() == 1

    /** A song plays when it has an accompaniment or an original to play. */
    override fun isSongPlayable(song: AccompanimentSong?): Boolean {
        song ?: return false
        return song.accompanimentUrl.isNotEmpty() || song.originUrl.isNotEmpty() || song.isLocal
    }

    override fun isSongLocked(): Boolean = locked

    override fun stopSongPlayback() {
        paused = false
        setSongStatus(0)
        stopSeiTimer()
        playerEvents.value = TuningState.IdleTuningState(currentSongPanel)
    }

    override val isSeiRunning: Boolean?
        get() = seiController?.let { !it.pingTask.isDisposed }

    override fun isSongSwitching(): Boolean = switching

    override fun setCurrentSong(song: PlaylistLabel?) {
        currentSong.value = song
    }

    override fun observeLyricsRows(): MutableLiveData<MutableList<MidiSegmentModel>> = lyricsRows

    override fun observeListItems(): MutableLiveData<List<KtvListItem>> = listItems

    override fun observeNextSong(): MutableLiveData<PlaylistLabel> = nextSong

    /** Sends the SEI into the stream while SEI is on. */
    override fun sendSeiJson(json: JSONObject) {
        if (!seiEnabled) return
        seiDispatcher?.sendSei(SEI_KEY, json)
    }

    override fun getCurrentSong(): PlaylistLabel? = currentSong.value

    override fun getPlayPosition(): MutableLiveData<Long> = playPosition

    /** Applies the change unless the song has no pitch lines to score; returns whether it did. */
    override fun updateScoreVisibility(visible: Boolean): Boolean {
        if (visible && !isToneEnabled()) return false
        scoreEnabled.value = visible
        return true
    }

    override fun getSongDuration(): Long = songDuration

    override fun setMuted(muted: Boolean) {
        this.muted = muted
        mutedLive.value = muted
    }

    override fun observeScoreReady(): MutableLiveData<Boolean> = scoreReady

    override fun setTimerInfo(controller: TalkStrategy) {
        timerInfo = controller
    }

    override fun getSeiData(): KtvRoomDialogViewModel {
        return seiData ?: KtvRoomDialogViewModel(this, room, dataCenter).also { seiData = it }
    }

    override fun setSeiData(data: KtvRoomDialogViewModel?) {
        seiData = data
    }

    override fun isSongLoaded(): Boolean = loaded

    override fun showHint(song: AccompanimentSong, code: String?) {
        songHint.value = Pair(song, code)
    }

    override fun getSongTitle(): String = currentSongPanel?.songName ?: ""

    override fun resetSongState() {
        paused = false
        switching = false
        songStatus = 0
        playPosition.value = 0L
        songReady.value = false
        loaded = false
    }

    override fun observeSongScore(): MutableLiveData<Pair<Int, String>> = songScore

    override fun resetScore() {
        scoreReady.value = false
        scoreScale = 0
    }

    /** Switches the ping to the paused state's SEI (it starts only when no song plays). */
    override fun pauseSeiTimer() {
        seiController?.startPingWhilePaused()
    }

    override fun observeSongGroupsLoaded(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>> = songGroupsLoaded

    override fun pauseSong() {
        paused = true
        setSongStatus(2)
        pauseSeiTimer()
    }

    // ---- MusicPanel ----

    override fun isSupported(): Boolean = true

    override fun configure(
        type: Int,
        isAnchor: Boolean,
        hasHostAdjustBgmVolumePrivilege: Boolean,
        showMvIcon: Boolean,
        presetVolumeMode: String?,
        autoPlay: Boolean,
        onResumeTimeConfigured: ((lastTimeMs: Int?, totalTimeMs: Int?) -> Unit)?
    ) {
        panelType = type
        panelIsAnchor = isAnchor
        this.hasHostAdjustBgmVolumePrivilege = hasHostAdjustBgmVolumePrivilege
        this.showMvIcon = showMvIcon
        this.presetVolumeMode = presetVolumeMode
        this.autoPlay = autoPlay
        onResumeTimeConfigured?.invoke(playPosition.value?.toInt(), songDuration.toInt())
    }

    override fun setPanelEnabled(enabled: Boolean) {
        panelEnabled.value = enabled
    }

    override fun setControlsVisible(visible: Boolean) {
        panelVisible.value = visible
    }

    override fun observeVisibility(owner: LifecycleOwner, observer: Observer<Boolean>) {
        panelVisible.observe(owner, observer)
    }

    /** The anchor's song panel was hidden (PauseAndHideRef): its music controls hide with it. */
    fun onHidden() {
        setControlsVisible(false)
    }

    /** The anchor's song panel shows again: so do its music controls. */
    fun onShown() {
        setControlsVisible(true)
    }

    override fun observeEnabled(owner: LifecycleOwner, observer: Observer<Boolean>) {
        panelEnabled.observe(owner, observer)
    }

    override fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    override fun onMusicChanged(musicPanel: AccompanimentSong) {
        currentSongPanel = musicPanel
        playerEvents.value = TuningState.ActiveTuningState(musicPanel)
    }

    override fun updateState(isAnchor: Boolean, isSinging: Boolean, runningTimeMs: Int?, nextMusicTitle: String?) {
        panelIsAnchor = isAnchor
        playing.value = isSinging
        runningTimeMs?.let { playPosition.value = it.toLong() }
    }

    override fun getMode(): Int = panelType

    override fun getPlaylist(): List<AccompanimentSong>? = songList.value

    override fun observePlaylist(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>) {
        playlist.observe(owner, observer)
        songList.observe(owner) { playlist.value = it }
    }

    override fun observePlaying(owner: LifecycleOwner, observer: Observer<Boolean>) {
        playing.observe(owner, observer)
    }

    override fun isMusicPlayable(curMusic: AccompanimentSong): Boolean = isSongPlayable(curMusic) && !locked

    override fun canSwitchTo(curMusic: AccompanimentSong): Boolean = !switching && curMusic !== currentSongPanel

    override fun isShowing(): Boolean = songPanelShowing.value == true

    override fun isLoading(): Boolean = songLoading.value == true

    override fun isPaused(): Boolean = paused

    override fun isAvailable(): Boolean = !locked

    override fun isReady(): Boolean = songReady.value == true

    override fun reset() {
        resetSongState()
        releaseSongResources()
    }

    override fun release() {
        dispose()
    }

    // ---- ToneViewModel ----

    /**
     * The pitch line that the time falls in. RxJava can't emit a null item, so when no line
     * matches the observable completes without one.
     */
    override fun observeToneLine(item: Long): Observable<MidiSegmentModel?> {
        val segment = lyricsRows.value?.firstOrNull { item >= it.durationModel.startTime && item <= it.durationModel.endTime }
        return if (segment != null) Observable.just(segment) else Observable.empty()
    }

    override fun getPitchCount(): Int = pitchData.size

    override fun setTonePosition(position: Int) {
        tonePosition = position
    }

    override fun setPitchData(pitch: DoubleArray) {
        pitchData = pitch
        toneRangeEvent.value = observeScoreRange()
    }

    override fun setScoreScale(lineCount: Int) {
        scoreScale = lineCount
    }

    override fun isToneEnabled(): Boolean = !lyricsRows.value.isNullOrEmpty()

    /** The pitch lines that overlap the time range. */
    override fun loadToneLines(start: Long, end: Long): Single<List<MidiSegmentModel>> {
        val rows = lyricsRows.value?.toList() ?: emptyList()
        return Single.just(rows.filter { it.durationModel.endTime >= start && it.durationModel.startTime <= end })
    }

    override fun getLineCount(): Int = lyricsRows.value?.size ?: 0

    // ---- the anchor widget's own calls ----

    private val mutedLive = MutableLiveData<Boolean>()
    private val singingState = MutableLiveData<Boolean>()
    private val bgmState = MutableLiveData<Boolean>()
    private val lyricsReset = NextLiveData<Boolean>()
    private val lyricsEvent = NextLiveData<Boolean>()
    private val singerState = NextLiveData<Int>()
    private val openDialogEvent = NextLiveData<Boolean>()
    private val toneRangeEvent = NextLiveData<Pair<Int, Int>>()
    private var playListener: (() -> Unit)? = null
    private var totalScore = 0
    private var playSource: String? = null

    /** Play modes of observeSongIndex: 0 closed, 1 single karaoke, 2 background music, 3 multiple karaoke. */
    fun isMultipleKtv(): Boolean = songIndex.value == 3

    fun isPlaying(): Boolean = songStatus == 1

    /** Whether the anchor has scoring switched on; the SEI shows the score only then. */
    val autoSwitch: Boolean
        get() = scoreEnabled.value == true

    /** The current play mode, or the default one before any is set. */
    fun currentMode(): Int = songIndex.value ?: getDefaultMode()

    /** Background music is the mode a fresh widget opens in. */
    fun getDefaultMode(): Int = 2

    /** A known mode stays; anything else falls back to the default mode. */
    fun resolveMode(mode: Int): Int = if (mode in 1..3) mode else getDefaultMode()

    /** Opens the mode without the checks of a switch. */
    fun openPlayMode(mode: Int, isInit: Boolean, source: String? = null) {
        playSource = source
        songIndex.value = mode
        bgmState.value = mode == 2
    }

    /**
     * Switches the play mode. Mode 0 closes the karaoke. A switch to the current mode does
     * nothing unless reopen is set; onSwitched runs once the mode is in place.
     */
    fun switchPlayMode(
        mode: Int,
        isInit: Boolean,
        showToast: Boolean,
        reopen: Boolean = false,
        source: String? = null,
        force: Boolean = false,
        onSwitched: (() -> Unit)? = null
    ) {
        if (mode == songIndex.value && !reopen && !force) return
        if (mode == 0) {
            exitPlayMode()
        } else {
            if (mode != songIndex.value && !isInit) stopSongPlayback()
            openPlayMode(mode, isInit, source)
        }
        onSwitched?.invoke()
    }

    /** Leaves the play mode: playback stops and the mode is closed. */
    fun exitPlayMode() {
        stopSongPlayback()
        songIndex.value = 0
        bgmState.value = false
        lyricsReset.value = true
    }

    /** Closes the karaoke for the given reason ("passive" when the dialog closed it). */
    fun closeKtv(reason: String) {
        KtvLogger.reportLiveEvent("livesdk_anchor_privinix_close", mapOf("close_type" to reason, "enter_from" to enterFrom))
        exitPlayMode()
        clearSongQueue()
    }

    /** Gets the widget's data ready: a clean song state and the list published. */
    fun prepare() {
        resetSongState()
        refreshSongList()
    }

    /** Plays the first song of the list as background music. */
    fun playBgm() {
        val song = songList.value?.firstOrNull() ?: return
        loadSongWithCallback(song, FlagListener { ok -> if (ok) startSongPlayback() })
        bgmState.value = true
    }

    /** Pauses a playing song or resumes a paused one; the reason is the caller's code. */
    fun pauseOrResume(reason: Int) {
        if (paused) resumePlay() else pauseSong()
    }

    fun resumePlay() {
        paused = false
        setSongStatus(1)
        startSeiTimer()
    }

    /** Called when a song joins the queue. */
    fun setPlayListener(listener: (() -> Unit)?) {
        playListener = listener
    }

    fun singingState(): MutableLiveData<Boolean> = singingState

    fun observeMuted(owner: LifecycleOwner, observer: Observer<Boolean>) {
        mutedLive.observe(owner, observer)
    }

    fun bgmState(): MutableLiveData<Boolean> = bgmState
    fun lyricsReset(): NextLiveData<Boolean> = lyricsReset
    fun lyricsEvent(): NextLiveData<Boolean> = lyricsEvent
    fun singerState(): NextLiveData<Int> = singerState
    fun openDialogEvent(): NextLiveData<Boolean> = openDialogEvent
    fun songHintEvent(): NextLiveData<Pair<AccompanimentSong, String?>> = songHint
    fun toneRangeEvent(): NextLiveData<Pair<Int, Int>> = toneRangeEvent

    /** The id of the current song, which the SEI commands carry. */
    fun getCurrentSongInfo(): Long = currentSongPanel?.music?.id ?: 0L

    fun getScore(): Int = totalScore

    fun setScore(score: Int) {
        totalScore = score
    }

    /**
     * Fills the tone buffer the score timer reads: [0] the line's score, [3] the sung tone,
     * [7] the line's midi tone and [11] the line index, for the line at the play position.
     */
    fun fillToneData(buffer: DoubleArray) {
        val rows = lyricsRows.value ?: return
        val position = playPosition.value ?: return
        val index = rows.indexOfFirst { position >= it.durationModel.startTime && position <= it.durationModel.endTime }
        if (index < 0 || buffer.size < 12) return
        val midiTone = rows[index].tone.toDouble()
        val curTone = pitchData.getOrNull(tonePosition) ?: 0.0
        val diff = Math.abs(curTone - midiTone)
        buffer[0] = if (curTone <= 0.0) 0.0 else Math.max(0.0, 100.0 - diff * 10.0)
        buffer[3] = curTone
        buffer[7] = midiTone
        buffer[11] = index.toDouble()
    }

    fun onWidgetCreated() {
        refreshSongList()
    }

    fun onWidgetResume() {
        if (isPlaying()) startSeiTimer()
    }

    fun onWidgetStop() {
        pauseSeiTimer()
    }

    fun onWidgetDestroyed() {
        dispose()
    }

    override fun onCleared() {
        dispose()
        super.onCleared()
    }
}
