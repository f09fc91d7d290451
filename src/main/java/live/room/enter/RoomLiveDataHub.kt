package live.room.enter

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import k.o.x_2
import live.feedback.card.event.FeedItemDismissEvent
import live.feedback.card.event.FeedbackCardEvent
import livesdk.player.api.result.EnterResult
import livesdk.player.api.result.LogKeys

/**
 * Holds the room's observable state; each observer above subscribes to one of these fields.
 */
class RoomLiveDataHub {

    val enterFlag = x_2<Boolean>()
    val roomInfo = x_2<Room>()
    val loadingFlag = x_2<Boolean>()
    val fetchResult = x_2<EnterResult>()
    val closeFlag = x_2<Boolean>()
    val retryFlag = x_2<Boolean>()

    val pendingEnter = NextLiveData<Boolean>()
    val readyFlag = NextLiveData<Boolean>()
    val mutedFlag = x_2<Boolean>()
    val pauseFlag = x_2<Boolean>()
    val roomInfoUpdate = NextLiveData<Room>()
    val roomInfoPreview = NextLiveData<Room>()
    val refreshFlag = NextLiveData<Boolean>()
    val errorMessage = NextLiveData<Any>()
    val showPopup = x_2<Boolean>()
    val cancelFlag = x_2<Boolean>()
    /**
     * postValue delivers false asynchronously on the main thread, so a read right after
     * construction may still see no value.
     */
    val initFlag = x_2<Boolean>().apply {
        postValue(false)
    }
    val finishFlag = x_2<Boolean>()
    val startTime = x_2<Long>()
    val streamUrl = x_2<String>()
    val shareFlag = x_2<Boolean>()
    val micBlockFlag = x_2<Boolean>()
    val sytaToFlag = x_2<Boolean>()
    val switchFlag = x_2<Boolean>()
    val screenshotFlag = x_2<Boolean>()
    val enterRoomFlag = NextLiveData<Boolean>()
    val liveEndFlag = x_2<Boolean>()
    val reconnectFlag = x_2<Boolean>()
    val sessionFlag = x_2<Boolean>()
    val statusInfo = x_2<LogKeys>()
    val popupFlag = x_2<Boolean>()

    val sytaToState = NextLiveData<FeedbackCardEvent>()
    val sytaToInfo = NextLiveData<FeedItemDismissEvent>()

    /**
     * Assigned directly rather than posted, so the value is false as soon as the hub is
     * constructed.
     */
    val loginFlag = NextLiveData<Boolean>().apply {
        value = false
    }

    val backFlag = NextLiveData<Boolean>()
}
