/*
 * Wraps the room view's handleState as a function object, so it can be passed where a lyrics
 * state-machine transition callback is expected; RoomDataConsumer passes it to
 * LyricsChangedObserver when it registers for transitions.
 */
package app.ktv.room.ui

internal class HandleStateFunction(private val receiver: KtvSingRoomView) : (app.common.util.StateMachine.Transition.Valid<out com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State, out com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event, out com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect>?) -> Unit {
    /**
     * A null transition is passed on to handleState unchecked.
     */
    override fun invoke(arg: app.common.util.StateMachine.Transition.Valid<out com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State, out com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event, out com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect>?) = with(receiver) {
        handleState(arg)
    }

}
