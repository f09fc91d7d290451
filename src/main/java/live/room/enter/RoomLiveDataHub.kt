/*
 * Holds the LiveData channels for room-enter state, some as plain MutableLiveData and some as the
 * widgets SDK's NextLiveData. The class has no methods, so what each field means is set entirely
 * by the code that writes and observes it. Apart from initFlag and loginFlag, every field starts
 * with no value.
 */
package live.room.enter

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import androidx.lifecycle.MutableLiveData
import app.feedback.event.FeedItemDismissEvent
import app.live.message.RoomStatsMessage
import app.feedback.event.FeedbackCardEvent
import app.live.trace.EnterResult
import app.live.trace.LogKeys

class RoomLiveDataHub {

    val enterFlag = MutableLiveData<Boolean>()
    val roomInfo = MutableLiveData<Room>()
    val loadingFlag = MutableLiveData<Boolean>()
    val fetchResult = MutableLiveData<EnterResult>()
    val closeFlag = MutableLiveData<Boolean>()
    val retryFlag = MutableLiveData<Boolean>()

    val pendingEnter = NextLiveData<Boolean>()
    val readyFlag = NextLiveData<Boolean>()
    val mutedFlag = MutableLiveData<Boolean>()
    val pauseFlag = MutableLiveData<Boolean>()
    val roomInfoUpdate = NextLiveData<Room>()
    val roomInfoPreview = NextLiveData<Room>()
    val refreshFlag = NextLiveData<Boolean>()
    val errorMessage = NextLiveData<Any>()
    val showPopup = MutableLiveData<Boolean>()
    val cancelFlag = MutableLiveData<Boolean>()
    /**
     * initFlag uses postValue, which hands false to the main thread for later delivery. A read
     * made right after construction on the main thread can therefore still find no value.
     */
    val initFlag = MutableLiveData<Boolean>().apply {
        postValue(false)
    }
    val finishFlag = MutableLiveData<Boolean>()
    val startTime = MutableLiveData<Long>()
    val streamUrl = MutableLiveData<String>()
    val shareFlag = MutableLiveData<Boolean>()
    val micBlockFlag = MutableLiveData<Boolean>()
    val sytaToFlag = MutableLiveData<Boolean>()
    val switchFlag = MutableLiveData<Boolean>()
    val screenshotFlag = MutableLiveData<Boolean>()
    val enterRoomFlag = NextLiveData<Boolean>()
    val liveEndFlag = MutableLiveData<Boolean>()
    val reconnectFlag = MutableLiveData<Boolean>()
    val sessionFlag = MutableLiveData<Boolean>()
    val statusInfo = MutableLiveData<LogKeys>()
    val popupFlag = MutableLiveData<Boolean>()

    val sytaToState = NextLiveData<FeedbackCardEvent>()
    val sytaToInfo = NextLiveData<FeedItemDismissEvent>()

    /**
     * Unlike initFlag, loginFlag assigns value directly during construction, so it already holds
     * false once the hub exists.
     */
    val loginFlag = NextLiveData<Boolean>().apply {
        value = false
    }

    val backFlag = NextLiveData<Boolean>()

    val viewerInfo = MutableLiveData<RoomStatsMessage>()

    val tipDialogEvent = MutableLiveData<String>()
    val widgetLoaded = MutableLiveData<Boolean>()
    /**
     * widgetLoaded and allWidgetsLoaded are separate holders, and a true on one does not set the
     * other.
     */
    val allWidgetsLoaded = MutableLiveData<Boolean>()
    val interactionUpdate = MutableLiveData<Any>()
    val hideInteraction = MutableLiveData<Boolean>()
}
