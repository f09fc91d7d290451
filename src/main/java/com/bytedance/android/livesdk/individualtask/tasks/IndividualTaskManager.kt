/*
 * Tracks how long the current user watches toward a watch-time task and reports the task done once
 * the required time has passed. Task data from the view model's LiveData goes to updateTask, which
 * builds an IndividualWatchTask and arms a one-shot Rx timer for the remaining time. Lifecycle
 * resume and pause re-arm and stop that timer, folding elapsed time into consumedTimeMs. When the
 * timer fires, completeTask posts completion through IndividualTaskApi, and TaskDoneConsumer marks
 * the task finished on a zero status. Call start before events arrive; release, also run on
 * destroy, disposes pending work and persists the task.
 */
package com.bytedance.android.livesdk.individualtask.tasks

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import appnav.GsonHelper
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import app.core.ServiceManager
import app.user.model2.UserInfo
import app.live.message.TaskBannerInfo
import app.award.task.IndividualTaskViewModel
import app.award.task.response.TaskStatusResponse
import app.live.prefs.SharedPrefHelper
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.individualtask.api.IndividualTaskApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit

class IndividualTaskManager(
    private val context: Context,
    private val taskHolder: IndividualTaskViewModel?,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {
    /**
     * Lazy, so the CompositeDisposable is created on first use; it holds both the watch timer and
     * any pending completion request, so each clear() here disposes both.
     */
    private val disposables = lazy { CompositeDisposable() }
    /**
     * Wall-clock time at which the current timing stretch began, or 0 when no stretch is open;
     * updateConsumedTime adds nothing while it is 0.
     */
    private var startTimeMs = 0L
    /**
     * Keeps startTimer from arming a second timer; it is reset when the timer fires or fails, and
     * on pause and release.
     */
    private var timerRunning = false
    /**
     * Supplies the room id sent with the completion request; a null room sends a null id.
     */
    var room: Room? = null
    /**
     * When set, its secUid owns newly built tasks; otherwise the current user's secUid from
     * IUserService is used.
     */
    var user: UserInfo? = null
    /**
     * The task being timed; setCurrentTask shares this same instance with taskHolder, and it is
     * mutated in place.
     */
    private var watchTask: IndividualWatchTask? = null
    private val taskObserver: Observer<TaskBannerInfo> = object : Observer<TaskBannerInfo> {
        override fun onChanged(value: TaskBannerInfo?) {
            // As in most methods here, when PatchProxy reports the call as supported, the body is
            // skipped or its result returned instead.
            if (PatchProxy.proxy(arrayOf(value as Any?), this, changeQuickRedirect, false, 67154).isSupported) {
                return
            }

            updateTask(value)
        }

    }

    /**
     * Starts following the owner's lifecycle (resume, pause and destroy drive the watch timer) and
     * the shared task data; release undoes both.
     */
    fun start() {
        lifecycleOwner.lifecycle.addObserver(this)
        taskHolder?.taskLiveData?.observe(lifecycleOwner, taskObserver)
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67175).isSupported) {
            return
        }

        // Disposing first stops the timer and any pending request before the task is cleared
        // below.
        disposables.value.clear()

        lifecycleOwner.lifecycle.removeObserver(this)
        taskHolder?.taskLiveData?.removeObserver(taskObserver)

        // Must run before setCurrentTask(null) because it serializes watchTask; time is not
        // re-accounted here, so only what the last pause or update recorded is saved.
        saveLocalData()

        setCurrentTask(null)
        startTimeMs = 0L
        timerRunning = false

        Log.d(TAG, "stop")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67167).isSupported) {
            return
        }
        // Resumes the task kept from before the pause; startTimer ignores a null, invalid,
        // finished or already-running task.
        startTimer(watchTask)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67170).isSupported) {
            return
        }

        // Folds the time watched while visible into consumedTimeMs, so the next resume waits only
        // for the remainder.
        pauseTimer()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67168).isSupported) {
            return
        }

        release()

    }

    // Persists the current task while it is still valid, otherwise an empty value.
    fun saveLocalData() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67166).isSupported) {
            // A task that fails isTaskValid is stored as an empty string rather than as JSON.
            val value = if (isTaskValid(watchTask)) GsonHelper.toJson(watchTask) else ""
            SharedPrefHelper.from(context).putString(KEY_TASK_INFO, value).apply()
            Log.d(TAG, "saveLocalData: $value")
        }
    }

    /**
     * Valid only for the signed-in user with a non-empty secUid, a positive id and a positive
     * required time; consumed time and the finish flag are not checked.
     */
    fun isTaskValid(task: IndividualWatchTask?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(task as Any?), this, changeQuickRedirect, false, 67159)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (task == null) {
            return false
        }
        val curUser = ServiceManager.getService(IUserService::class.java).user().currentUser
        // TextUtils.equals treats two nulls as equal, so a null secUid on both sides passes here
        // and is then rejected by the isNullOrEmpty test below.
        if (!TextUtils.equals(curUser.secUid, task.secUid)) {
            return false
        }
        return !task.secUid.isNullOrEmpty() && task.taskId > 0 && task.totalTimeMs > 0
    }

    private fun updateTask(bannerInfo: TaskBannerInfo?) {
        if (PatchProxy.proxy(arrayOf(bannerInfo), this, changeQuickRedirect, false, 67171).isSupported) {
            return
        }
        // Non-watch, invalid or expired banners are ignored and leave the current task and timer
        // untouched.
        if (bannerInfo == null || bannerInfo.isInvalid || !bannerInfo.isWatchTask || bannerInfo.isExpired()) {
            return
        }
        // The same task is already running: only account the time watched so far.
        if (isTaskValid(watchTask) && watchTask != null && watchTask!!.taskId == bannerInfo.taskId) {
            // The armed timer keeps its original deadline; only consumedTimeMs advances.
            updateConsumedTime()
            return
        }
        Log.d(TAG, "updateTask")
        // Closes the old task's stretch and disposes its timer before the task is replaced.
        pauseTimer()
        val proxyResult = PatchProxy.proxy(arrayOf(bannerInfo as Any?), this, changeQuickRedirect, false, 67162)
        val newTask: IndividualWatchTask? = if (proxyResult.isSupported) {
            proxyResult.result as IndividualWatchTask?
        } else if (bannerInfo.isInvalid) {
            null
        } else {
            // Tasks built here start with zero consumed time and unfinished.
            val nowConsumed: Long = 0
            // watchTime arrives in seconds; for example, 120 becomes 120_000 ms of required
            // watching.
            IndividualWatchTask(bannerInfo.taskId,
                user?.secUid ?: ServiceManager.getService(IUserService::class.java).user().currentUser.secUid,
                TimeUnit.SECONDS.toMillis(bannerInfo.watchTime.toLong()),
                nowConsumed, false
            )
        }
        setCurrentTask(newTask)
        // Starts timing at once; startTimer ignores a null newTask.
        startTimer(watchTask)
    }

    fun setCurrentTask(task: IndividualWatchTask?) {
        if (!PatchProxy.proxy(arrayOf(task as Any?), this, changeQuickRedirect, false, 67172).isSupported) {
            // Both references point at the same object, so consumed time and finish state changed
            // here are visible through taskHolder.
            watchTask = task
            taskHolder?.watchTask = task
        }
    }

    fun startTimer(task: IndividualWatchTask?) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 67173).isSupported) {
            return
        }
        if (task == null) {
            return
        }
        if (!isTaskValid(task) || task.taskFinish) {
            return
        }
        // Example: totalTimeMs 60_000 and consumedTimeMs 45_000 leave a 15_000 ms timer; zero or
        // less means the requirement is met, and completion is posted without waiting.
        val needWatchTime = task.totalTimeMs - task.consumedTimeMs
        if (needWatchTime <= 0) {
            completeTask(task)
            return
        }
        // Checked after the completion case, so a task whose time is met completes even while the
        // flag is set.
        if (timerRunning) {
            return
        }
        timerRunning = true
        // Recorded so that pauseTimer and updateConsumedTime can add the elapsed span to
        // consumedTimeMs.
        startTimeMs = System.currentTimeMillis()
        disposables.value.add(
            Observable.timer(needWatchTime, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    if (PatchProxy.proxy(arrayOf(it as Any?), this, changeQuickRedirect, false, 67157).isSupported) {
                        return@Consumer
                    }
                    // completeTask marks the full time as consumed before the flag is cleared.
                    completeTask(task)
                    timerRunning = false
                }, Consumer {
                    if (PatchProxy.proxy(arrayOf(it as Any?), this, changeQuickRedirect, false, 67158).isSupported) {
                        return@Consumer
                    }
                    it.printStackTrace()
                    // On error only the flag is reset, so a later startTimer call may arm a new
                    // timer for this task.
                    timerRunning = false
                })
        )
        Log.d(TAG, "startTimer: mStartTime is $startTimeMs ; needWatchTime is $needWatchTime")
    }

    fun pauseTimer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67174).isSupported) {
            return
        }
        // With no timer armed there is nothing to account, so repeated pauses do nothing.
        if (!timerRunning) {
            return
        }
        timerRunning = false
        // This also disposes any completion request still in flight, since both share the
        // container.
        disposables.value.clear()
        updateConsumedTime()
        // Reset after accounting, so updateConsumedTime adds nothing until the next startTimer.
        startTimeMs = 0L
        Log.d(TAG, "pauseTimer")
    }

    fun updateConsumedTime() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67176).isSupported) {
            return
        }
        val task = watchTask?.takeIf {
            startTimeMs > 0
        } ?: return
        val nowMs = System.currentTimeMillis()
        // Example: consumedTimeMs 10_000 and a stretch begun 4_000 ms ago give 14_000.
        val alreadyWatchTime = nowMs - startTimeMs + task.consumedTimeMs
        if (alreadyWatchTime > 0) {
            task.consumedTimeMs = alreadyWatchTime
            // Restarting the stretch at now keeps the same span from being counted again on the
            // next call.
            startTimeMs = nowMs
        }
        Log.d(
            TAG, "updateConsumedTime: " +
                    "alreadyWatchTime is $alreadyWatchTime \n" +
                    "mStartTime is $startTimeMs"
        )
    }

    fun completeTask(task: IndividualWatchTask) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 67164).isSupported) {
            return
        }
        // Set before the request, so any later startTimer on this task finds no remaining time
        // and, while taskFinish stays false, posts completion again.
        task.consumedTimeMs = task.totalTimeMs
        // The request runs on the io scheduler and delivers on the main thread; failures are only
        // logged, leaving the task unfinished.
        disposables.value.add(
            NetworkManager.getInstance().getService(IndividualTaskApi::class.java).
                postTaskDone(task.secUid, room?.id, task.taskId,
                    ServiceManager.getService(IHostContext::class.java).liveId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskDoneConsumer(task), ErrorLogConsumer.ERROR_CONSUMER)
        )
        Log.d(TAG, "onComplete called")

    }

    @Keep
    data class IndividualWatchTask(
        var taskId: Int = 0,
        var secUid: String? = null,
        var totalTimeMs: Long = 0,
        var consumedTimeMs: Long = 0,
        var taskFinish: Boolean = false
    ) : Serializable {
    }

    /**
     * Only status 0 marks the task finished, which makes startTimer skip it; any other status
     * leaves it eligible for another completion post.
     */
    class TaskDoneConsumer<T>(private val task: IndividualWatchTask) : Consumer<T> {
        override fun accept(t: T) {
            if (PatchProxy.proxy(arrayOf(t as Any?), this, changeQuickRedirect, false, 67155).isSupported) {
                return
            }
            // The cast assumes the API emits TaskStatusResponse; the generic type does not enforce
            // it.
            val status = (t as TaskStatusResponse).status
            if (status == 0) {
                task.taskFinish = true
                Log.d(TAG, "onComplete: success")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Logs a failure's stack trace without rethrowing.
     */
    class ErrorLogConsumer<T> : Consumer<T> {
        override fun accept(t: T) {
            if (PatchProxy.proxy(arrayOf(t as Any?), this, changeQuickRedirect, false, 67156).isSupported) {
                return
            }
            (t as Throwable).printStackTrace()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * Shared instance used as the error handler for completion requests.
             */
            val ERROR_CONSUMER = ErrorLogConsumer<Throwable?>()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "zhangsan.vv"
        /**
         * Preference key under which saveLocalData stores the task JSON or an empty string.
         */
        private const val KEY_TASK_INFO = "live.pref.INDIVIDUAL_TASK_WATCH_TASK_INFO"

    }
}
