/*
 * Adapts the fragment's handleState to a function type; RoomDataConsumer wraps it in a
 * LyricsChangedObserver for observeTransition, and a null transition is passed through unchanged.
 */
package app.ktv.room.ui

internal class HandleStateFunction(private val receiver: KtvSingRoomView) : (app.common.util.StateMachine.Transition.Valid<out app.ktv.challenge.view.SingStateReducer.SingState, out app.ktv.challenge.view.SingStateReducer.SingIntent, out app.ktv.challenge.view.SingStateReducer.SingEffect>?) -> Unit {
    override fun invoke(arg: app.common.util.StateMachine.Transition.Valid<out app.ktv.challenge.view.SingStateReducer.SingState, out app.ktv.challenge.view.SingStateReducer.SingIntent, out app.ktv.challenge.view.SingStateReducer.SingEffect>?) = with(receiver) {
        handleState(arg)
    }

}
