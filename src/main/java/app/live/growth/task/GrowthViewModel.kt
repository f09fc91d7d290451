/*
 * Loads the user's gift-panel growth task over the network, turns its first task and its display
 * JSON into LiveData for the UI, and starts a countdown toward the task's end. loadGrowthTask is
 * the entry point: it disposes any earlier request, takes userId from liveRoomViewModel, and on
 * success fills growthTask, displayInfoMap, the mission fields and status. It then starts
 * countDownTimer and posts taskInfoLiveData, and the fields it just set feed the exposure event.
 * liveRoomViewModel should be attached before loading, otherwise the request reuses the last
 * stored userId. onCleared cancels the timer and every subscription and nulls the LiveData.
 */
package app.live.growth.task

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.CoroutineUtils
import appnav.GsonHelper
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.rx.RxUtils
import app.live.sdk.base.network.LiveClient
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.model3.TaskInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.GrowthTaskApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GrowthViewModel : ViewModel() {
    @JvmField
    val TAG = "GrowthViewModel"

    /**
     * Keeps its last value when the room user is missing or has id 0, so the request then goes out
     * with the earlier id, or "0" if none was ever set.
     */
    @JvmField
    var userId: Long = 0

    @JvmField
    var liveRoomViewModel: LiveRoomViewModel? = null

    @JvmField
    var growthTask: TaskInfo? = null

    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**
     * Milliseconds from now to the chosen end time, set on each load that reaches the countdown
     * step. A load whose task has no end time keeps the old value, and that value still gates the
     * exposure post and log.
     */
    @JvmField
    var remainingMillis: Int = 0

    /**
     * Target and current value come from the first condition of the first stage and are only
     * written for status 1, so other statuses log the previous values.
     */
    @JvmField
    var missionTarget: Long = 0

    @JvmField
    var missionProgress: Long = 0

    /**
     * Text of rewardScore from display entry 1, set only for status 1; a missing entry yields the
     * string "null".
     */
    @JvmField
    var prizeValue: String = ""

    /**
     * Holds "progress", "finish" or "fail" for status 1, 2 or 3 and is sent as mission_type; any
     * other code leaves the previous label.
     */
    @JvmField
    var status: String = ""

    @JvmField
    val lifecycleDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Starts out disposed so the first loadGrowthTask can dispose it with no null check; each
     * request's subscription then replaces it.
     */
    @JvmField
    var taskDisposable: Disposable = Disposables.disposed()

    /**
     * Holds the delayed timers from inquiryForRecharge and is cleared in onCleared.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Display entries keyed by task status code. The status write, progressRatio, subTitle and the
     * posted task info are all looked up here by the current status.
     */
    @JvmField
    var displayInfoMap: Map<Int, TaskInfo.TaskDisplay> =
        CoroutineUtils.emptyMap()

    @JvmField
    val taskInfoLiveData: MutableLiveData<TaskInfo.TaskDisplay?> =
        MutableLiveData<TaskInfo.TaskDisplay?>()

    @JvmField
    val messageLiveData: MutableLiveData<String?> = MutableLiveData<String?>()

    @JvmField
    val progressTextLiveData: MutableLiveData<SpannableStringBuilder?> =
        MutableLiveData<SpannableStringBuilder?>()

    /**
     * Can be called repeatedly: it cancels a timer if there is one and always nulls the field, so
     * it runs before each new countdown and again in onCleared.
     */
    fun cancelCountDown() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 66359)
                .isSupported
        ) return
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    /**
     * 请求成长任务
     */
    fun loadGrowthTask() {
        // Returns at once when PatchProxy.proxy reports isSupported; the same guard opens the
        // other methods and both callbacks.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 66362)
                .isSupported
        ) return
        //1.取消当前任务
        taskDisposable.dispose()
        //2.获取当前用户ID
        (liveRoomViewModel?.user?.value as User?)?.takeIf { it.id != 0L }?.let { userId = it.id }
        //3.构建API请求
        val observable =
            LiveClient.get()
                .getService<GrowthTaskApi>(GrowthTaskApi::class.java)
                .getListByPosition(
                    TaskInfo.ItemType.ItemTypeUser.value,
                    userId.toString(),
                    GrowthTaskApi.GrowthTaskPosition.PositionGiftPanelTop.value,
                    true
                )
                .subscribeOn(Schedulers.io())
        // The subscription is stored in taskDisposable only after subscribe returns, so the next
        // loadGrowthTask disposes this request before starting its own.
        val disposable = RxUtils.applySchedulers(observable).subscribe(
            { response ->
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 66345)
                        .isSupported
                ) return@subscribe
                // Null data or an empty task list falls through to the elvis branch, which clears
                // the has-task flag.
                response.data?.takeIf { !it.tasks.isNullOrEmpty() }?.let {
                    setHasGrowthTask(true)

                    // Only the first task and the first display entry are used.
                    growthTask = it.tasks.getOrNull(0)
                    initDisplayInfo(it.displayInfos.getOrNull(0))
                    // An empty or unparsable display JSON stops here with the has-task flag
                    // already true, leaving the earlier timer and LiveData as they were.
                    if (displayInfoMap.isEmpty()) return@let

                    // 4.状态处理与进度更新
                    val status = growthTask?.status ?: 0
                    // Writes the status code into its own display entry, the object later posted
                    // to taskInfoLiveData; a null task status becomes 0, which matches none of the
                    // branches.
                    displayInfoMap[status]?.status = status
                    when (status) {
                        1 -> {
                            // A missing stage or condition skips the mission fields and progress
                            // text, but prizeValue and the label are still set.
                            growthTask?.stageList?.getOrNull(0)?.conditionList?.getOrNull(0)?.let { condition ->
                                missionTarget = condition.targetValue
                                missionProgress = condition.currentValue
                                updateProgressText(condition)
                                // Prevents division by zero; for example, progress 3 of target 10
                                // gives progressRatio 0.3.
                                if (missionTarget > 0) {
                                    displayInfoMap[1]?.progressRatio =
                                        missionProgress.toFloat() / (missionTarget.toFloat())
                                }
                            }
                            prizeValue = displayInfoMap[1]?.rewardScore.toString()
                            this.status = "progress"
                        }

                        // Finished and failed tasks clear the progress text, and failed ones also
                        // show the entry's subTitle as a message.
                        2 -> {
                            progressTextLiveData.value = null
                            this.status = "finish"
                        }

                        3 -> {
                            progressTextLiveData.value = null
                            messageLiveData.value = displayInfoMap[status]?.subTitle
                            this.status = "fail"
                        }
                    }

                    // 5.倒计时配置
                    cancelCountDown()
                    // An in-progress task counts down to endTime, while other states count down to
                    // displayEndTime; both are in seconds, since they are multiplied by 1000
                    // against System.currentTimeMillis.
                    val endTime = if (status == 1) growthTask?.endTime else growthTask?.displayEndTime
                    endTime?.let { endTimeSec ->
                        remainingMillis = (endTimeSec * 1000 - System.currentTimeMillis()).toInt()
                        // A past end time returns from the whole success callback, so no timer
                        // starts and nothing is posted or logged. For example, an end time 90 s
                        // ahead gives 90000 ms and a duration_to_end of "90".
                        if (remainingMillis < 0) return@subscribe
                        val message = displayInfoMap[status]?.subTitle.toString()
                        // TaskCountdown gets this view model, the status, the subTitle text
                        // ("null" if missing), the remaining time as an Int and as a Long, and a
                        // 1000 ms interval.
                        countDownTimer = TaskCountdown(this, status, message, remainingMillis,remainingMillis.toLong(), 1000)
                        countDownTimer?.start()
                    }
                    // 任务曝光埋点

                    if (remainingMillis > 0) {
                        // Uses postValue, while the earlier updates use value=, which must run on
                        // the main thread. The event reports the fields set above, with the
                        // remaining time floored to whole seconds.
                        taskInfoLiveData.postValue(displayInfoMap[status])
                        EventTracker.getInstance().sendLog(
                            "livesdk_marketing_mission_show", CoroutineUtils.toMap(
                                Pair("user_id", userId.toString()),
                                Pair("mission_value", missionTarget.toString()),
                                Pair("prize_value", prizeValue),
                                Pair("finish_value", missionProgress.toString()),
                                Pair("duration_to_end", (remainingMillis / 1000).toString()),
                                Pair("mission_type", this.status)
                            ), Room::class.java
                        )
                    }
                } ?: this.setHasGrowthTask(false)
            },
            { throwable ->
                if (PatchProxy.proxy(
                        arrayOf(throwable),
                        this,
                        changeQuickRedirect,
                        false,
                        66346
                    ).isSupported
                ) return@subscribe
                // On a failed request, the has-task flag is cleared and the stack trace is logged,
                // but the LiveData keep their previous values.
                this.setHasGrowthTask(false)
                logError(this, throwable)
            }
        )
        taskDisposable = disposable
    }

    /**
     * Parses detail.details into displayInfoMap with the shared Gson and DisplayInfoTypeToken; a
     * null detail gives null JSON, and a null parse result falls back to an empty map.
     */
    private fun initDisplayInfo(detail: TaskInfo.TaskDetail?) {
        val json = detail?.details
        val gson = GsonHelper.gson
        val type = DisplayInfoTypeToken().type
        displayInfoMap = gson.fromJson<Map<Int, TaskInfo.TaskDisplay>>(json, type) ?: CoroutineUtils.emptyMap()
    }

    /**
     * Builds text such as "3/10" with only the current value tinted (span 0 to 1 here). The span
     * is inclusive-exclusive, so text inserted at its start also takes the colour.
     */
    fun updateProgressText(condition: TaskInfo.ConditionInfo) {
        if (PatchProxy.proxy(arrayOf(condition), this, changeQuickRedirect, false, 66354)
                .isSupported
        ) return

        val currentValue = condition.currentValue.toString()
        val targetValue = condition.targetValue.toString()

        val spannable = SpannableStringBuilder().apply {
            append(currentValue)
            append("/")
            append(targetValue)

            setSpan(
                ForegroundColorSpan(ResUtil.getColor(R.color.garvinia_gift_growth_task_rate_color)),
                0,
                currentValue.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        progressTextLiveData.postValue(spannable)
    }

    /**
     * Sets hasGrowthTask on the room view model only when one is attached, but
     * LIVE_USER_HAS_GROWTH_TASK is always set.
     */
    fun setHasGrowthTask(has: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (has) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 66355).isSupported) {
            return
        }
        liveRoomViewModel?.hasGrowthTask?.value = has
        LiveSettingKeys2.LIVE_USER_HAS_GROWTH_TASK.set(has)
    }

    /**
     * Nulls the LiveData, stops the timer so it fires no more, disposes the pending request, then
     * clears both composites; unlike dispose, clear leaves them able to take new work.
     */
    public override fun onCleared() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 66358)
                .isSupported
        ) return
        clearLiveData()
        cancelCountDown()
        taskDisposable.dispose()
        disposables.clear()
        lifecycleDisposables.clear()
        super.onCleared()
    }

    private fun clearLiveData() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 66364)
                .isSupported
        ) return
        taskInfoLiveData.value = null
        progressTextLiveData.value = null
        messageLiveData.value = null
    }

    /**
     * After 1000 ms the timer tick goes to RechargeSyncConsumer. Each call adds one more
     * subscription to disposables until onCleared clears them.
     */
    fun inquiryForRecharge() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 66363)
                .isSupported
        ) return
        disposables.add(
            RxUtils.applySchedulers(Observable.timer(1000, TimeUnit.MILLISECONDS))
                .subscribe(RechargeSyncConsumer)
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static helper that takes the view model explicitly; it passes a static and an instance
         * PatchProxy check before logging the stack trace at ERROR under the model's TAG.
         */
        @JvmStatic
        fun logError(viewModel: GrowthViewModel, throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf(viewModel, throwable), null, changeQuickRedirect, true, 66353)
                    .isSupported
            ) return
            if (PatchProxy.proxy(arrayOf(throwable), viewModel, changeQuickRedirect, false, 66361)
                    .isSupported
            ) return
            LogUtils.printStackTrace(Log.ERROR, viewModel.TAG, throwable.stackTrace)
        }
    }

}
