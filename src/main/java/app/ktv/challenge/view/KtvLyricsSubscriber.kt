/*
 * The callbacks shared by the anchor, audience and singing controllers. Each one gets valid
 * state-machine transitions, SEI frames with their JSON, the stop of a SEI stream, and a release
 * call to drop its own state.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import org.json.JSONObject

interface KtvLyricsSubscriber {

    fun onTransition(transition: StateMachine.Transition.Valid<State, Event, SideEffect>)

    fun onSeiData(sei: KtvSei, json: JSONObject)

    fun onSeiStop(sei: KtvSei)

    fun release()
}
