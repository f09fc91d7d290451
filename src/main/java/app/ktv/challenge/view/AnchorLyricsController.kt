/*
 * Keeps the anchor's latest singing SEI and the song it belongs to, and reports each new SEI under
 * the "ktv_sei" key when a reporter is set. With restoreState, the last SEI is read back from the
 * JSON held in SeiStateCache. onSingingEnd for the same song instance, resetSingState and release
 * clear the pair.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import app.live.message.AccompanimentSong
import appnav.GsonHelper
import com.bytedance.android.livesdk.cache.SeiStateCache
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import com.bytedance.android.livesdk.ktvimpl.base.sei.SeiReporter
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONObject

class AnchorLyricsController(
    val room: Room,
    var stateMachine: StateMachine<State, Event, SideEffect>,
    restoreState: Boolean,
    val updateSingerState: (Int, Long) -> Unit
) : KtvLyricsSubscriber {

    /**
     * Null until a caller sets it; while null, onSingingSei only records the SEI and song.
     */
    var seiReporter: SeiReporter? = null

    var lastSei: KtvSei? = null

    var lastMusic: AccompanimentSong? = null

    init {
        // Only a non-null, non-empty cached string is parsed. lastMusic stays null after a
        // restore, so onSingingEnd cannot clear the restored SEI until onSingingSei records a
        // song.
        if (restoreState) {
            val saved = SeiStateCache.getInstance().state
            if (!saved.isNullOrEmpty()) {
                lastSei = GsonHelper.gson.fromJson(saved, KtvSei::class.java)
            }
        }
    }

    fun bindStateMachine(stateMachine: StateMachine<State, Event, SideEffect>) {
        this.stateMachine = stateMachine
    }

    fun resetSingState() {
        lastSei = null
        lastMusic = null
    }

    fun onSingingSei(sei: KtvSei, music: AccompanimentSong) {
        lastSei = sei
        lastMusic = music
        // The SEI is turned into JSON with Gson, then wrapped in a JSONObject for the reporter.
        seiReporter?.report(SEI_KEY, JSONObject(GsonHelper.gson.toJson(sei)))
    }

    fun onSingingEnd(music: AccompanimentSong) {
        // This is a reference comparison: an end for another instance, even of the same song,
        // leaves the state in place.
        if (lastMusic === music) {
            resetSingState()
        }
    }

    override fun onTransition(transition: StateMachine.Transition.Valid<State, Event, SideEffect>) {
    }

    override fun onSeiData(sei: KtvSei, json: JSONObject) {
    }

    override fun onSeiStop(sei: KtvSei) {
    }

    override fun release() {
        resetSingState()
    }

    companion object {
        const val SEI_KEY = "ktv_sei"
    }
}
