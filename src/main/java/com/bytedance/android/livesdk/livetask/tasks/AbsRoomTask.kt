/*
 * Holds the shared state and lifecycle wiring of a room task. register adds the task as an
 * observer of the owner's lifecycle. onTaskProgress counts one completion and posts the task type
 * to the view model. unregister clears Rx subscriptions and detaches the observer. Subclasses
 * supply the task type and set the flags after construction, and a destroy event unregisters the
 * task automatically.
 */
package com.bytedance.android.livesdk.livetask.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import app.live.task.model.RewardAmount
import app.live.task.ui.CommonTaskParams
import com.bytedance.android.livesdk.livetask.RapidLiveTaskWidget
import io.reactivex.disposables.CompositeDisposable

abstract class AbsRoomTask(val taskParams : CommonTaskParams) : LifecycleObserver {
    var pendingSync : Boolean = false
    var pendingCancel : Boolean = false
    // 完成所有计数（达成目标）
    var finished : Boolean = false
    // 是否一直重复
    var repeating : Boolean = false
    // 完成计数
    var completedCount = 0
    // 是否已注册监听
    var registered : Boolean = false
    // 送礼后是否直接请求完成任务，否则弹窗
    var directReward : Boolean = true
    // 目标完成计数
    var targetCount : Int = 1
    // 异步请求的disposable容器
    private val disposables : Lazy<CompositeDisposable> = lazy {
        CompositeDisposable()
    }

    fun buildResult(data: RewardAmount) : RapidLiveTaskWidget.AwardToastData {
        return RapidLiveTaskWidget.AwardToastData(getTaskType(), data.amount, data.amountType, data.toastPrimary, data.toastSecondary, completedCount)
    }

    fun getDisposables(): CompositeDisposable {
        return disposables.value
    }

    fun onTaskProgress(){
        completedCount += 1
        // Example: with targetCount 3 and completedCount 2 before the call, the count becomes 3
        // and finished becomes true. A non-repeating task unregisters after its first progress,
        // whatever the count.
        finished = completedCount >= targetCount
        if (!repeating || finished){
            unregister()
        }

        taskParams.viewModel?.countLiveData?.postValue(getTaskType())

    }

    abstract fun getTaskType(): Int

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume(){

    }

    open fun register(){
        taskParams.lifecycleOwner.lifecycle.addObserver(this)
        registered = true
    }

    open fun unregister(){
        registered = false
        getDisposables().clear()

        (taskParams.lifecycleOwner.lifecycle as LifecycleRegistry)
            .removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        unregister()
    }

}
