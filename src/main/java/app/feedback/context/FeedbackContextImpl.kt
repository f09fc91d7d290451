/*
 * View-model implementation of FeedbackContext. Each public state or channel is the object
 * produced by a private delegate, and the setter and notify methods write to those delegates. The
 * static getInstance looks the model up by its TAG key.
 */
package app.feedback.context

import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.WrappedObservableState
import app.event3.event
import app.event3.findViewModel
import app.event3.nullable
import app.event3.property
import app.live.room.callback.DialogManager
import app.logging.LogUtils

class FeedbackContextImpl : CompletableViewModel(), FeedbackContext {

    companion object {

        private const val TAG = "RoomFeedbackContext"

        /**
         * The as? cast yields null when the lookup finds nothing or finds an object that is not a
         * FeedbackContextImpl.
         */
        fun getInstance(): FeedbackContext? = findViewModel(TAG) as? FeedbackContextImpl

    }

    // 1、房间回调
    private val _roomListener: WrappedObservableState<DialogManager.RoomListener> by nullable()
    /**
     * Holds the same object as the private delegate, so values set by setRoomListener reach
     * observers of this property.
     */
    override val roomListener: WrappedObservableState<DialogManager.RoomListener> = _roomListener

    // 2、清屏后是否需要隐藏当前视图
    private val _isHideViewsOnClearScreen: DirectObservableState<Boolean> by property(false)
    /**
     * Starts as false until setHideViewsOnClearScreen changes it.
     */
    override val hideViewsOnClearScreen: DirectObservableState<Boolean> = _isHideViewsOnClearScreen

    // 3、前后台相关事件
    private val _onRoomForegroundEvent: EventChannel<Long> by event()
    override val roomForegroundEvent: EventChannel<Long> = _onRoomForegroundEvent
    private val _onRoomBackgroundEvent: EventChannel<Long> by event()
    override val roomBackgroundEvent: EventChannel<Long> = _onRoomBackgroundEvent


    override fun onRoomForeground(roomId: Long) {
        LogUtils.debug(TAG, "notifyOnForeground,roomId：$roomId")
        // Sends the room id on every call, with no check for repeats.
        _onRoomForegroundEvent.send(roomId)
    }

    override fun setHideViewsOnClearScreen(hide: Boolean) {
        _isHideViewsOnClearScreen.value = hide
    }

    override fun onRoomBackground(roomId: Long) {
        LogUtils.debug(TAG, "notifyOnBackground,roomId：$roomId")
        // Mirrors onRoomForeground on the background channel.
        _onRoomBackgroundEvent.send(roomId)
    }

    override fun setRoomListener(listener: DialogManager.RoomListener) {
        _roomListener.value = listener
    }
}
