/*
 * Drives the local singer's playback. start sends Prepare for currentMusic to the state machine,
 * then loads the song as MULTI_KTV background music through KtvCoreController. A transition into
 * Stopped or Closed stops the music, and release frees it. updateMusic must come first, or start
 * does nothing. The vocal and switch flags are LiveData toggles.
 */
package app.ktv.challenge.view

import androidx.lifecycle.MutableLiveData
import app.common.util.StateMachine
import app.ktv.conflict.KtvCoreController
import app.ktv.state.KtvMode
import app.live.flag.FrameSaver
import app.live.message.AccompanimentSong
import app.live.message.KtvHotMessage
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import com.bytedance.android.livesdk.ktvimpl.base.sei.SeiReporter
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class SingingController(
    val stateMachine: StateMachine<State, Event, SideEffect>,
    val roomContext: LiveRoomViewModel,
    val room: Room,
    val disposables: CompositeDisposable,
    val sender: FrameSaver?,
    val resourcePath: String?,
    val updateSingerState: (Int, Long) -> Unit
) : KtvLyricsSubscriber {

    /**
     * A null value counts as false, so the first toggleSwitch sets it to true.
     */
    val switchState = MutableLiveData<Boolean>()

    val vocalEnabled = MutableLiveData<Boolean>()

    var seiReporter: SeiReporter? = null

    var singingMode: Int = 0

    var currentMusic: AccompanimentSong? = null

    var lastHotMessage: KtvHotMessage? = null

    /**
     * Built with the frame saver passed in, which may be null.
     */
    val singerController = KtvCoreController(sender)

    fun start() {
        // With no current song, start neither sends Prepare nor loads music.
        val music = currentMusic ?: return
        stateMachine.transition(Event.Prepare(music))
        singerController.setBgmMusic(music, KtvMode.MULTI_KTV)
    }

    fun restart() {
        // The playing music is stopped before start runs again with the same currentMusic. If
        // currentMusic is null, the music stays stopped.
        singerController.stopMusic()
        start()
    }

    fun updateMusic(music: AccompanimentSong?) {
        currentMusic = music
    }

    fun switchVocal() {
        // Null or false becomes true, and true becomes false. The new value goes to both the
        // LiveData and the controller's original-vocal switch.
        val enable = vocalEnabled.value != true
        vocalEnabled.value = enable
        singerController.setOriginEnable(enable)
    }

    fun toggleSwitch() {
        switchState.value = switchState.value != true
    }

    fun onHotMessage(message: KtvHotMessage) {
        lastHotMessage = message
    }

    fun dispatchPauseOrResume() {
        singerController.togglePause()
    }

    fun isMusicNotCached(music: AccompanimentSong): Boolean {
        // True only for a song that is not local and whose downloadState differs from
        // DOWNLOAD_DONE. For example, a remote song in state 1 gives true.
        return !music.isLocal && music.downloadState != DOWNLOAD_DONE
    }

    override fun onTransition(transition: StateMachine.Transition.Valid<State, Event, SideEffect>) {
        // Every other target state leaves playback as it is.
        if (transition.toState is State.Stopped || transition.toState is State.Closed) {
            singerController.stopMusic()
        }
    }

    override fun onSeiData(sei: KtvSei, json: JSONObject) {
    }

    override fun onSeiStop(sei: KtvSei) {
    }

    override fun release() {
        singerController.releaseBgm()
    }

    companion object {
        const val DOWNLOAD_DONE = 3
    }
}
