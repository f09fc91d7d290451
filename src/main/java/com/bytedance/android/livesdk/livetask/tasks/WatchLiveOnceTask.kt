/*
 * Counts how long the user has watched live, carries that total across pauses and sessions, and
 * reports the task once the target time is reached. register subscribes to report results on
 * watchOnceSubject, restores the saved total for the current user from shared prefs, then starts
 * the timer. onPause adds the running period to alreadyWatchTime and stops the timer, onResume
 * restarts it for the remaining time, and unregister writes the total back. When the timer fires,
 * finishTask either reports completion directly or opens an award dialog whose buttons send the
 * report. The reply then comes back through the same subject and drives toasts and the result
 * posted to the widget.
 */
package com.bytedance.android.livesdk.livetask.tasks

import android.text.TextUtils
import android.util.Log
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.award.dialog.AwardDialog
import app.live.task.model.DailyRewardAmount
import app.live.task.model.WatchOnceState
import app.live.task.ui.CommonTaskParams
import app.live.prefs.SharedPrefHelper
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 看直播任务
 */
class WatchLiveOnceTask(taskParams: CommonTaskParams, val taskInfo: WatchOnceState) : BaseOnceTask(taskParams) {

    companion object {
        /**
         * Every PatchProxy.proxy guard below reads this; when a guard reports isSupported, the
         * method returns without running its own body.
         */
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The task for the watch_once state: it may start once the state is available and active,
         * is done when completed, and with auto reports the watch without the dialog.
         */
        fun create(info: WatchOnceState, params: CommonTaskParams): WatchLiveOnceTask =
            WatchLiveOnceTask(params, info).apply {
                pendingSync = info.available
                pendingCancel = info.active
                finished = info.completed
                directReward = info.auto
                // Seconds are turned into ms, so 30 seconds gives 30000L; the Long literal keeps
                // the product in Long.
                targetWatchTime = info.watchDurationSeconds * 1000L
            }
    }

    /**
     * The watch time the task asks for, in ms (create sets it from watch_duration_seconds); at 0
     * needWatchTime is zero or negative and startTimer finishes the task at once.
     */
    private var targetWatchTime = 0L

    // 开始计时时间
    private var timerStartTime = 0L
    // 累积观看时长，需要将之前所有看过的时间累计起来，以后只需与累积时长比较即可
    private var alreadyWatchTime = 0L

    // 主计时器，用于计算累积观看时间
    private var watchTimer: Disposable? = null
    // 主计时器状态
    private var timerRunning = false

    override fun getTaskType() = 0

