/*
 * Turns the SEI frames an audience member receives into Pause or Play events for the lyrics state
 * machine, and turns a SEI stop into End for the current song.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import app.ktv.conflict.KtvComponent
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Progress
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import com.bytedance.ies.sdk.widgets.DataCenter
import org.json.JSONObject

class AudienceLyricsController(
    var stateMachine: StateMachine<State, Event, SideEffect>,
    val dataCenter: DataCenter,
    val updateSingerState: (Int, Long) -> Unit
) : KtvLyricsSubscriber {

    override fun onTransition(transition: StateMachine.Transition.Valid<State, Event, SideEffect>) {
    }

    override fun onSeiData(sei: KtvSei, json: JSONObject) {
        // The song comes from the state machine, or else from the first entry of the room's
        // selected music list; if neither gives one, the frame is dropped.
        val music = stateMachine.state.currentMusic
            ?: KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.firstOrNull()
            ?: return
        // Progress is scaled by 1000 and truncated, so 12.5 becomes 12500 and 1.2345 becomes 1234.
        val progress = Progress(music, (sei.progress * 1000).toLong())
        // Only status 2 pauses; any other status plays and carries the SEI along.
        if (sei.status == STATUS_PAUSED) {
            stateMachine.transition(Event.Pause(progress))
        } else {
            stateMachine.transition(Event.Play(progress, sei))
        }
    }

    override fun onSeiStop(sei: KtvSei) {
        // Unlike onSeiData there is no fallback to the selected list, so a stop with no current
        // song is ignored.
        val music = stateMachine.state.currentMusic ?: return
        stateMachine.transition(Event.End(music))
    }

    override fun release() {
    }

    companion object {
        const val STATUS_PAUSED = 2
    }
}
