/*
 * Declares the anchor-side karaoke surface that views and controllers depend on, on top of the
 * music panel and tone contracts it extends. Most state is exposed as MutableLiveData or
 * NextLiveData streams for observers. Alongside these are commands to load, queue, play, pause and
 * stop songs. A separate group drives SEI: enabling it, starting, pausing and stopping its timer,
 * and sending JSON payloads. The room and data center are read-only properties that
 * implementations must supply.
 */
package app.privinix.anchor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.artist.model.Artist
import app.ktv.anchor.lyrics.tone.ToneViewModel
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.live.message.AudienceKtvMessage.KtvListItem
import app.ktv.lyrics.LyricsParseState
import app.ktv.model.PlaylistLabel
import app.ktv.musicpanel.MusicPanel
import app.ktv.tuning.model.MidiSegmentModel
import app.ktv.tuning.model.StrongestSupportEvent
import app.ktv.tuning.model.TuningState
import app.live.flag.FrameSaver
import app.live.interact.talk.TalkStrategy
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import org.json.JSONObject

interface KtvAnchorContract : MusicPanel, ToneViewModel {

    fun setLyricsVisible(visible: Boolean)
    fun showTip(visible: Boolean, tip: String)
    /**
     * Returned as MutableLiveData, so any holder can write the value as well as observe it; the
     * contract sets no rule on who writes.
     */
    fun observeSongIndex(): MutableLiveData<Int>
    fun observeSongList(): MutableLiveData<MutableList<AccompanimentSong>>
    fun releaseSongResources()
    fun observeSongCandidates(): MutableLiveData<MutableList<PlaylistLabel>>
    fun observeCurrentSongInfo(): MutableLiveData<PlaylistLabel>
    fun observeLabelBannerUrls(): MutableLiveData<Map<String, LabelBannerUrl>>
    fun replaceSong(song: AccompanimentSong): AccompanimentSong
    /**
     * Takes a FlagListener, so the outcome comes back as one boolean through onToggle;
     * loadSongWithCallback below has the same signature.
     */
    fun loadSong(song: AccompanimentSong, callback: FlagListener)
    fun addSongToQueue(song: AccompanimentSong)
    fun shareSong(context: Context?, song: AccompanimentSong, url: String?)
    fun loadSongWithCallback(song: AccompanimentSong, callback: FlagListener)
    fun reportSong(songName: String)
    fun notifySongChanged()
    fun observeRecentSongs(): MutableLiveData<MutableList<PlaylistLabel>>
    fun hasNextSong(): Boolean
    fun observeSongPage(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>
    fun setSongSelection(song: PlaylistLabel?)
    fun clearSongQueue()
    fun observeHasSong(): MutableLiveData<Boolean>
    fun hideSongPanel()
    fun refreshSongList()
    /**
     * Unlike the observeX methods, these event streams are typed as NextLiveData rather than
     * MutableLiveData.
     */
    val songStateEvents: NextLiveData<LyricsParseState>
    fun setSeiEnabled(boolean: Boolean)
    fun observeSongGroups(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>
    fun observeSongCount(): MutableLiveData<Int>
    /**
     * Despite its name, this returns a plain Pair of two ints read at call time, not a LiveData
     * stream.
     */
    fun observeScoreRange(): Pair<Int, Int>
    fun observeSongSections(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>
    fun observeSeiActive(): MutableLiveData<Boolean>
    fun setSeiActive(active: Boolean)
    fun setSongIndex(index: Int)
    fun observeVolume(): MutableLiveData<Int>
    fun observeCurrentSong(): MutableLiveData<PlaylistLabel>
    fun observeSongCover(): MutableLiveData<PlaylistLabel>
    /**
     * status defaults to null. Under Kotlin rules an overriding implementation inherits this
     * default and cannot declare its own, so callers may pass only the JSON.
     */
    fun sendSeiJsonWithStatus(json: JSONObject, status: Int? = null)
    fun setSongStatus(status: Int)
    fun startSeiTimer()
    fun observeSongLoading(): MutableLiveData<Boolean>
    fun runOnSongReady(runnable: Runnable?)
    fun startSongPlayback()
    val room: Room
    val dataCenter: DataCenter
    fun dispose()
    fun observeScoreEnabled(): MutableLiveData<Boolean>
    fun observeLyricsShowing(): MutableLiveData<Boolean>
    fun observeSongPanelShowing(): MutableLiveData<Boolean>
    fun bindReportParam(frameSaver: FrameSaver)
    fun bindSongPanel(character: KtvRoomPresenter?)
    fun stopSeiTimer()
    fun playerEvents(): NextLiveData<TuningState>
    fun showError(message: String)
    val seiEvents: NextLiveData<StrongestSupportEvent>
    fun observeQueuedSongs(): MutableLiveData<MutableList<PlaylistLabel>>
    fun recycleSongView()
    fun observeSongReady(): MutableLiveData<Boolean>
    fun observeSongQueue(): MutableLiveData<MutableList<PlaylistLabel>>
    fun songCount(): Int
    fun getPlayMode(): Int
    fun isSongPlayable(song: AccompanimentSong?): Boolean
    fun isSongLocked(): Boolean
    fun stopSongPlayback()
    /**
     * Nullable Boolean, so callers must handle three cases: true, false and null.
     */
    val isSeiRunning: Boolean?
    fun isSongSwitching(): Boolean
    fun setCurrentSong(song: PlaylistLabel?)
    fun observeLyricsRows(): MutableLiveData<MutableList<MidiSegmentModel>>
    fun observeListItems(): MutableLiveData<List<KtvListItem>>
    fun observeNextSong(): MutableLiveData<PlaylistLabel>
    fun sendSeiJson(json: JSONObject)
    fun getCurrentSong(): PlaylistLabel?

    fun getPlayPosition(): MutableLiveData<Long>

    fun updateScoreVisibility(visible: Boolean): Boolean
    fun getSongDuration(): Long
    /**
     * Redeclared with override because one of the two extended interfaces already declares
     * setMuted.
     */
    override fun setMuted(muted: Boolean)
    fun observeScoreReady(): MutableLiveData<Boolean>
    fun setTimerInfo(controller: TalkStrategy)
    fun getSeiData(): KtvRoomDialogViewModel
    fun setSeiData(data: KtvRoomDialogViewModel?)

    fun isSongLoaded(): Boolean

    /**
     * code defaults to null, like status in sendSeiJsonWithStatus, so a song alone is enough to
     * call it.
     */
    fun showHint(song: AccompanimentSong, code: String? = null)
    fun getSongTitle(): String
    fun resetSongState()
    /**
     * Each emission pairs an Int with a String, so observers receive both parts together.
     */
    fun observeSongScore(): MutableLiveData<Pair<Int, String>>
    fun resetScore()
    fun pauseSeiTimer()
    fun observeSongGroupsLoaded(): MutableLiveData<ArrayList<ArrayList<AccompanimentSong>>>
    fun pauseSong()
}