    /**
     * The order matters: results are subscribed first, then the saved total is restored, and only
     * then does startTimer work out needWatchTime from that restored total.
     */
    override fun register() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80083).isSupported) {
            return
        }
        super.register()
        taskParams.viewModel?.watchOnceSubject?.let {
            getDisposables().add(it.subscribe {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 80075).isSupported) {
                    return@subscribe
                }
                when {
                    // On error the toast shows only when errTips is non-empty and count is not 0,
                    // and onTaskProgress is not called.
                    it.errNo != 0 -> {
                        // 接口错误或者返回错误信息
                        val tips = it.errTips
                        if (!tips.isNullOrEmpty() && it.count != 0) {
                            ToastUtils.showToastWithContext(taskParams.context, tips)
                        }
                    }
                    else -> {
                        // 任务上报成功，更新进度
                        onTaskProgress()

                        // count picks the follow-up: 0 posts the reward result to the widget, 1
                        // closes the dialog and toasts toastPrimary, and 2 only toasts it. Any
                        // other value does nothing beyond onTaskProgress.
                        when (it.count) {
                            0 -> {
                                // 发布任务结果
                                it.data?.let { item ->
                                    konfettiResult(item)
                                }
                            }
                            1 -> {
                                dismissDialog()
                                // 展示提示
                                it.data?.toastPrimary?.let { text ->
                                    ToastUtils.showToastWithContext(taskParams.context, text)
                                }
                            }
                            2 -> {
                                // 展示提示
                                it.data?.toastPrimary?.let { text ->
                                    ToastUtils.showToastWithContext(taskParams.context, text)
                                }
                            }
                        }
                    }
                }
            })
        }

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80078).isSupported) {
            val pref = SharedPrefHelper.from(taskParams.context)
            val sharedSecUid = pref.getString("live.pref.WATCH_ONCE_TASK_SEC_UID", "")
            val secUid = ServiceLocator.getService(IUserService::class.java).user().currentUser.secUid
            // The saved total belongs to the secUid stored beside it. If none is stored, or it
            // differs from the current user (say stored A, current B), both prefs are rewritten
            // and counting starts again from 0.
            if (sharedSecUid.isNullOrEmpty() || !TextUtils.equals(sharedSecUid, secUid)) {
                // 不一样，说明是新用户登录
                pref.putString("live.pref.WATCH_ONCE_TASK_SEC_UID", secUid)
                    .putLong("live.pref.WATCH_ONCE_TASK_TOTAL_WATCH_TIME", 0L).apply()
                alreadyWatchTime = 0L
            } else {
                alreadyWatchTime = pref.getLong("live.pref.WATCH_ONCE_TASK_TOTAL_WATCH_TIME", 0L)
                // A negative stored total is clamped to 0, so needWatchTime is never larger than
                // targetWatchTime.
                if (alreadyWatchTime < 0L) {
                    alreadyWatchTime = 0L
                }
            }
        }

        startTimer()
    }

    // 通知任务结果
    private fun konfettiResult(item: DailyRewardAmount) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 80081).isSupported) {
            return
        }
        // postValue lets the result be handed over from whatever thread the subject emits on.
        taskParams.viewModel?.widgetLiveData?.postValue(buildResult(item))
    }

    override fun unregister() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80088).isSupported) {
            return
        }
        super.unregister()
        watchTimer?.dispose()
        // timerStartTime is 0 when no period was ever started; the check keeps the pref from being
        // overwritten. Only a running period adds the span since its start to the saved total.
        if (timerStartTime > 0) {
            // 累积时长
            val totalWatchTime = alreadyWatchTime + (if (timerRunning) System.currentTimeMillis() - timerStartTime else 0L)
            SharedPrefHelper.from(taskParams.context)
                .putLong("live.pref.WATCH_ONCE_TASK_TOTAL_WATCH_TIME", totalWatchTime).apply()
            Log.d("sample.dev", "stop: totalWatchTime is $totalWatchTime")
        }
        timerRunning = false
        timerStartTime = 0L
    }

    /**
     * 结束任务
     */
    private fun finishTask() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80082).isSupported) {
            return
        }
        // Both branches only send a request; the reply arrives later through watchOnceSubject and
        // is handled in register.
        if (directReward) {
            // 不需要弹窗，直接发送完成态任务即可
            taskParams.viewModel?.requestWatchOnceTask(true, false)
        } else {
            // 需要弹窗，由弹窗回调上报
            showDialog(taskInfo, object : AwardDialog.AwardDialogListener {
                // Confirm and cancel both send a report and differ only in the second argument:
                // true on confirm, false on cancel.
                override fun onConfirm() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80073).isSupported) {
                        return
                    }
                    taskParams.viewModel?.requestWatchOnceTask(false, true)
                }

                override fun onCancel() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80074).isSupported) {
                        return
                    }
                    taskParams.viewModel?.requestWatchOnceTask(false, false)
                }
            })
        }
    }

    // ======生命周期======
    private fun startTimer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80086).isSupported) {
            return
        }
        // The timer does not start before register, does not start twice while a period is
        // running, and does not start after completion.
        if (registered && !timerRunning && !finished) {
            // 检查并开始计时，比较已经看了多久，是否达到阈值时间，达到阈值则不需要开始计时
            val needWatchTime = targetWatchTime - alreadyWatchTime
            Log.d("sample.dev", "startTimer: alreadyWatchTime is $alreadyWatchTime")
            Log.d("sample.dev", "startTimer: needWatchTime is $needWatchTime")
            // For example, a target of 60000 with 45000 saved leaves a 15000 ms wait. A saved
            // total of 60000 or more calls finishTask at once without starting a period, and this
            // path leaves finished unchanged.
            if (needWatchTime <= 0L) {
                finishTask()
                return
            }
            timerStartTime = System.currentTimeMillis()
            timerRunning = true
            // This one-shot timer waits only for the remaining time. The elapsed span is added to
            // alreadyWatchTime only when the timer fires, when onPause settles it, or when
            // unregister saves it.
            watchTimer = Observable.timer(needWatchTime, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 80076).isSupported) {
                        return@subscribe
                    }
                    alreadyWatchTime += System.currentTimeMillis() - timerStartTime
                    // finished is set before finishTask, so a later startTimer from onResume stops
                    // at the guard.
                    finished = true
                    finishTask()
                    timerRunning = false
                }, {
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 80077).isSupported) {
                        return@subscribe
                    }
                    it.printStackTrace()
                    // On error the span of this period is not added to alreadyWatchTime, and
                    // timerStartTime keeps its value.
                    timerRunning = false
                })
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80084).isSupported) {
            return
        }
        super.onPause()
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80087).isSupported) {
            return
        }
        if (registered && timerRunning) {
            // 结算累积时长并停止计时，结算方式：累积时长 = 累积时长 + 本周期结束时间- 本周期起始时间
            val time = System.currentTimeMillis()
            // For example, with 45000 saved, a pause 5000 ms after the start gives 50000, and the
            // next startTimer waits 10000 ms.
            alreadyWatchTime += time - timerStartTime
            // timerStartTime moves to now instead of 0, so unregister, which checks that it is
            // above 0, still saves alreadyWatchTime after a pause.
            timerStartTime = time
            watchTimer?.dispose()
            timerRunning = false
            Log.d("sample.dev", "pauseTimer: alreadyWatchTime is $alreadyWatchTime")
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80080).isSupported) {
            return
        }
        super.onResume()
        // startTimer works out the remaining time again from alreadyWatchTime, so a resume
        // continues where the pause stopped.
        startTimer()
    }
}
