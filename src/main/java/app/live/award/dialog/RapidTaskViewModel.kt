/*
 * Holds live-task state and sends task reports through RapidLiveTaskApi. Each report request
 * builds room parameters with buildRoomParams, sets its own in-flight flag, subscribes through the
 * shared scheduler transformer and adds the subscription to disposables, which onCleared clears.
 * Replies to the watch-once, gift-once and gift-daily reports go out on their PublishSubjects, and
 * the task config goes to taskStatusLiveData. Each in-flight flag is reset on both success and
 * failure, so a call made while its request is pending is dropped, not queued.
 */
package app.live.award.dialog

import app.common.util.viewmodel.BaseViewModel
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.live.task.model.DailyRewardResponse
import app.live.task.model.GiftRewardResponse
import app.live.task.model.ProgressResponse
import app.live.task.model.LiveTaskData
import app.live.task.model.LiveTaskResponse
import app.network.api.NetworkManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.livetask.RapidLiveTaskWidget
import com.bytedance.android.livesdk.livetask.api.RapidLiveTaskApi
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class RapidTaskViewModel : BaseViewModel() {
    /**
     * Every subscription started here is added to this container so that onCleared can stop them
     * all together.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    val taskStatusLiveData : NextLiveData<LiveTaskData> by lazy { NextLiveData<LiveTaskData>() }

    val countLiveData: NextLiveData<Int> by lazy {
        NextLiveData<Int>()
    }

    val widgetLiveData: NextLiveData<RapidLiveTaskWidget.AwardToastData> by lazy {
        NextLiveData<RapidLiveTaskWidget.AwardToastData>()
    }

    /**
     * A PublishSubject delivers only to observers already subscribed when onNext runs, so a reply
     * that arrives with no subscriber is lost.
     */
    val watchOnceSubject: PublishSubject<DailyRewardResponse> by lazy {
        PublishSubject.create<DailyRewardResponse>()
    }

    val giftOnceSubject: PublishSubject<GiftRewardResponse> by lazy {
        PublishSubject.create<GiftRewardResponse>()
    }

    val giftDailySubject: PublishSubject<ProgressResponse> by lazy {
        PublishSubject.create<ProgressResponse>()
    }

    /**
     * Each flag is true only between sending its request and getting the reply or error, and the
     * matching request method returns early while it is set.
     */
    var watchOnceInFlight = false

    var giftOnceInFlight = false

    var giftDailyInFlight = false

    /**
     * Adds room_id and, when the owner has one, sec_user_id from the current room; with no current
     * room, the empty object is still sent.
     */
    fun buildRoomParams(): JsonObject {
        val params = JsonObject()
        (ServiceManager.getService(IRoomService::class.java) as IRoomService).getCurrentRoom()?.let { room ->
            params.addProperty("room_id", room.getId())
            room.getOwner()?.getSecUid()?.let { params.addProperty("sec_user_id", it) }
        }
        return params
    }

    fun requestWatchOnceTask(declined: Boolean, confirmed: Boolean) {
        if (watchOnceInFlight) {
            return
        }
        buildRoomParams().also { params ->
            params.addProperty("user_confirmed", confirmed)
            // The flag is set before subscribing so that a second call made before the reply
            // arrives stops at the guard above.
            watchOnceInFlight = true
            // On success the count comes from the caller's flags: declined gives 0, otherwise
            // confirmed gives 1, and neither gives 2. For example, declined=false and
            // confirmed=true yields 1.
            disposables.add(NetworkManager.getInstance().getService(RapidLiveTaskApi::class.java).watchOnceTaskDone(params).compose(
                RxTransformers.applySchedulers()).subscribe(Consumer<DailyRewardResponse> { response ->
                response.count = if (declined) 0 else if (confirmed) 1 else 2
                watchOnceSubject.onNext(response)
                watchOnceInFlight = false
                // A successful reply reports task end, while the error handler below reports task
                // start. Both handlers clear the flag so that a later call can go through.
                TaskStatusReporter.instance.reportTaskEnd("task_watch_once")
            }, Consumer<Throwable> { throwable ->
                throwable.printStackTrace()
                watchOnceInFlight = false
                TaskStatusReporter.instance.reportTaskStart("task_watch_once")
            }))
        }
    }

    fun requestGiftOnceTask(declined: Boolean, confirmed: Boolean) {
        if (giftOnceInFlight) {
            return
        }
        buildRoomParams().also { params ->
            params.addProperty("user_confirmed", confirmed)
            giftOnceInFlight = true
            // This follows the same flow as requestWatchOnceTask, using giftOnceTaskDone,
            // giftOnceSubject and the task_gift_once key.
            disposables.add(NetworkManager.getInstance().getService(RapidLiveTaskApi::class.java).giftOnceTaskDone(params).compose(
                RxTransformers.applySchedulers()).subscribe(Consumer<GiftRewardResponse> { response ->
                response.count = if (declined) 0 else if (confirmed) 1 else 2
                giftOnceSubject.onNext(response)
                giftOnceInFlight = false
                TaskStatusReporter.instance.reportTaskEnd("task_gift_once")
            }, Consumer<Throwable> { throwable ->
                throwable.printStackTrace()
                giftOnceInFlight = false
                TaskStatusReporter.instance.reportTaskStart("task_gift_once")
            }))
        }
    }

    /**
     * Fetches the task states; TaskConfigConsumer hands them to taskStatusLiveData, from which the
     * widget queues its tasks.
     */
    fun loadTaskConfig() {
        // Errors go to the shared ErrorReportConsumer. No in-flight flag guards this call, so
        // overlapping loads are all sent.
        disposables.add(NetworkManager.getInstance().getService(RapidLiveTaskApi::class.java).getTaskConfig().compose(
            RxTransformers.applySchedulers()).subscribe(TaskConfigConsumer<LiveTaskResponse>(this), ErrorReportConsumer.instance))
    }

    /**
     * Reports one sent gift toward the daily task; as with the other requests, a call while one
     * is pending is dropped.
     */
    fun requestGiftDailyTask() {
        if (giftDailyInFlight) {
            return
        }
        buildRoomParams().also { params ->
            giftDailyInFlight = true
            // Unlike the two once-tasks, this request adds no user_confirmed field, and its named
            // consumers both reset giftDailyInFlight.
            disposables.add(NetworkManager.getInstance().getService(RapidLiveTaskApi::class.java).giftDailyTaskDone(params).compose(
                RxTransformers.applySchedulers()).subscribe(GiftDailySuccessConsumer<ProgressResponse>(this), GiftDailyErrorConsumer<Throwable>(this)))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but leaves the container usable, so later calls
        // could still add new ones.
        disposables.clear()
    }
}
