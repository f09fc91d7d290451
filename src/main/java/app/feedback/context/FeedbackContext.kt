/*
 * Room-level feedback state exposed as observables: the current room listener, whether views hide
 * on a cleared screen, and foreground and background channels that carry a room id.
 */
package app.feedback.context

import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.WrappedObservableState
import app.live.room.callback.DialogManager

interface FeedbackContext {

    val hideViewsOnClearScreen: DirectObservableState<Boolean>

    val roomListener: WrappedObservableState<DialogManager.RoomListener>

    val roomForegroundEvent: EventChannel<Long>

    val roomBackgroundEvent: EventChannel<Long>

    fun onRoomForeground(roomId: Long)

    fun setHideViewsOnClearScreen(hide: Boolean)

    fun onRoomBackground(roomId: Long)

    fun setRoomListener(listener: DialogManager.RoomListener)

}
